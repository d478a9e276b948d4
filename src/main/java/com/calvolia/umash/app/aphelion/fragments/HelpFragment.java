/*
 * Main help overlay with four help texts, each with icons set beside it. A tap anywhere on the
 * overlay goes to HelpFragmentClickListener. closeHelpFragment fades and hides the view, removes
 * this fragment in its own transaction and clears the activity's helper flag. The texts' padding
 * follows the orientation in the same way as the editor help: 20 dp in landscape at creation, and
 * dimension resources on a configuration change.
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

import unnamed.HelpFragmentClickListener;

public class HelpFragment extends Fragment
{

	public static final String PREFS_NAME = "uMashPrefsFile";

	/**
	 * Holds the four help TextViews added in onCreateView, for re-padding in
	 * onConfigurationChanged.
	 */
	public ArrayList<View> myHelpViews = new ArrayList<>();

	/**
	 * Public no-argument constructor the framework uses to recreate the fragment.
	 */
	public HelpFragment()
	{}

	public void closeHelpFragment(View view)
	{
		YoYo.with(Techniques.FadeOut)
				.duration(500)
				.playOn(view);

		view.setVisibility(View.GONE);
		view.setOnClickListener(null);
		view.setVisibility(View.GONE);
		view.setOnClickListener(null);

		// Removes this fragment through a transaction rather than a back stack pop, so it leaves
		// whether or not it was added to the back stack.
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();

		((UMashActivity)getActivity()).helperFragmentIsup = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	public void onClickMeth(View v)
	{
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Landscape uses the landscape dimension for both left and top; portrait uses it for the
		// left only and the portrait dimension for the top.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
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
		View view = inflater.inflate(R.layout.helper_main_view, container, false);

		view.setOnClickListener(new HelpFragmentClickListener(this, view));

		TextView dynamicMenuTitle = (TextView) view.findViewById(R.id.dynamicMenuTitle);
		// The arguments are drawable ids for left, top, right and bottom, and 0 means no drawable
		// on that side.
		dynamicMenuTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.helpicon_dynamicmenu, 0, 0, 0);

		TextView multiScreensText = (TextView) view.findViewById(R.id.multiScreensText);
		// Icon on the left and an arrow on the right.
		multiScreensText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.helpicon_multiprojection, 0, R.drawable.helpicon_multiprojection_arrow_right, 0);

		TextView imageManipText = (TextView) view.findViewById(R.id.imageManipText);
		// All four sides are used except the top: an icon left, the multitouch icon right and a
		// left arrow below.
		imageManipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.helpicon_presidential, 0, R.drawable.helpicon_multitouch, R.drawable.helpicon_multiprojection_arrow_left);

		TextView doubleTouchManipText = (TextView) view.findViewById(R.id.doubleTouchManiText);
		doubleTouchManipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.helpicon_doubletouch, 0, 0, 0);

		myHelpViews.add(dynamicMenuTitle);
		myHelpViews.add(multiScreensText);
		myHelpViews.add(imageManipText);
		myHelpViews.add(doubleTouchManipText);

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// 20 dp in pixels for the screen density: at density 3.0 it is 60 px, truncated by the
			// int cast.
			float paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

			for(View mView : myHelpViews)
			{
				mView.setPadding((int) paddingPx, (int) paddingPx, 0, 0);
			}
		}

		return view;
	}
}
