/*
 * Requests the session user's friend list from the Graph path /me/friends as one GET run
 * asynchronously. execute records the key and hands the session, fragment, key, portal and cover
 * flag to a FriendsResultCallback, which receives the response. This class itself does nothing
 * with the result.
 */
package com.calvolia.umash.app.media.fbfetchers;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;

import unnamed.FriendsResultCallback;

public class FriendFetcher extends Fetch {
    DisplayFragment fragment;
    Integer requiredKeys;
    Session session;
    String requestId;
    Integer key;
    boolean loadCover;

    public FriendFetcher(Session session, DisplayFragment fragment) {
        this.session = session;
        this.requestId= "/me/friends";
        this.fragment = fragment;
        requiredKeys = 1;
        loadCover = true;
    }

    /**
     * The two constructors differ only in loadCover; the shorter one sets it to true.
     */
    public FriendFetcher(Session session, DisplayFragment fragment, boolean loadCover) {
        this.session = session;
        this.requestId= "/me/friends";
        this.fragment = fragment;
        requiredKeys = 1;
        this.loadCover = loadCover;
    }

    public void execute(Integer key, AsyncTaskPortal portal) {
        this.key = key;
        fetchPhotos(session, requestId, fragment, key, portal, loadCover);
    }
    
    public void fetchPhotos(Session session, String requestID,
            DisplayFragment fragment, final Integer key, final AsyncTaskPortal portal, boolean loadCover) {
    	   	
    	Request request = new Request(session, requestID, null, HttpMethod.GET,
                   new FriendsResultCallback(this, session, fragment, loadCover, portal, key));
    	
    	// Returns at once; the callback runs when the response arrives.
    	Request.executeBatchAsync(request);
    }
    
    
    /**
     * Returns a literal 1 rather than requiredKeys, though both are 1 here.
     */
    public Integer getRequiredNumberOfLiabilities() {
        return 1;
    }
}
