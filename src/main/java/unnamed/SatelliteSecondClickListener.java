/*
 * Handles a tap on a satellite button by closing the editor's bottom menu and then posting a
 * refresh event with false on the shared bus; whichever subscriber handles that event makes the
 * new layouts.
 */
package unnamed;

import android.view.View;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;
import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

/**
 * Satellite button: closes the menu and makes new layouts for every page.
 */
public class SatelliteSecondClickListener implements View.OnClickListener {

    final EditorFragment editorFragment;

    public SatelliteSecondClickListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onClick(View v) {
        editorFragment.bottomMenu.close(true);
        BusProvider.getInstance().post(new OnRefreshEvent(false));
    }
}
