/*
 * Gives showcase targets the home view of the framework's action bar, found by the
 * android.R.id.home id in the activity, and that view's parent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Reflector;

/**
 * A reflector implementation for the framework's own ActionBar.
 */
class StandardHomeReflector implements Reflector {

    private Activity activity;

    public StandardHomeReflector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getHomeView() {
        View home = activity.findViewById(android.R.id.home);
        // A missing home view throws at once, so getHomeParent never calls getParent on null.
        if (home == null) {
            throw new RuntimeException("insertShowcaseViewWithType cannot be used when the theme has no ActionBar");
        }
        return home;
    }

    @Override
    public ViewParent getHomeParent() {
        return getHomeView().getParent();
    }
}
