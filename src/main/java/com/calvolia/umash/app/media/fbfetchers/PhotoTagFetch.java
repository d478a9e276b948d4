/*
 * Fetches the tag lists for one or more photos, one Graph request per photo at /<id>/tags, all
 * sent in one asynchronous batch. Each PhotoTagResultCallback gets the HasTags target, the portal
 * and the key, so the results for every photo report under the same key. The required count is
 * read from the list size each time it is asked for, not fixed at construction.
 */
package com.calvolia.umash.app.media.fbfetchers;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.HasTags;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoTagResultCallback;

public class PhotoTagFetch extends Fetch {
    ArrayList<String> photoIds;
    DisplayFragment fragment;
    Session session;
    Integer key;
    HasTags hasTags;

    public PhotoTagFetch(Session session, String photoId, DisplayFragment fragment, HasTags hasTags) {
        this.session = session;
        this.fragment = fragment;
        this.hasTags = hasTags;
        this.photoIds = new ArrayList<String>();
        photoIds.add(photoId);
    }

    /**
     * The list is kept by reference; because getRequiredNumberOfLiabilities reads its size live,
     * later changes to it change the count.
     */
    public PhotoTagFetch(Session session, ArrayList<String> photoIds, DisplayFragment fragment, HasTags hasTags) {
        this.session = session;
        this.fragment = fragment;
        this.photoIds = photoIds;
        this.hasTags = hasTags;
    }

    public void execute(Integer key, AsyncTaskPortal portal) {
        // Logs at error level on every run.
        Log.e("Execution", "Execution");
        this.key = key;
        fetchPhotoTags(session, photoIds, fragment, key, portal, hasTags);
    }

    /**
     * Static, so it works only from its arguments and can be called without an instance.
     */
    public static void fetchPhotoTags(Session session, ArrayList<String> photoIds,
                               DisplayFragment fragment, final Integer key, final AsyncTaskPortal portal, HasTags hasTagsInterface) {

        List<Request> requests = new ArrayList<Request>();
        Request request;

        for (String photoId : photoIds) {
            // For ID 123 the path is /123/tags.
            String requestId = "/"+photoId+"/tags";
            request = new Request(session, requestId, null, null, new PhotoTagResultCallback(hasTagsInterface, portal, key));
            requests.add(request);

        }
        Request.executeBatchAsync(requests);
    }

    public Integer getRequiredNumberOfLiabilities() {
        return photoIds.size();
    }

}
