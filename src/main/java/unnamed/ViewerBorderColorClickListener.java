package unnamed;

import android.graphics.Color;
import android.view.View;

import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

/**
 * A colour swatch of the viewer's Shape and Style: the borders take its colour (its tag).
 */
public class ViewerBorderColorClickListener implements View.OnClickListener {

    final CollageViewerFragment fragment;

    public ViewerBorderColorClickListener(CollageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getSaveCollageNestReference().nestCollage.setBorderColor(new MyPaint(Color.parseColor((String) v.getTag())));
        ((ViewPager3D) fragment.viewPager).setAdapter(fragment.getViewPagerAdapter(), true);
    }
}
