/*
 * Turns a Graph albums response into AlbumData objects. For each album that names a cover, it
 * makes a PhotoFetch that fills that album, and appends all of these to the portal's batch job
 * under the same key. The portal hears of completion once per response, on both the error and the
 * success path. It receives the last parsed album, or null after an error or for an empty list.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.AlbumData;
import com.calvolia.umash.app.media.fbfetchers.PhotoFetch;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's albums from the Graph: an AlbumData each, whose cover photo is fetched in the same
 * job, so the job is built once every album has its cover. Reports once.
 */
public class UserAlbumsResultCallback implements Request.Callback {

    final Session session;
    final DisplayFragment fragment;
    final AsyncTaskPortal portal;
    final Integer key;

    public UserAlbumsResultCallback(Session session, DisplayFragment fragment, AsyncTaskPortal portal, Integer key) {
        this.session = session;
        this.fragment = fragment;
        this.portal = portal;
        this.key = key;
    }

    @Override
    public void onCompleted(Response response) {
        AlbumData last = null;
        if (response.getError() != null) {
            Log.e("UserAlbumsResult", "The albums could not be fetched", response.getError());
        } else {
            // optJSONArray gives null when "data" is missing, and the loop condition treats that
            // as zero albums.
            JSONArray albums = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
            ArrayList<Fetch> covers = new ArrayList<Fetch>();
            for (int i = 0; albums != null && i < albums.length(); i++) {
                JSONObject json = albums.optJSONObject(i);
                AlbumData album = new AlbumData();
                album.setAlbumID(json.optString("id"));
                album.setName(json.optString("name"));
                // The null defaults for the link and the cover mean an album without a cover reads
                // as null, so the check below skips its fetch.
                album.setAlbumLink(json.optString("link", null));
                album.setCoverPhotoID(json.optString("cover_photo", null));
                album.setCount(json.optInt("count"));
                album.setCanUpload(json.optBoolean("can_upload"));
                if (album.getCoverPhotoID() != null) {
                    // The album itself goes into the fetch, so the cover can be attached to it
                    // when it arrives.
                    covers.add(new PhotoFetch(session, album.getCoverPhotoID(), fragment, false, album, false));
                }
                // Overwritten on each pass, so after three albums it holds the third.
                last = album;
            }
            // Appended even when covers is empty, as for zero albums or albums without covers.
            portal.appendBatchJobRequest(covers, key, false);
        }
        // Reached on both paths, so every response is reported exactly once.
        portal.onFetchCompletion(key, last);
    }
}
