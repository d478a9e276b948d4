/*
 * Finds the home view of an ActionBarSherlock ActionBar and that view's grandparent. It tries the
 * framework home id first and then the app's id named "abs__home". Both lookups run again on every
 * call.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Reflector;

/**
 * A reflector implementation for ActionBarSherlock Android ActionBars.
 *
 */
class SherlockHomeReflector implements Reflector {

    private Activity activity;

    public SherlockHomeReflector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getHomeView() {
        View home = activity.findViewById(android.R.id.home);
        // The lookup by resource name runs only when the framework id finds no view. If it also
        // fails, a RuntimeException ends the call.
        if (home == null) {
            home = activity.findViewById(
                    activity.getResources().getIdentifier("abs__home", "id", activity.getPackageName()));
            if (home == null) {
                throw new RuntimeException("insertShowcaseViewWithType cannot be used when "
                        + "the theme has no ActionBar");
            }
        }
        return home;
    }

    @Override
    public ViewParent getHomeParent() {
        // This goes two levels up from the home view and shares its exception when no ActionBar
        // exists.
        ViewParent parent = getHomeView().getParent().getParent();
        return parent;
    }
}
