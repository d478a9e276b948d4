package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.events.FlushCollageEvent;

/**
 * The pager of collage pages, used by both activities. Pages turn about their vertical edge as
 * they slide. Swiping can be switched off; a listener hears when an adapter is set; and the page
 * on screen is handed on (FlushCollageEvent) whenever it changes, so it can be shared.
 */
public class ViewPager3D extends ViewPager {

    public interface ViewPagerSetAdapterListener {
        void onViewPagerSetAdapter(ViewPager3D viewPager);
    }

    private boolean swipeable = true;
    private ViewPagerSetAdapterListener setAdapterListener;

    public ViewPager3D(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setCameraDistance(page.getWidth() * 8f);
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() / 2f);
                page.setRotationY(Math.max(-1f, Math.min(1f, position)) * 30f);
            }
        });
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshCurrentImageState();
            }
        });
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public void setViewPagerSetAdapterListener(ViewPagerSetAdapterListener listener) {
        setAdapterListener = listener;
    }

    /**
     * Sets the adapter; with refresh the pages are made again and the pager stays on its page.
     */
    public void setAdapter(PagerAdapter adapter, boolean refresh) {
        int item = getCurrentItem();
        setAdapter(adapter);
        if (refresh) {
            adapter.notifyDataSetChanged();
            setCurrentItem(item, false);
        }
        if (setAdapterListener != null) {
            setAdapterListener.onViewPagerSetAdapter(this);
        }
    }

    /**
     * Hands on the page on screen, by its real index and applicant id.
     */
    public void refreshCurrentImageState() {
        View page = findViewWithTag(getCurrentItem());
        if (page != null && page.getTag(CollageNest.KEY_INDEX) != null) {
            BusProvider.getInstance().post(new FlushCollageEvent((Integer) page.getTag(CollageNest.KEY_INDEX),
                    (Integer) page.getTag(CollageNest.KEY_APPLICANT_ID)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}
