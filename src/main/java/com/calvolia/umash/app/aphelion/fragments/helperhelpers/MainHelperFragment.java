/*
 * Builds a seven-step tour of the main screen and hands it to the GeneralHelpFragment base class.
 * onCreate fills four lists in the same step order (target, title, style, content), packs them
 * into a HelperHelper and passes it on through setHelperHelper. Index i of each list forms one
 * hint, so an entry added to one list needs its partners at the same position in the others.
 */
package com.calvolia.umash.app.aphelion.fragments.helperhelpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.aphelion.fragments.GeneralHelpFragment;
import com.calvolia.umash.app.aphelion.view.showcaseview.targets.Target;
import com.calvolia.umash.app.aphelion.view.showcaseview.targets.ViewTarget;

import java.util.ArrayList;

import unnamed.HelperClickListener;

public class MainHelperFragment extends GeneralHelpFragment {
    public static final String TAG = "MainHelperFragment";
    /**
     * Static, so every instance of this fragment shares one listener.
     */
    private static View.OnClickListener myOnClickListen = new HelperClickListener();

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MainHelperFragment(){

    }
    public void onCreate(Bundle savedStateInstance){
        super.onCreate(savedStateInstance);
        HelperHelper helper = new HelperHelper();
        // Each ViewTarget is built from a view id and the hosting activity, which getActivity()
        // returns here because onCreate runs after the fragment is attached.
        ArrayList<Target> guideTargets = new ArrayList<Target>();
        //Add Photos
        guideTargets.add(new ViewTarget(R.id.menu_item_add_photos,getActivity()));
        //Help
        guideTargets.add(new ViewTarget(R.id.action_help,getActivity()));
        //Swipe
        guideTargets.add(Target.NONE);
        //Remove
        guideTargets.add(new ViewTarget(R.id.imageButtonOne,getActivity()));
        //Shift
        guideTargets.add(new ViewTarget(R.id.imageButtonThree,getActivity()));
        //AR
        guideTargets.add(new ViewTarget(R.id.imageButtonTwo,getActivity()));
        //Share
        guideTargets.add(new ViewTarget(R.id.menu_item_share,getActivity()));

        // Titles match the targets by index, and the third step, Swipe, has no view to point at,
        // so it uses Target.NONE.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("Add Photos");
        titles.add("Help");
        titles.add("Swipe");
        titles.add("Remove");
        titles.add("Shift Photos");
        titles.add("Borders and Size");
        titles.add("Share");

        // Every step uses the same custom theme, with one entry per step so this list is as long
        // as the others.
        ArrayList<Integer> styles = new ArrayList<Integer>();
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);
        styles.add(R.style.CustomShowcaseTheme);

        // Every text ends with a prompt to tap for the next hint, except the last, which says a
        // tap closes the tour.
        ArrayList<String> content = new ArrayList<String>();

        content.add(
                        "Select Photos from your device or social media \n\n" +
                        " Tap anywhere for next hint");
        content.add(
                        "To bring up help press this \n\n" +
                        "Tap anywhere for next hint");
        content.add(
                        "Swipe collage to generate a new one \n\n" +
                        "Tap anywhere for next hint");
        content.add(
                        "Select pictures to remove from collage \n\n" +
                        "Tap anywhere for next hint");
        content.add(
                        "Shift photos to the way you want them \n\n" +
                        " Tap anywhere for next hint");
        content.add(
                        "Change the frame ratio and border color \n\n" +
                        " Tap anywhere for next hint");
        content.add(
                        "Share your favorite collage through your social media \n\n" +
                        "Tap to close");


        // This list stays empty and is not passed to the helper, so the helper keeps its own empty
        // drawables list.
        ArrayList<Integer> drawables = new ArrayList<Integer>();

        helper.setTargets(guideTargets);
        helper.setTitles(titles);
        helper.setStyles(styles);
        helper.setContent(content);


        // The framework calls onCreate before onCreateView, so the helper is set by the time the
        // base class builds its view.
        setHelperHelper(helper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances){
        return super.onCreateView(inflater,container,savedInstances);
    }

}
