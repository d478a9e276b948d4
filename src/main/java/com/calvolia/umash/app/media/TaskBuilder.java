/*
 * Base for callbacks that AsyncTaskPortal runs once, with the last result, when the group's
 * expected completions reach zero.
 */
package com.calvolia.umash.app.media;

import com.calvolia.umash.app.media.datahelper.JobData;

public abstract class TaskBuilder {
	DisplayFragment fragment;
	Integer uniqueIdentifer;
	
	public TaskBuilder(DisplayFragment fragment, Integer uniqueIdentifer){
		this.fragment = fragment;
		this.uniqueIdentifer = uniqueIdentifer;
	}
	
	public abstract void build(JobData results);
}
