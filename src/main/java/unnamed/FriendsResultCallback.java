package unnamed;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.datahelper.PictureData;
import com.calvolia.umash.app.media.fbfetchers.FriendFetcher;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

/**
 * The user's friends from the Graph: their names and ids, handed on as the people of a
 * PictureData (its tag lists). Reports once.
 */
public class FriendsResultCallback implements Request.Callback {

    final FriendFetcher fetcher;
    final Session session;
    final DisplayFragment fragment;
    final boolean loadCover;
    final AsyncTaskPortal portal;
    final Integer key;

    public FriendsResultCallback(FriendFetcher fetcher, Session session, DisplayFragment fragment, boolean loadCover,
                                 AsyncTaskPortal portal, Integer key) {
        this.fetcher = fetcher;
        this.session = session;
        this.fragment = fragment;
        this.loadCover = loadCover;
        this.portal = portal;
        this.key = key;
    }

    @Override
    public void onCompleted(Response response) {
        // Friends come in the shape of a photo's tags: names and ids.
        new PhotoTagResultCallback(new PictureData(), portal, key).onCompleted(response);
    }
}
