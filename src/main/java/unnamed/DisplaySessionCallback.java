/*
 * Passes each Facebook session status change to the display fragment.
 */
package unnamed;

import com.calvolia.umash.app.media.DisplayFragment;
import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Hands the session's changes to the fragment.
 */
public class DisplaySessionCallback implements Session.StatusCallback {

    final DisplayFragment fragment;

    public DisplaySessionCallback(DisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // The session, its new state and any error go to the fragment unchanged.
        fragment.onSessionStateChange(session, state, exception);
    }
}
