package com.calvolia.umash.app.aphelion.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.calvolia.umash.app.aphelion.dependencies.Settings;

/**
 * Retained across configuration changes, it keeps settings and the last item. They stay null and 0
 * until set.
 */
public class DataFragment extends Fragment
{
	private static final String TAG = DataFragment.class.getSimpleName();

	private Settings data_settings;
	private int lastItem;
	/**
	 * The collage, kept for the activity made again after a configuration change.
	 */
	public com.calvolia.umash.app.aphelion.dependencies.CollageNest collageNest;

	public Settings getData_settings()
    {
		return data_settings;
	}

	public int getLastItem()
	{
		return lastItem;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Keep this fragment across configuration changes
		setRetainInstance(true);
	}

	public void setLastItem(int lastItem)
	{
		this.lastItem = lastItem;
	}

	public void setSettings(Settings data_settings)
	{
		this.data_settings = data_settings;
	}
}
