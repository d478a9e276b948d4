/*
 * Wraps one image URL with its photo ID, its pixel dimensions and, after download, its bitmap.
 * URLFetcher opens the source and stores the decoded result through setBitmap. As a Comparator it
 * orders holders by width times height, which lets PictureData treat the first entry of a sorted
 * list as low-res and the last as high-res.
 */
package com.calvolia.umash.app.media.datahelper;

import android.graphics.Bitmap;
import android.util.Log;

import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Comparator;

public class URLholder implements Comparator<URLholder>{
	URL source;
	String photoID;
	/**
	 * Both default to 0.0, so the area is 0 and the holder sorts first until the sizes are set.
	 */
	Double width = 0.0;
	Double height = 0.0;
	Bitmap bmap;
	DisplayFragment fragPointer;
	AsyncTaskPortal portal;

	/**
	 * A malformed string leaves source null; URLFetcher then catches the NullPointerException and
	 * still reports the holder, with no bitmap.
	 */
	public URLholder(String google, String photoID, AsyncTaskPortal portal) {
		this.portal = portal;
		try {
			this.source = new URL(google);
		} catch (MalformedURLException e) {
			Log.d("Malformed URL: ",google);
			this.source = null;

		}
		this.photoID = photoID;
	}

	/**
	 * Compares the two arguments only, not this. For example, 100x50 (area 5000) against 80x80
	 * (area 6400) returns -1.
	 */
	@Override
	public int compare(URLholder collect, URLholder collect1) {
		if (collect.getArea() > collect1.getArea()){
			return 1;
		} else if (collect.getArea() < collect1.getArea()){
			return -1;
		} else return 0;

	}

	public double getArea(){
		return width*height;
	}

	public Bitmap getBitmap(){
		return bmap;
	}

	public double getHeight() {
		return height;
	}

	public String getPhotoID() {
		return photoID;
	}

	public AsyncTaskPortal getPortal() {
		return portal;
	}

	public URL getSource() {
		return source;
	}

	public double getWidth() {
		return width;
	}

	public void setBitmap(Bitmap collect){
		this.bmap = collect;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	/**
	 * Double.valueOf throws NumberFormatException on text that is not numeric, and throws on null.
	 */
	public void setHeight(String height) {
		this.height = Double.valueOf(height);
	}

	public void setPhotoID(String photoID) {
		this.photoID = photoID;
	}

	public void setPortal(AsyncTaskPortal portal) {
		this.portal = portal;
	}

	public void setWidth(Double width) {
		this.width = width;
	}

	public void setWidth(String width) {
		this.width = Double.valueOf(width);
	}

}
