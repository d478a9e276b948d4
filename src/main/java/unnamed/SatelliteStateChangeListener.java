package unnamed;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

/**
 * While the satellite menu is open, the planet is turned and a tap on the editor only closes the
 * menu.
 */
public class SatelliteStateChangeListener implements FloatingActionMenu.MenuStateChangeListener {

    final EditorFragment editorFragment;

    public SatelliteStateChangeListener(EditorFragment editorFragment) {
        this.editorFragment = editorFragment;
    }

    @Override
    public void onMenuOpened(FloatingActionMenu menu) {
        editorFragment.touchRelativeLayout.setTag("animating");
        editorFragment.planet.setRotation(45);
    }

    @Override
    public void onMenuClosed(FloatingActionMenu menu) {
        editorFragment.touchRelativeLayout.setTag("done");
        editorFragment.planet.setRotation(0);
    }
}
