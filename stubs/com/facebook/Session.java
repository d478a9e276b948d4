// Stand-in (stubs/) for the Facebook SDK, a sign-in service that can't be reached here: its
// requests go to a Graph replacement at the address of the setting facebook.graph.url.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sign-in session. The stand-in asks for no account: opening it is enough.
 */
public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * The system property that gives the Graph replacement's address, e.g. http://127.0.0.1:8080.
     */
    public static final String GRAPH_URL_SETTING = "facebook.graph.url";

    private static Session activeSession;

    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
    private SessionState state = SessionState.CREATED;

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public void open() {
        setState(SessionState.OPENED);
    }

    private void setState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : callbacks) {
            callback.call(this, state, null);
        }
    }
}
