package unnamed;

import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

/**
 * Once the loaded photos' pages are set, the viewer can be swiped again and is shown.
 */
public class ViewPagerAdapterSetListener implements ViewPager3D.ViewPagerSetAdapterListener {

    final UMashActivity activity;

    public ViewPagerAdapterSetListener(UMashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPagerSetAdapter(ViewPager3D viewPager) {
        viewPager.setSwipeable(true);
        viewPager.setVisibility(View.VISIBLE);
    }
}
