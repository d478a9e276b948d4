/*
 * Registers with TaskBuilder using the fragment and a second argument of 0; build only writes a
 * debug log line and leaves the model untouched.
 */
package com.calvolia.umash.app.media.taskBuilders;

import android.util.Log;

import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.TaskBuilder;
import com.calvolia.umash.app.media.datahelper.JobData;

public class AlbumBuilder extends TaskBuilder {

	public AlbumBuilder(DisplayFragment frag) {
		super(frag, 0);
		
	}

	@Override
	public void build(JobData model) {
		Log.d("Album Builder: ", "Build");
	}

}
