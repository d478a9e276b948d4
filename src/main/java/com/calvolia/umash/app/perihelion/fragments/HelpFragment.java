/*
 * Runs a step-by-step help tour that highlights views of the host screen one at a time with a
 * showcase overlay. init must run first: it fills eight titles and eight texts and wraps each
 * supplied view as a target, and nextFrame then builds one overlay from the entries at the current
 * counter index. Once the view is created, a runnable posted to it starts the tour, and listener
 * objects that receive this fragment handle overlay events and button clicks. On pause the state
 * listener is told the help closed, and an event re-enables the action bar menu.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.showcaseview.ShowcaseView;
import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;
import com.calvolia.umash.app.aphelion.view.showcaseview.targets.ViewTarget;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.events.EnableActionBarMenuEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.HelpShowcaseEventListener;
import unnamed.HelpShowcaseButtonClickListener;
import unnamed.ShowcaseStartRunnable;

/**
 * Fragment which shows the help useful for the user
 */
public class HelpFragment extends Fragment {

    /**
     * Callback for the host to learn when the help is opened or closed; the code here only ever
     * calls onFragmentClosed.
     */
    public interface HelpFragmentStateListener {

        public void onFragmentClosed();

        public void onFragmentOpened();
    }

    /**
     * Overlay currently on screen, or null once the view has been destroyed.
     */
    public ShowcaseView activeSCV;

    /**
     * One target per view passed to init, in the same order as those views.
     */
    public List<Target> targets;

    /**
     * Index of the current step into targets, titles and content; it must stay below eight and
     * below the number of views given to init.
     */
    public int counter = 0;

    public HelpFragmentStateListener helpFragmentStateListener;


    private List<String> titles;

    private List<String> content;



    /**
     * Titles and content are index-matched, so entry i of each describes step i, and the views
     * list should be ordered the same way; calling init again replaces all three lists.
     */
    public void init(ArrayList<View> views) {
        titles = new ArrayList<String>();
        titles.add("Add Photos");
        titles.add("Discard");
        titles.add("Shift and Scale");
        titles.add("Color");
        titles.add("Frames");
        titles.add("Borders and Size");
        titles.add("Save");
        titles.add("Share");
        content = new ArrayList<String>();
        content.add("Select Photos from your device or social media \n\n Tap anywhere for next help");
        content.add("Discard photos you no longer wish to use \n\nTap anywhere for next help");
        content.add("Shift and scale photos just the way you want \n\nTap anywhere for next help");
        content.add("Choose the color scheme \n\n Tap anywhere for next help");
        content.add("Change the frame ratio \n\n Tap anywhere for next help");
        content.add("Change the border size and style \n\n Tap anywhere for next help");
        content.add("Save your collage to your device \n\nTap anywhere for next help");
        content.add("Share your favorite collage through your social media \n\nTap to close");
        targets = new ArrayList<Target>();
        for(int i = 0; i < views.size(); i++) {
            targets.add(new ViewTarget(views.get(i)));
        }
    }

    /**
     * Throws IndexOutOfBoundsException if counter is past the end of any list, for example counter
     * 8 with eight entries; fade durations of zero make each step appear and vanish at once.
     */
    public void nextFrame() {
        activeSCV  = new ShowcaseView.Builder(getActivity())
                .setTarget(targets.get(counter))
                .setContentTitle(titles.get(counter))
                .setStyle(R.style.CustomShowcaseTheme)
                .setContentText(content.get(counter)).setFadeDurations(0, 0)
                .hideOnTouchOutside()
                .setShowcaseEventListener(new HelpShowcaseEventListener(this))
                .build();
        // Replaces the overlay's default button action with the listener holding this fragment.
        activeSCV.overrideButtonClick(new HelpShowcaseButtonClickListener(this));
    }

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_fragment, container, false);
        // Posting queues the start until the view is attached, so the overlay is built only after
        // the layout exists.
        view.post(new ShowcaseStartRunnable(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulling the field after destroying the overlay lets a later call skip this block.
        if(activeSCV != null) {
            activeSCV.setVisibility(View.INVISIBLE);
            activeSCV.destroy();
            activeSCV = null;
            System.gc();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener after notifying means the close is reported once per registration.
        if(helpFragmentStateListener != null) {
            helpFragmentStateListener.onFragmentClosed();
            helpFragmentStateListener = null;
        }
        // Posted on every pause, whether or not a listener was set.
        BusProvider.getInstance().post(new EnableActionBarMenuEvent());
    }

    @Override
    public void onResume() {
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

    public void setHelpFragmentStateListener(HelpFragmentStateListener helpFragmentStateListener) {
        this.helpFragmentStateListener = helpFragmentStateListener;
    }
}
