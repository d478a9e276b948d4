/*
 * Abstract base for guided tours that show one ShowcaseView per step. A HelperHelper, set through
 * setHelperHelper, supplies parallel lists of targets, titles and texts indexed by currentFrame.
 * Each nextFrame call builds and shows the showcase for the current index, routes its clicks to
 * ShowcaseClickListener and advances the index; once the index reaches the number of targets it
 * pops the back stack instead. show() is a separate path that adds the first queued view to the
 * window's decor view and drops it from the queue. The lifecycle callbacks only log at error
 * level, and onDestroyView hides and destroys the current showcase.
 */
package com.calvolia.umash.app.aphelion.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.aphelion.fragments.helperhelpers.HelperHelper;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;

import java.util.ArrayList;

import unnamed.AcknowledgedListener;
import unnamed.ChainClickListener;
import unnamed.DefaultAcknowledgedListener;
import unnamed.ShowcaseClickListener;

public abstract class GeneralHelpFragment extends Fragment
{
    public static final String TAG = "GeneralHelpFragment";

    public HelperHelper getHelperHelper() {
        return helperHelper;
    }

    /**
     * Must be set before nextFrame runs, since nextFrame reads all three of its lists.
     */
    private HelperHelper helperHelper;

    // Views Queue
    ArrayList<ShowcaseView> views = new ArrayList<>();

    // Current View
    public ShowcaseView showcaseView;

    /**
     * Root view inflated in onCreateView, exposed to subclasses and listeners.
     */
    public View view;

    // Current View counter
    public int currentFrame = 0;

    public ArrayList<ShowcaseView> getViews() {
        return views;
    }

    /**
     * Public so that others can reach this listener through the fragment.
     */
    public AcknowledgedListener acknowledgedListener = new DefaultAcknowledgedListener(this);

    private void setChainClickListener(ShowcaseView view) {
        view.overrideButtonClick(new ChainClickListener(this, view));
    }

    public void nextFrame()
    {
        // With 3 targets, the first three calls show frames 0, 1 and 2 and the fourth call pops
        // the fragment. The title and content lists need at least as many entries as the targets,
        // or get throws IndexOutOfBoundsException.
        if (currentFrame < helperHelper.getTargets().size()) {
            ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity())
                    .setTarget((Target) helperHelper.getTargets().get(currentFrame))
                    .setContentTitle((CharSequence) helperHelper.getTitles().get(currentFrame))
                    .setStyle(R.style.QuestStyle)
                    .setContentText((CharSequence) helperHelper.getContent().get(currentFrame))
                    .hideOnTouchOutside();

            // Each step builds a new showcase, and the field then points at the newest one.
            showcaseView = builder.build();

            showcaseView.setMyOnClickListener(new ShowcaseClickListener(this));

            // The same listener type handles taps on the showcase and on its button, so both reach
            // this fragment.
            showcaseView.overrideButtonClick(new ShowcaseClickListener(this));

            showcaseView.show();

            // Incremented after showing, so the index always names the next step to show.
            currentFrame++;
        } else {
            // The framework FragmentManager from android.app, matching this Fragment class;
            // popBackStack runs asynchronously.
            FragmentManager fm = getFragmentManager();
            fm.popBackStack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.e(TAG, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()");
        view = inflater.inflate(R.layout.helper_template_view, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView()");
        // Needs showcaseView to be set, which happens only once nextFrame has shown at least one
        // step.
        showcaseView.hide();
        showcaseView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach()");
        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop()");
        super.onStop();
    }

    public void setHelperHelper(HelperHelper helperHelper) {
        this.helperHelper = helperHelper;
    }

    /**
     * Queue order: the view at index 0 is shown and removed, so the next call shows the following
     * one; an empty queue does nothing.
     */
    public void show() {
        if (!views.isEmpty()) {
            ShowcaseView view = views.get(0);
            // The decor view is the window's top-level view, so the showcase covers the whole
            // window.
            ViewGroup map = (ViewGroup) getActivity().getWindow()
                    .getDecorView();
            map.addView(view);
            views.remove(0);
        }
    }
}
