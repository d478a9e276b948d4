/*
 * Receiver for two parallel lists: the names come first, then the IDs.
 */
package com.calvolia.umash.app.media.datahelper;

import java.util.ArrayList;

public interface HasTags {
	public void takeTags(ArrayList<String> stringArray, ArrayList<String> idArray);
}
