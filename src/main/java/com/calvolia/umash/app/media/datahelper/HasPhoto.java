/*
 * Receiver for a whole PictureData, such as an album's cover.
 */
package com.calvolia.umash.app.media.datahelper;

public interface HasPhoto {
	public void takePhoto(PictureData photo);
}
