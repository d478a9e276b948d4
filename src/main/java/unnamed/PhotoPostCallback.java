package unnamed;

import android.util.Log;

import com.calvolia.umash.app.media.fbpublishers.FBPhotoPublisher;
import com.facebook.Request;
import com.facebook.Response;

/**
 * The post is made: its new id, or why it failed, goes to the log.
 */
public class PhotoPostCallback implements Request.Callback {

    final FBPhotoPublisher publisher;

    public PhotoPostCallback(FBPhotoPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onCompleted(Response response) {
        if (response.getError() != null) {
            Log.e("PhotoPostCallback", "Publishing failed", response.getError());
        } else {
            Log.i("PhotoPostCallback", "Published as " + response.getGraphObject().getInnerJSONObject().optString("id"));
        }
    }
}
