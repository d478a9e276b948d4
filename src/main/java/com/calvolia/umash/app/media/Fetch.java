/*
 * Contract for one asynchronous request run under a portal group key.
 */
package com.calvolia.umash.app.media;

public abstract class Fetch {

	/**
	 * This count is added to the group's expected completions before execute is called.
	 */
	public abstract Integer getRequiredNumberOfLiabilities();
	
	public abstract void execute(Integer groupKey, AsyncTaskPortal portal);
}
