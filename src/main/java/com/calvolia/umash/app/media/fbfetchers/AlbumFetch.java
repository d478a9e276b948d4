/*
 * Holds a session and display fragment for an album fetch and reports that one result is required.
 * The photo ID list given to the constructor is not stored, and the keys field is never set.
 */
package com.calvolia.umash.app.media.fbfetchers;

import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;

import java.util.ArrayList;

public class AlbumFetch extends Fetch {

    ArrayList<Integer> keys;
    Integer requiredKeys;
    DisplayFragment fragment;
    Session session;

    public AlbumFetch(Session session, ArrayList<String> photoIDs, DisplayFragment fragment) {
        this.session = session;
        this.fragment = fragment;
        requiredKeys = 1;
    }

    // Not implemented: does nothing
    public void execute(final Integer key, AsyncTaskPortal portal) {

    }

    /**
     * Returns the count fixed at 1 in the constructor.
     */
    @Override
    public Integer getRequiredNumberOfLiabilities() {
        return requiredKeys;
    }
}
