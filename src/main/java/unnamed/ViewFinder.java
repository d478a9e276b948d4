package unnamed;

import android.view.View;

/**
 * Finds the views an injector binds, in a view tree.
 */
public class ViewFinder {

    public static final ViewFinder VIEW = new ViewFinder();

    /**
     * The view with the id under source; one that is missing is an error naming who wanted it.
     */
    public View findRequiredView(Object source, int id, String who) {
        View view = ((View) source).findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
        }
        return view;
    }
}
