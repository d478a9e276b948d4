/*
 * Hosts live editing of one collage: the host injects the collage, a CollageNest and the collage
 * index through setters, and onCreateView builds a CollageEditorTextureView sized to the device
 * dimensions the activity reports. While resumed the screen orientation is locked. On pause the
 * renderer is paused, the collage's scale factors are reset to 1 and its animation jobs cleared,
 * its state is saved through the nest under the accessed index, and each child picture's user
 * transformations are reset. The instance is retained across configuration changes, and
 * onDestroyView drops the injected references.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.rebound.Spring;
import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.other.OrientationUtils;
import com.calvolia.umash.app.dependencies.helper.animation.SpringAnimationUtils;
import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.views.CollageEditorTextureView;
import com.calvolia.umash.app.perihelion.views.TouchOrionView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EditButtonClickListener;
import unnamed.EditButtonTouchListener;

/**
 * Fragment responsible for showing the collage which can be edited.
 */
public class ManuelEditFragment extends Fragment {

    /**
     * Log tag for this fragment.
     */
    private static final String TAG = "ManualEditFragment";

    /**
     * Collage instance that is currently being live edited
     */
    private Collage mEditCollage;

    /**
     * Gesture listening view
     */
    private TouchOrionView touchOrionView;

    /**
     * Renderer for all collage edits
     */
    private CollageEditorTextureView collageEditorTextureView;

    /**
     * Handles persistence of the edited collage state
     */
    private CollageNest collageNest;

    /**
     * Index of the collage being edited.
     */
    private int accessedIndex;

    /**
     * Worker for non-UI tasks
     */
    private ExecutorService executorRender = Executors.newSingleThreadExecutor();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_editor_dummy, container, false);
        RelativeLayout lay = (RelativeLayout)view.findViewById(R.id.editor_container);

        // The cast requires the host activity to be UMashPerihelionActivity; any other host throws
        // ClassCastException.
        Point deviceDims = ((UMashPerihelionActivity)getActivity()).getDeviceDimensions();
        FrameLayout editorContainer = (FrameLayout) view.findViewById(R.id.custom_cell_editor_container);

        Screen refScreen = new Screen();
        // The reference screen takes the full device size, not the size of the editor container.
        refScreen.getDimension().setSize(deviceDims.x, deviceDims.y);

        // mEditCollage must already be set here; the renderer receives whatever the field holds at
        // this moment.
        collageEditorTextureView = new CollageEditorTextureView(getActivity(), mEditCollage, refScreen);
        editorContainer.addView(collageEditorTextureView);

        Button doneButton = (Button) view.findViewById(R.id.done_editing);
        // The same spring is handed to the touch listener below, so touches on the button can
        // drive this animation.
        Spring spring = SpringAnimationUtils.attachOnClickSpring(doneButton, 800, 20);
        doneButton.setOnClickListener(new EditButtonClickListener(this));
        doneButton.setOnTouchListener(new EditButtonTouchListener(this, spring, doneButton));
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected state, so the host must call all three setters again before the next
        // view is created; the index falls back to 0.
        setEditCollage(null);
        setCollageNest(null);
        setAccessedIndex(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The renderer is paused before the collage is changed below.
        collageEditorTextureView.onPause();

        // Scale factors return to 1.0 and pending animations are dropped before the state is
        // saved.
        mEditCollage.setmScaleHeightFactor(1.0f);
        mEditCollage.setmScaleWidthFactor(1.0f);
        mEditCollage.setmScaleFactor(1.0f);
        mEditCollage.getAnimation().clearAllAnimationJobs();
        OrientationUtils.unlockOrientation(getActivity());

        // Needs collageNest set and accessedIndex pointing at this collage; it runs before the
        // loop below, so the saved state still carries the user's picture edits.
        collageNest.saveCurrentCollageStateToFlyWeight(accessedIndex);

        // Each child is cast to Picture, so a child of any other type throws ClassCastException.
        for(Entity entity : mEditCollage.getChildren()) {
            ((Picture)entity).resetUserTransformations();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Orientation stays locked until onPause unlocks it; the renderer refreshes its screen
        // dimensions for the current orientation before it resumes.
        OrientationUtils.lockOrientation(getActivity());
        int orientation = OrientationUtils.getCurrentOrientation(getActivity());
        collageEditorTextureView.refreshScreenDimensions(orientation);
        collageEditorTextureView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void setCollageNest(CollageNest collageNest) {
        this.collageNest = collageNest;
    }

    /**
     * Must be called before onCreateView, which passes this collage to the renderer.
     */
    public void setEditCollage(Collage mEditCollage) {
        this.mEditCollage = mEditCollage;
    }


    /**
     * Index under which onPause saves the collage state through the nest.
     */
    public void setAccessedIndex(int accessedIndex) {
        this.accessedIndex = accessedIndex;
    }
}
