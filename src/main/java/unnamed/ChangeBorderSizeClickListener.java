package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

/**
 * "Change Border Size": the borders take the size set on the seek bar (the collage's outer
 * stroke four times it), and the pages are drawn again.
 */
public class ChangeBorderSizeClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;
    final int[] size;

    public ChangeBorderSizeClickListener(CollageViewerFragment fragment, int[] size) {
        this.fragment = fragment;
        this.size = size;
    }

    @Override
    public void onClick(View v) {
        fragment.getSaveCollageNestReference().updateBorders(size[0]);
        ((ViewPager3D) fragment.viewPager).setAdapter(fragment.getViewPagerAdapter(), true);
    }
}
