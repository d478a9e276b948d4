package com.calvolia.umash.app.aphelion;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.BannerCheckRunnable;
import unnamed.BannerButtonClickListener;

/**
 * Shows a banner ad with a toggle button and schedules a check every bannerCheckDelay ms while the
 * fragment is resumed.
 */
public class UMashActivity$AdFragment extends Fragment
{
	//--------------------------------
	// Ads
	//--------------------------------
	AdView mAdView;
	Button bannerButton;
	
	Runnable bannerCheckTask;
	public Handler handler; 
	
	public Boolean bannerHidden = true;

	/**
	 * Delay in milliseconds: 30000 ms is 30 seconds.
	 */
	public long bannerCheckDelay = 30000;
	
	
	//--------------------------------
	// Banner visibility
	//--------------------------------
	public final void hideBanner()
	{
		YoYo.with(Techniques.FadeOutUp).duration(900).playOn(mAdView);
		YoYo.with(Techniques.FadeOut).duration(900).playOn(bannerButton);
		bannerHidden = true;
		
		// schedule the next banner check
		handler.removeCallbacks(bannerCheckTask);
		handler.postDelayed(bannerCheckTask, bannerCheckDelay);
	}
	
	public final void showBanner()
	{
		YoYo.with(Techniques.FadeInDown).duration(900).playOn(mAdView);
		YoYo.with(Techniques.FadeIn).duration(900).playOn(bannerButton);
		bannerHidden = false;
	}
	
	
	//--------------------------------
	// Lifecycle methods
	//--------------------------------
	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the check while paused. onResume posts it again.
		handler.removeCallbacks(bannerCheckTask);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// onActivityCreated has posted it already when the fragment first shows.
		handler.removeCallbacks(bannerCheckTask);
		handler.postDelayed(bannerCheckTask, bannerCheckDelay);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		//----------------------------------------------------------------------------------
		// Advertising
		//----------------------------------------------------------------------------------

		handler = new Handler();

		bannerCheckTask = new BannerCheckRunnable(this);
		// The handler and task are created here. hideBanner, onPause and onResume depend on them,
		// and all of these run after onActivityCreated.
		handler.postDelayed(bannerCheckTask, bannerCheckDelay);


		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.getView().findViewById(R.id.adView);

		// Banner and its show/hide button
		bannerButton = (Button) this.getView().findViewById(R.id.bannerButton);
		// The toggle button starts hidden.
		bannerButton.setVisibility(View.INVISIBLE);
		bannerButton.setOnClickListener(new BannerButtonClickListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	} 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container.
		return inflater.inflate(R.layout.fragment_ad, container, false);
	}
}
