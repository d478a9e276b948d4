package unnamed;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

/**
 * Once the viewer is laid out, its pages are made again for the current size.
 */
public class PostLayoutRunnable implements Runnable {

    final CollageViewerFragment fragment;

    public PostLayoutRunnable(CollageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewPager.requestLayout();
        fragment.getViewPagerAdapter().notifyDataSetChanged();
    }
}
