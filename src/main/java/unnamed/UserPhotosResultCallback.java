/*
 * Parses a Graph photos response with PhotoResultCallback.parsePhoto. When the UserPhotoFetch asks
 * for preemptPhotoLoad, it makes an ImageFetch of the low-resolution image for each photo and
 * appends them to the portal's batch job under the same key. It reports completion once, with the
 * last parsed photo, or null after an error or for an empty list.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.PictureData;
import com.calvolia.umash.app.media.fbfetchers.ImageFetch;
import com.calvolia.umash.app.media.fbfetchers.UserPhotoFetch;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The user's photos from the Graph, as PictureData; with preemptPhotoLoad their small images
 * are fetched in the same job. Reports once.
 */
public class UserPhotosResultCallback implements Request.Callback {

    final UserPhotoFetch fetch;
    final AsyncTaskPortal portal;
    final Session session;
    final DisplayFragment fragment;
    final Integer key;

    public UserPhotosResultCallback(UserPhotoFetch fetch, AsyncTaskPortal portal, Session session, DisplayFragment fragment, Integer key) {
        this.fetch = fetch;
        this.portal = portal;
        this.session = session;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onCompleted(Response response) {
        PictureData last = null;
        if (response.getError() != null) {
            Log.e("UserPhotosResult", "The photos could not be fetched", response.getError());
        } else {
            JSONArray photos = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
            ArrayList<Fetch> images = new ArrayList<Fetch>();
            for (int i = 0; photos != null && i < photos.length(); i++) {
                // last holds each photo in turn, so after five photos it is the fifth.
                last = PhotoResultCallback.parsePhoto(photos.optJSONObject(i), portal);
                // Photos whose list of image sources is empty get no image fetch, and none are
                // made at all unless preemptPhotoLoad is set.
                if (fetch.preemptPhotoLoad && !last.getImagesSources().isEmpty()) {
                    images.add(new ImageFetch(session, last.getLowRes(), fragment, last));
                }
            }
            // Appended even when the list is empty.
            portal.appendBatchJobRequest(images, key, false);
        }
        // Reached on error as well, with last still null.
        portal.onFetchCompletion(key, last);
    }
}
