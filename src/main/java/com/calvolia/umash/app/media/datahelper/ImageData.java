/*
 * Job result that wraps one decoded bitmap, which is null when the download failed.
 */
package com.calvolia.umash.app.media.datahelper;

import android.graphics.Bitmap;

public class ImageData extends JobData {

	Bitmap bitmap;

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getImage() {
		return bitmap;
	}
}
