/*
 * Fragment that edits the collage the viewer's pager is showing. On creation it shows the editor
 * help the first time (tracked by a shared-preferences flag), empties the activity's Screen and
 * loads the collage at the pager position, wrapped by the adapter's real count. The view hosts a
 * CollageEditorTextureView. onResume locks the orientation and sizes that view for it. onPause
 * resets the collage's scaling and animations, unlocks the orientation, saves the collage back at
 * accesedIndex and gives the pager its adapter again. The host activity is cast to UMashActivity
 * throughout, and mContext from onAttach is read in onCreate.
 */
package com.calvolia.umash.app.aphelion.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.other.OrientationUtils;
import com.calvolia.umash.app.aphelion.view.CollageEditorTextureView;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;

import java.util.NoSuchElementException;

import unnamed.BackButtonClickListener;
import unnamed.ViewPagerLayoutRunnable;

/** Fragment for editing the collage currently shown in the collage viewer */

public class CollageEditorFragment extends Fragment
{
    /**
     * Same preference file name the help fragments declare; the firstEditOpening flag is stored
     * here.
     */
    public static final String PREFS_NAME = "uMashPrefsFile";

    private CollageEditorTextureView collageEditorTextureView;

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can cast it to UMashActivity.
     */
    private Context mContext;

    /**
     * Collage index chosen in onCreate and reused in onPause as the slot the edited state is saved
     * to.
     */
    public int accesedIndex;

    private Button backButton;

    public CollageEditorTextureView getCollageEditorTextureView() {
        return collageEditorTextureView;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        mContext = activity;

        // Shown on every attach, not only on the first opening.
        Toast.makeText(mContext, "Edit Mode Active", Toast.LENGTH_SHORT).show();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu below is called and can empty the menu.
        setHasOptionsMenu(true); // Generate Menu

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as true, so a fresh install counts as the first opening.
        boolean firstOpened = settings.getBoolean("firstEditOpening", true);

        if(firstOpened)
        {
            // Save first editor open
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("firstEditOpening", false);
            // The flag is cleared before the help is shown; apply writes it to disk in the
            // background.
            editor.apply();

            // Show the editor help on the first opening
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Fragment myEditorHelpFragment = new EditorHelpFragment();

            // The help is placed in the activity's scrollViewContainer over the editor, and adding
            // it to the back stack lets Back or its own close pop it first.
            fragmentTransaction.add(R.id.scrollViewContainer, myEditorHelpFragment);

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        // Clearing the Screen first leaves the chosen collage as its only child.
        Screen activeScreen = ((UMashActivity) mContext).getScreen();

        activeScreen.removeAllChildren();

        // Push correct collage into screen

        int tt = ((UMashActivity)mContext).getCollageViewerFragment().getViewPager().getCurrentItem();
        int ta = ((CollageViewerFragment.ViewPagerAdapter)((UMashActivity)mContext).getCollageViewerFragment().getViewPager().getAdapter()).getRealCount();
        // The pager position can exceed the number of real collages, so it is wrapped: with 3 real
        // collages, item 7 gives 7 % 3 = 1. A real count of 0 would throw ArithmeticException
        // here.
        tt = tt%ta;
        accesedIndex = tt;
        // If the collage nest throws NoSuchElementException, the exception is swallowed and the
        // Screen stays empty.
        try{activeScreen.addChild(((UMashActivity)mContext).getCollageNest().getCollage(tt, -928766341));}
        catch(NoSuchElementException e){}

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Removes every item already in the menu, so the editor shows an empty options menu.
        menu.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Generate TextureView / Draw Collage
    	
    	View view = inflater.inflate(R.layout.collage_editor_view, viewGroup, false);

        RelativeLayout mainContainer = (RelativeLayout) view.findViewById(R.id.editorFragmentMainContainer);

        /* Add Collage */

        FrameLayout frameLayoutTextureView = (FrameLayout) view.findViewById(R.id.frameFrameLayout);

        // The texture view is created in code and placed in the layout's frame, and is kept so
        // that onPause and onResume can drive it.
        collageEditorTextureView = new CollageEditorTextureView((mContext));

        frameLayoutTextureView.addView(collageEditorTextureView);

        float cw = ((UMashActivity)getActivity()).getCollageNest().nestCollage.getDimension().getWidth();
        float ch = ((UMashActivity)getActivity()).getCollageNest().nestCollage.getDimension().getWidth();
        float sw = ((UMashActivity)getActivity()).getScreen().getDimension().getWidth();
        float sh = ((UMashActivity)getActivity()).getScreen().getDimension().getHeight();

        backButton = (Button) view.findViewById(R.id.backButtonEditMode);

        backButton.setOnClickListener(new BackButtonClickListener(this));
        return view;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    public void onPause()
    {
        super.onPause();

        // Stops the editor view first, then resets the collage's scale factors to 1 and clears its
        // animation jobs before the state is saved.
        collageEditorTextureView.onPause();

        ((UMashActivity)getActivity()).getCollageNest().nestCollage.setmScaleHeightFactor(1);
        ((UMashActivity)getActivity()).getCollageNest().nestCollage.setmScaleWidthFactor(1);
        ((UMashActivity)getActivity()).getCollageNest().nestCollage.setmScaleFactor(1);
        ((UMashActivity)getActivity()).getCollageNest().nestCollage.getAnimation().clearAllAnimationJobs();
        // Releases the lock taken in onResume.
        OrientationUtils.unlockOrientation(getActivity());

        ((UMashActivity)getActivity()).getCollageNest().saveCurrentCollageStateToFlyWeight(accesedIndex);

        // The viewer's pager is cast to ViewPager3D for its two-argument setAdapter.
        ViewPager3D viewPager = (ViewPager3D)((UMashActivity)getActivity()).getCollageViewerFragment().getViewPager();

        // Hands the pager its own current adapter again.
        viewPager.setAdapter(((UMashActivity)getActivity()).getCollageViewerFragment().getViewPager().getAdapter(), true);
        // post queues the runnable on the UI thread, so it runs after the current work, such as
        // the adapter reset above.
        viewPager.post(new ViewPagerLayoutRunnable(this, viewPager));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The orientation is locked before it is read, so the dimensions computed next stay valid
        // while the editor is open.
        OrientationUtils.lockOrientation(getActivity());

        int newOrientation = OrientationUtils.getCurrentOrientation(getActivity());

        // The view is sized for the locked orientation before it resumes.
        collageEditorTextureView.refreshScreenDimensions(newOrientation);

        collageEditorTextureView.onResume();
    }
}
