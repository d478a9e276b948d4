/*
 * Handles picture models: build logs a debug line, then reads the high-resolution source of the
 * picture without keeping it.
 */
package com.calvolia.umash.app.media.taskBuilders;

import android.util.Log;

import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.TaskBuilder;
import com.calvolia.umash.app.media.datahelper.JobData;
import com.calvolia.umash.app.media.datahelper.PictureData;

public class PictureBuilder extends TaskBuilder {

	public PictureBuilder(DisplayFragment frag) {
		super(frag, 0);
	}

	@Override
	public void build(JobData model) {
		Log.d("Picture Builder: ", "Build");
		// Any model that is not PictureData makes this cast throw ClassCastException.
		PictureData pModel = (PictureData) model;
		pModel.getHighRes().getSource();
		
	}

}
