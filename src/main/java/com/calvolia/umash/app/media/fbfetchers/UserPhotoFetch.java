/*
 * Requests the photos of one Graph node as a single asynchronous request. The constructor builds
 * the path from the given ID: /<id>/photos, or /<id>/photos/uploaded when uploaded is true.
 * execute stores the key and passes it, with this instance, the portal, session and fragment, to a
 * UserPhotosResultCallback.
 */
package com.calvolia.umash.app.media.fbfetchers;

import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;

import java.util.ArrayList;

import unnamed.UserPhotosResultCallback;

public class UserPhotoFetch extends Fetch {
	Integer requiredKeys;
    DisplayFragment fragment;
    Session session;
    Integer key;
    String requestID;
	public boolean preemptPhotoLoad;
	ArrayList<String> photoIDs;
	
	/**
	 * The requestID argument is a node ID, not a full path; for "me" with uploaded true the path
	 * becomes /me/photos/uploaded.
	 */
	public UserPhotoFetch(Session session, String requestID, DisplayFragment fragment, boolean uploaded, boolean preemptPhotoLoad) {
		this.session = session;
		this.requestID = "/" + requestID + "/photos";
		if (uploaded) {
			this.requestID = this.requestID + "/uploaded";
		}
		this.fragment = fragment;
		this.preemptPhotoLoad = preemptPhotoLoad;
		// One result is expected for the single request.
		requiredKeys = 1;
	}

	@Override
	public void execute(Integer key, AsyncTaskPortal portal) {
		this.key = key;
		fetchPhotos(session, requestID, fragment, key, portal);
	}
	
	public void fetchPhotos(Session session, String requestID,
            DisplayFragment fragment, final Integer key, final AsyncTaskPortal portal) {
    	   	
    	Request request = new Request(session, requestID, null, null,
                   new UserPhotosResultCallback(this, portal, session, fragment, key));
    	
    	Request.executeBatchAsync(request);
    }

	public Integer getRequiredNumberOfLiabilities() {
		return requiredKeys;
	}

}
