/*
 * Overlay that explains the collage editor on its first opening, with four help texts over the
 * editor. The whole overlay is a click target handled by EditorHelpClickListener.
 * closeHelpFragment fades and hides it, pops the back stack entry that CollageEditorFragment
 * added, and clears the activity's helper flag. The texts' padding follows the orientation: a
 * fixed 20 dp in landscape when the view is created, and dimension resources when the
 * configuration changes.
 */
package com.calvolia.umash.app.aphelion.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.aphelion.UMashActivity;

import java.util.ArrayList;

import unnamed.EditorHelpClickListener;

public class EditorHelpFragment extends Fragment
{

	/**
	 * Same file name as CollageEditorFragment's preference file; this class does not read it.
	 */
	public static final String PREFS_NAME = "uMashPrefsFile";
	
	/**
	 * Filled with the four help TextViews in onCreateView; onConfigurationChanged re-pads every
	 * entry.
	 */
	public ArrayList<View> myHelpViews = new ArrayList<>();
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public EditorHelpFragment()
	{}
	
	/**
	 * Hides the view and drops its click listener. Then it pops this fragment and clears the
	 * activity's helperFragmentIsup flag.
	 */
	public void closeHelpFragment(View view)
	{
        YoYo.with(Techniques.FadeOut)
                .duration(500)
                .playOn(view);

        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);

        // Pops the back stack entry that added this fragment, so the next Back leaves the editor.
        getActivity().getSupportFragmentManager().popBackStack();

        ((UMashActivity)getActivity()).helperFragmentIsup = false;
    } 
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
	    super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
        super.onConfigurationChanged(newConfig);

        // The orientation is read from the current resources rather than from newConfig.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        	// In landscape, the left and top padding both use the landscape dimension.
        	int padding = (int) getResources().getDimension(R.dimen.helper_text_padding_land);
        	
        	for(View view : myHelpViews)
			{
			    view.setPadding(padding, padding, 0, 0);
			}
        }
        else
        {
            int paddingTypeA = (int) getResources().getDimension(R.dimen.helper_text_padding);
            int paddingTypeB = (int) getResources().getDimension(R.dimen.helper_text_padding_land);

            for(View view : myHelpViews)
            {
                // In portrait, the left padding keeps the landscape dimension and only the top
                // uses the portrait one; right and bottom are 0 in both cases.
                view.setPadding(paddingTypeB, paddingTypeA, 0, 0);
            }
        }
    }

	@Override	
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    // The overlay layout is inflated without being attached; the framework adds it to the
	    // container.
	    View view = inflater.inflate(R.layout.helper_editor_view, container, false);
        
        view.setOnClickListener(new EditorHelpClickListener(this, view));
        
        TextView dropText = (TextView) view.findViewById(R.id.dropText);
        TextView getImagesText = (TextView) view.findViewById(R.id.getImagesText);
        TextView applyTransformationText = (TextView) view.findViewById(R.id.applyTransformationText);
        TextView editText = (TextView) view.findViewById(R.id.editText);
        
        myHelpViews.add(dropText);
        myHelpViews.add(getImagesText);
        myHelpViews.add(applyTransformationText);
        myHelpViews.add(editText);
        
        // In portrait the texts keep the layout's own padding until a configuration change.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        	// 20 dp is converted to pixels for the screen density: at density 2.0 it is 40 px, and
        	// the int cast truncates fractions.
        	float paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        	
        	for(View mView : myHelpViews)
        	{
        		mView.setPadding((int) paddingPx, (int) paddingPx, 0, 0);
        	}
        }
        
        return view;
	}
}
