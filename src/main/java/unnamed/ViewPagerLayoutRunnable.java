package unnamed;

import com.calvolia.umash.app.aphelion.fragments.CollageEditorFragment;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

/**
 * After the editor: the viewer's page is made again, so it shows the edit.
 */
public class ViewPagerLayoutRunnable implements Runnable {

    final CollageEditorFragment fragment;
    final ViewPager3D viewPager;

    public ViewPagerLayoutRunnable(CollageEditorFragment fragment, ViewPager3D viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        viewPager.requestLayout();
    }
}
