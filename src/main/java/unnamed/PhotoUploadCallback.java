package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.fbpublishers.FBPhotoPublisher;
import com.facebook.Request;
import com.facebook.Response;

/**
 * The photo is uploaded: its new id, or why it failed, goes to the log.
 */
public class PhotoUploadCallback implements Request.Callback {

    final FBPhotoPublisher publisher;

    public PhotoUploadCallback(FBPhotoPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onCompleted(Response response) {
        if (response.getError() != null) {
            Log.e("PhotoUploadCallback", "Publishing failed", response.getError());
        } else {
            Log.i("PhotoUploadCallback", "Published as " + response.getGraphObject().getInnerJSONObject().optString("id"));
        }
    }
}
