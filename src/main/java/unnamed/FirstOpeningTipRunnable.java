package unnamed;

import android.app.Activity;
import android.view.View;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.ShowInterfaceEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.calvolia.umash.app.perihelion.fragments.HelpFragment;

import java.util.ArrayList;

/**
 * The first time the editor opens, the help tour goes through its controls: Add, then the
 * satellites Discard, Shift and Scale, Color, Frames, Borders and Size, then Save and Share. The
 * action bar waits until the tour is over, and the satellites stay open while it is up.
 */
public class FirstOpeningTipRunnable implements Runnable {

    private static final int[] SATELLITES_IN_TOUR_ORDER = {5, 0, 3, 2, 4};

    final EditorFragment editorFragment;

    public FirstOpeningTipRunnable(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void run() {
        Activity activity = editorFragment.getActivity();
        if (activity == null || !editorFragment.isResumed()) {
            if (activity != null && editorFragment.helperFragmentIsUp) {
                // left before the tour came up: the bar is not held any more
                editorFragment.helperFragmentIsUp = false;
                activity.invalidateOptionsMenu();
            }
            return;
        }
        if (!editorFragment.helperFragmentIsUp) {
            // Holds the action bar and shows the planet, then comes back once the bar is built
            // again, so that the tour rings the views on screen.
            editorFragment.helperFragmentIsUp = true;
            activity.invalidateOptionsMenu();
            BusProvider.getInstance().post(new ShowInterfaceEvent(false));
            activity.getWindow().getDecorView().postOnAnimation(this);
            return;
        }
        if (editorFragment.getView().getTranslationX() != 0) {
            // The satellites open around the planet where it stands, once the editor has slid in.
            activity.getWindow().getDecorView().postOnAnimation(this);
            return;
        }
        editorFragment.bottomMenu.open(false);
        ArrayList<View> views = new ArrayList<View>();
        views.add(activity.findViewById(R.id.action_add));
        for (int satellite : SATELLITES_IN_TOUR_ORDER) {
            views.add(editorFragment.bottomMenu.getSubActionItems().get(satellite).view);
        }
        views.add(activity.findViewById(R.id.action_save));
        views.add(activity.findViewById(R.id.action_share));
        HelpFragment help = new HelpFragment();
        help.init(views);
        activity.getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, help, "MainHelperFragment")
                .addToBackStack(null)
                .commit();
    }
}
