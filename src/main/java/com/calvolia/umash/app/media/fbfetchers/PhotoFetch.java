/*
 * Loads the Graph object for one or more photo IDs, building one request per ID at path /<id> and
 * sending them together in one asynchronous batch. Each request gets its own PhotoResultCallback
 * made from this fetch, the portal, session, fragment and tag flag. The key is not passed to the
 * callback directly; it is stored in the public key field before the requests are built, next to
 * the public preemptPhotoLoad and hasPhotoObject fields.
 */
package com.calvolia.umash.app.media.fbfetchers;

import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.HasPhoto;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoResultCallback;

public class PhotoFetch extends Fetch {
    Integer requiredKeys;
    DisplayFragment fragment;
    Session session;
    public Integer key;
    public boolean preemptPhotoLoad;
    public HasPhoto hasPhotoObject;
    boolean getTags;
    ArrayList<String> photoIDs;
    
    /**
     * Single-ID form wraps the ID in a new list and expects one result.
     */
    public PhotoFetch(Session session, String photoID, DisplayFragment fragment, boolean preemptPhotoLoad, HasPhoto hasPhotoObject, boolean getTags) {
    	requiredKeys = 1;
        this.session = session;
        this.fragment = fragment;
        this.preemptPhotoLoad = preemptPhotoLoad;
        this.photoIDs = new ArrayList<String>();
        photoIDs.add(photoID);
        this.hasPhotoObject = hasPhotoObject;
        this.getTags = getTags;
    }

    /**
     * Expects one result per ID: for IDs "10" and "20" the required count is 2, and two requests
     * go out in one batch.
     */
    public PhotoFetch(Session session, ArrayList<String> photoIDs, DisplayFragment fragment, boolean preemptPhotoLoad, HasPhoto hasPhotoObject, boolean getTags) {
        requiredKeys = photoIDs.size();
        this.session = session;
        this.fragment = fragment;
        this.preemptPhotoLoad = preemptPhotoLoad;
        // The caller's list is kept by reference, so changing it later changes which IDs are
        // requested but not the required count.
        this.photoIDs = photoIDs;
        this.hasPhotoObject = hasPhotoObject;
        this.getTags = getTags;
    }
    
    public void execute(Integer key, AsyncTaskPortal portal) {
        // Set before fetchPhotos, so the field holds this run's key while the callbacks wait.
        this.key = key;
        fetchPhotos(session, photoIDs, fragment, key, portal, getTags);
    }
    
    public void fetchPhotos(Session session, ArrayList<String> photoIDs,
            DisplayFragment fragment, final Integer key, final AsyncTaskPortal portal, boolean getTags) {
    	List<Request> requests = new ArrayList<Request>();
    	Request request;
    	for (String photoID : photoIDs) {
    		String requestID = "/"+photoID;
	    	// Parameters and method are null; the Facebook SDK sends a request with a null method
	    	// as GET.
	    	request = new Request(session, requestID, null, null,
	                   new PhotoResultCallback(this, portal, session, fragment, getTags));
	    	requests.add(request);
    	}
    	Request.executeBatchAsync(requests);
    }

    public Integer getRequiredNumberOfLiabilities() {
        return requiredKeys;
    }

}
