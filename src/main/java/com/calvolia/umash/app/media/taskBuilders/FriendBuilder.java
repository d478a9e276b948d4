/*
 * Passes its fragment and 0 to TaskBuilder; build accepts any JobData and does nothing with it.
 */
package com.calvolia.umash.app.media.taskBuilders;

import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.TaskBuilder;
import com.calvolia.umash.app.media.datahelper.JobData;

public class FriendBuilder extends TaskBuilder {

	public FriendBuilder(DisplayFragment frag) {
		super(frag, 0);
	}

	@Override
	public void build(JobData model) {
		
	}

}
