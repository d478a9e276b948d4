/*
 * Finds the home view of an AppCompat ActionBar and that view's grandparent. It tries the
 * framework home id first and then the app's own id named "home". Both lookups run again on every
 * call.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Reflector;

/**
 * A reflector implementation for AppCompat Android ActionBars.
 *
 */
class AppCompatHomeReflector implements Reflector {

    private Activity activity;

    public AppCompatHomeReflector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getHomeView() {
        View home = activity.findViewById(android.R.id.home);
        // The lookup by resource name runs only when the framework id finds no view.
        if (home == null) {
            home = activity.findViewById(
                    activity.getResources().getIdentifier("home", "id", activity.getPackageName()));
            if (home == null) {
                throw new RuntimeException("insertShowcaseViewWithType cannot be used when "
                        + "the theme has no ActionBar");
            }
        }
        return home;
    }

    @Override
    public ViewParent getHomeParent() {
        // This goes two levels up from the home view, so it throws the same RuntimeException when
        // no home view exists.
        ViewParent parent = getHomeView().getParent().getParent();
        return parent;
    }
}
