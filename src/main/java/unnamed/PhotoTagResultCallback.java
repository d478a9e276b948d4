/*
 * Receives the response of a tag request for one photo, collects the name and id of each entry in
 * the response's data array into two lists, and passes them to the photo. Whether the request
 * failed or not, the portal is then told that the fetch under this key has finished.
 */
package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.datahelper.HasTags;
import com.calvolia.umash.app.media.datahelper.JobData;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A photo's tags from the Graph: the names and ids go to the photo. Reports once.
 */
public class PhotoTagResultCallback implements Request.Callback {

    final HasTags hasTags;
    final AsyncTaskPortal portal;
    final Integer key;

    public PhotoTagResultCallback(HasTags hasTags, AsyncTaskPortal portal, Integer key) {
        this.hasTags = hasTags;
        this.portal = portal;
        this.key = key;
    }

    @Override
    public void onCompleted(Response response) {
        if (response.getError() != null) {
            Log.e("PhotoTagResult", "The tags could not be fetched", response.getError());
        } else {
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> ids = new ArrayList<String>();
            JSONArray tags = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
            // A missing data array gives empty lists rather than skipping takeTags, and index i of
            // names and ids always refers to the same tag.
            for (int i = 0; tags != null && i < tags.length(); i++) {
                names.add(tags.optJSONObject(i).optString("name"));
                ids.add(tags.optJSONObject(i).optString("id"));
            }
            hasTags.takeTags(names, ids);
        }
        portal.onFetchCompletion(key, hasTags instanceof JobData ? (JobData) hasTags : null);
    }
}
