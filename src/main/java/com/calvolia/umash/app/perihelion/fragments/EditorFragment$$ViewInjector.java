/*
 * Binds the six view fields of EditorFragment to views looked up by id under a source view, and
 * clears them again. inject casts each lookup to its field's type, and findRequiredView reports a
 * missing id with the field's name. reset sets the same six fields to null, so the fragment keeps
 * no references to views once its view is gone.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.dependencies.helper.MyImageView;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

import butterknife.ButterKnife.Finder;

public class EditorFragment$$ViewInjector {
    /**
     * The source is the root view that EditorFragment.onCreateView passes to ButterKnife.inject.
     * Each id must exist in that layout, and each view must match the field's type, or the cast
     * fails.
     */
    public static void inject(Finder finder, EditorFragment target, Object source) {
        target.nophotostext = (TextView) finder.findRequiredView(source, R.id.nophotos_text, "field 'nophotostext'");
        target.touchRelativeLayout = (TouchRelativeLayout) finder.findRequiredView(source, R.id.my_touch_relative_layout, "field 'touchRelativeLayout'");
        target.viewPager3D = (ViewPager3D) finder.findRequiredView(source, R.id.viewPager3D, "field 'viewPager3D'");
        target.planet = (MyImageView) finder.findRequiredView(source, R.id.planet, "field 'planet'");
        target.planetHolder = (LinearLayout) finder.findRequiredView(source, R.id.planetHolder, "field 'planetHolder'");
        target.dragDropRegion = (RelativeLayout) finder.findRequiredView(source, R.id.dragDropRegion, "field 'dragDropRegion'");
    }

    public static void reset(EditorFragment target) {
        target.nophotostext = null;
        target.touchRelativeLayout = null;
        target.viewPager3D = null;
        target.planet = null;
        target.planetHolder = null;
        target.dragDropRegion = null;
    }
}
