package com.calvolia.umash.app.aphelion.view.showcaseview.targets;

import android.view.View;
import android.view.ViewParent;

/**
 * Finds the home view of an activity's action bar, which differs with the kind of action bar.
 */
public interface Reflector {

    enum ActionBarType { STANDARD, APP_COMPAT, ACTIONBAR_SHERLOCK }

    View getHomeView();

    ViewParent getHomeParent();
}
