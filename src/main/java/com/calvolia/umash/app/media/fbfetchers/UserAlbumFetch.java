/*
 * Requests the album list of one user with a single GET to /<userId>/albums, run asynchronously.
 * The path is built once in the constructor, and the no-ID constructor uses "me", giving
 * /me/albums for the session's user. execute passes the session, fragment, portal and key to a
 * UserAlbumsResultCallback, which handles the response.
 */
package com.calvolia.umash.app.media.fbfetchers;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;

import unnamed.UserAlbumsResultCallback;

public class UserAlbumFetch extends Fetch {
	Integer requiredKeys;
    DisplayFragment fragment;
    Session session;
    String requestId;
    Integer key;
    
    
    public UserAlbumFetch(Session session, DisplayFragment fragment) {
    	this(session, "me", fragment);
    }
    
    public UserAlbumFetch(Session session, String userId, DisplayFragment fragment) {
        this.session = session;
        this.requestId= "/"+userId+"/albums";
        this.fragment = fragment;
        requiredKeys = 1;
    }

    public void execute(Integer key, AsyncTaskPortal portal) {
        this.key = key;
        fetchUserAlbums(session, requestId, fragment, key, portal);
    }
    
    private static void fetchUserAlbums(Session session, String requestID,
            DisplayFragment fragment, final Integer key, final AsyncTaskPortal portal) {
    	   	
    	Request request = new Request(session, requestID, null, HttpMethod.GET,
                   new UserAlbumsResultCallback(session, fragment, portal, key));
    	
    	// Returns before the response arrives; the callback handles it.
    	Request.executeBatchAsync(request);
    }
    
    /**
     * One result is expected for the single request.
     */
    public Integer getRequiredNumberOfLiabilities() {
        return requiredKeys;
    }
	
}
