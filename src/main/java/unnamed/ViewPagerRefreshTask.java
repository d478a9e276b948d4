/*
 * Runnable that, when run, asks the fragment's viewPager3D to refresh its current image state.
 */
package unnamed;

import com.calvolia.umash.app.perihelion.fragments.EditorFragment;

public class ViewPagerRefreshTask implements Runnable {

    final EditorFragment fragment;

    public ViewPagerRefreshTask(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run () {
        fragment.viewPager3D.refreshCurrentImageState();
    }
}
