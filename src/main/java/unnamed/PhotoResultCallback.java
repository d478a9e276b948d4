/*
 * Handles the Graph reply for one photo. On success it parses the JSON into a PictureData, gives
 * it to the fetch's owner, and appends follow-up fetches for tags and a small image to the same
 * job key. On either outcome it reports completion to the portal.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.HasImage;
import com.calvolia.umash.app.media.datahelper.JobData;
import com.calvolia.umash.app.media.datahelper.PictureData;
import com.calvolia.umash.app.media.datahelper.URLholder;
import com.calvolia.umash.app.media.fbfetchers.ImageFetch;
import com.calvolia.umash.app.media.fbfetchers.PhotoFetch;
import com.calvolia.umash.app.media.fbfetchers.PhotoTagFetch;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One photo from the Graph: its PictureData goes to whoever asked for it; its tags and its small
 * image are fetched in the same job when asked for. Reports once.
 */
public class PhotoResultCallback implements Request.Callback {

    final PhotoFetch fetch;
    final AsyncTaskPortal portal;
    final Session session;
    final DisplayFragment fragment;
    final boolean getTags;

    public PhotoResultCallback(PhotoFetch fetch, AsyncTaskPortal portal, Session session, DisplayFragment fragment, boolean getTags) {
        this.fetch = fetch;
        this.portal = portal;
        this.session = session;
        this.fragment = fragment;
        this.getTags = getTags;
    }

    /**
     * A Graph photo as PictureData, its image sizes from the smallest to the largest.
     */
    static PictureData parsePhoto(JSONObject json, AsyncTaskPortal portal) {
        PictureData picture = new PictureData();
        picture.setPhotoId(json.optString("id"));
        // Absent fields become null; the id falls back to an empty string.
        picture.setPhotoName(json.optString("name", null));
        picture.setPhotoLink(json.optString("link", null));
        picture.setSourceLink(json.optString("source", null));
        picture.setPictureLink(json.optString("picture", null));
        ArrayList<URLholder> images = new ArrayList<URLholder>();
        JSONArray sizes = json.optJSONArray("images");
        // A reply without an images array leaves the list empty.
        for (int i = 0; sizes != null && i < sizes.length(); i++) {
            JSONObject size = sizes.optJSONObject(i);
            URLholder holder = new URLholder(size.optString("source"), picture.getId(), portal);
            // A size without width or height gets 0 for that side.
            holder.setWidth(size.optDouble("width", 0));
            holder.setHeight(size.optDouble("height", 0));
            images.add(holder);
        }
        if (!images.isEmpty()) {
            // Each URLholder serves as the comparator, so the first one sorts the list; an empty
            // list is skipped because get(0) would throw.
            Collections.sort(images, images.get(0));
        }
        picture.setImagesSources(images);
        return picture;
    }

    @Override
    public void onCompleted(Response response) {
        // Stays null on error, so that is what gets reported when the owner is not JobData.
        PictureData picture = null;
        if (response.getError() != null) {
            Log.e("PhotoResultCallback", "The photo could not be fetched", response.getError());
        } else {
            picture = parsePhoto(response.getGraphObject().getInnerJSONObject(), portal);
            ArrayList<Fetch> more = new ArrayList<Fetch>();
            if (getTags) {
                more.add(new PhotoTagFetch(session, picture.getId(), fragment, picture));
            }
            // Needs at least one image size for the low-resolution source.
            if (fetch.preemptPhotoLoad && !picture.getImagesSources().isEmpty()) {
                // The image goes to the fetch's owner if it can take one, otherwise to the parsed
                // picture itself.
                HasImage taker = fetch.hasPhotoObject instanceof HasImage ? (HasImage) fetch.hasPhotoObject : picture;
                more.add(new ImageFetch(session, picture.getLowRes(), fragment, taker));
            }
            if (fetch.hasPhotoObject != null) {
                fetch.hasPhotoObject.takePhoto(picture);
            }
            // Appended under the same key even when the list is empty; no jobs are appended on
            // error.
            portal.appendBatchJobRequest(more, fetch.key, false);
        }
        // Reports the owner when it is JobData, otherwise the parsed picture.
        portal.onFetchCompletion(fetch.key, fetch.hasPhotoObject instanceof JobData ? (JobData) fetch.hasPhotoObject : picture);
    }
}
