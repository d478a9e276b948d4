/*
 * Uploads a bitmap to Facebook on a given session. The bitmap is compressed to JPEG, and then the
 * constructor itself starts two asynchronous requests: a photo upload with the caption and a post
 * to graphPath. Each request reports to its own callback, which holds this publisher. The Fetch
 * hooks add no work of their own.
 */
package com.calvolia.umash.app.media.fbpublishers;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.Fetch;

import java.io.ByteArrayOutputStream;

import unnamed.PhotoUploadCallback;
import unnamed.PhotoPostCallback;

public class FBPhotoPublisher extends Fetch {

	
	Session session;
	
	public FBPhotoPublisher(Session session, Bitmap bm, String graphPath, String defaultMessage) {
		
		//COMPRESS BITMAP TO JPEG BYTES
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		
		//BUILD PARAMS FROM IT
		Bundle params = new Bundle();
		params.putString("method", "photos.upload");
		params.putByteArray("picture", byteArray);
		params.putString("caption", defaultMessage);
		
		this.session = session;
		
		Request photoRequest = Request.newUploadPhotoRequest(session, bm, new PhotoUploadCallback(this));
		// The caption goes into the upload request's own parameters, so it travels with the photo.
		photoRequest.getParameters().putString("caption", defaultMessage);
		Request.executeBatchAsync(photoRequest);
		
		//POST REQUEST
		Request.executeBatchAsync(Request.newPostRequest(session, graphPath, null, new PhotoPostCallback(this)));
	}

	@Override
	public void execute(Integer i, AsyncTaskPortal fb) {

	}

	@Override
	public Integer getRequiredNumberOfLiabilities() {
		return 0;
	}

}
