/*
 * Waits for the viewer's pager to be measured, then copies its size into the screen dimension of
 * the pager adapter, once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * On the viewer's first draw, the Screen the editor draws on takes the viewer's size.
 */
public class CollageViewerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CollageViewerFragment fragment;

    public CollageViewerPreDrawListener(CollageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        int width = fragment.viewPager.getWidth(), height = fragment.viewPager.getHeight();
        // Before layout, the pager can report 0 for either side, so the listener stays registered
        // and tries again on each draw until both sides are positive.
        if (width > 0 && height > 0) {
            fragment.getViewPagerAdapter().getScreen().getDimension().setSize(width, height);
            // Removing itself here means the size is set once and later draws skip this work.
            fragment.viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
