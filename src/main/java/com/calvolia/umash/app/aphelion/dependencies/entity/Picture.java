/*
 * Picture is a canvas entity that fetches its image through Picasso, acting as Picasso's Target,
 * and then scales it toward a pixel budget. When a load succeeds or fails, the matching callback
 * takes the resulting bitmap and computes a scale factor as averagePixelsPerPhoto divided by the
 * bitmap's pixel count. It passes that factor to a BitmapResizeTask, which runs on a static pool
 * shared by every instance. Rendering draws bm through the entity's transformMatrix and adds a
 * tint while the picture is selected. Move and scale gestures adjust the offset and the offset
 * scale factor. reloadBitmap starts the same load again with a new pixel budget.
 */
package com.calvolia.umash.app.aphelion.dependencies.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.interfaces.AsyncDataEntity;
import com.calvolia.umash.app.dependencies.helper.Geometry;
import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.dependencies.listeners.RotateGestureDetector;
import com.calvolia.umash.app.mashAlgorithm.ChrisPic;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapResizeTask;

public class Picture extends Entity implements AsyncDataEntity<Bitmap>, Target {

	/**
	 * The Listener interface which responds when
	 * a picture is loaded successfully.
	 */
	public interface PictureLoadedListener {

		void notifyPictureLoaded();
	}

	// The thread pool shared by every picture instance.
	private static ExecutorService pictureThreadPool = Executors
			.newFixedThreadPool(10);

	private String pathToFile;

	public Bitmap bm;

	public ChrisPic chrisPic;

	public CollageNest home;

	private Paint paint;

	public Context context;

	public float averagePixelsPerPhoto;

	/**
	 * This is static, so it is drawn once for the class and every instance shares the same value.
	 */
	public static int identifier = Geometry.RANDOM.nextInt(999999999);

	/**
	 * It is volatile so that a write from another thread is visible to the render and UI code that
	 * reads it through isDataReady.
	 */
	public volatile boolean bitmapLoaded;

	/**
	 * The sole listener of the picture
	 * after it is loaded
	 */
	public PictureLoadedListener pictureLoadedListener;

	public boolean reAddOnUpdate = false;

	public Picture(Context context, final String pathToFile, CollageNest home,
			final float averagePixelsPerPhoto,
			final PictureLoadedListener pictureLoadedListener) {

		this.context = context;
		this.bitmapLoaded = false;
		this.home = home;
		this.averagePixelsPerPhoto = averagePixelsPerPhoto;
		this.pictureLoadedListener = pictureLoadedListener;
		this.reAddOnUpdate = true;

		this.pathToFile = pathToFile;

		// The path plus a random number forms the tag.
		setTag(this.pathToFile + String.valueOf((int) (Math.random() * 987654321)));

		this.paint = new Paint();
		// The filter draws a translucent colour over the bitmap's pixels; onRenderComplete uses
		// this paint only while the picture is selected.
		paint.setColorFilter(new PorterDuffColorFilter(Color.argb(99, 64, 193,
				244), PorterDuff.Mode.SRC_OVER));

		// RGB_565 stores two bytes per pixel and has no alpha. Picasso later calls onBitmapLoaded
		// or onBitmapFailed on this object.
		Picasso.with(context).load(this.pathToFile)
				.placeholder(2130837910).error(2130837837)
				.config(Bitmap.Config.RGB_565).into(this);
	}

	public Picture(Context context, int resid, CollageNest home) {

		// Loads a fixed remote image instead of a file
		this.context = context;
		this.bitmapLoaded = false;
		this.home = home;
		this.reAddOnUpdate = true;

		Picasso.with(context)
				.load("https://images.example/sample-photo.jpg")
				.into(this);
	}

	public void attachPictureLoadedLisenter(
			PictureLoadedListener pictureLoadedListener) {

		this.pictureLoadedListener = pictureLoadedListener;
	}

	@Override
	public Bitmap getAsyncData() {
		// Returns null until isDataReady reports the bitmap as loaded, even if bm is already set.
		if (isDataReady()) {
			return this.bm;
		}

		return null;
	}

	public Bitmap getBitmap() {
		return bm;
	}

	public ChrisPic getChrisPic() {
		return chrisPic;
	}

	public boolean isBitmapLoaded() {
		return this.bitmapLoaded;
	}

	@Override
	public boolean isDataReady() {
		return bitmapLoaded;
	}

	@Override
	protected boolean isTouchingComplete(float[] pts) {
		// Returns true whatever points are passed in.
		return true;
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		Log.e("Picasso Notify At Picture Instance",
				"Bitmap failed to load, reverting to placeholder");
		// The errorDrawable supplied by Picasso is ignored; a bundled resource is decoded instead
		// and goes through the same resize path as a successful load.
		bm = BitmapFactory.decodeResource(context.getResources(),
				2130837898);

		float origSize = bm.getWidth() * bm.getHeight();
		float optimalScaleFactor = averagePixelsPerPhoto / origSize;

		new BitmapResizeTask(this, optimalScaleFactor).executeOnExecutor(
				pictureThreadPool, new String[0]);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
		// Keep the loaded bitmap
		this.bm = bitmap;

		float origSize = this.bm.getWidth() * this.bm.getHeight();
		// Example: with averagePixelsPerPhoto 250000 and a 1000x1000 bitmap, origSize is 1000000
		// and the factor is 0.25.
		float optimalScaleFactor = averagePixelsPerPhoto / origSize;

		new BitmapResizeTask(this, optimalScaleFactor).executeOnExecutor(
				pictureThreadPool, new String[0]);
	}

	@Override
	public boolean onDoubleTap(MotionEvent detector) {
		if (isSelected()) {
			this.setMarkedForDeselection(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMove(MoveGestureDetector d) {
		final PointF focusDelta = d.getFocusDelta();
		float focusX = focusDelta.x;
		float focusY = focusDelta.y;

		// The screen delta is divided by twice the absolute scale. For example, a 40 px drag at
		// scale 2 moves the offset by 10.
		focusX /= (getAbsoluteScaleFactor() * 2);
		focusY /= (getAbsoluteScaleFactor() * 2);

		this.offset.setX(focusX + offset.getX());
		this.offset.setY(focusY + offset.getY());

		return true;
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}

	@Override
	protected void onRenderComplete(Canvas renderer) {

		// Nothing is drawn until a bitmap has arrived; the unselected case draws with no paint, so
		// no tint is applied.
		if (bm != null) {
			if (!isSelected()) {
				renderer.drawBitmap(bm, transformMatrix, null);
			} else {
				renderer.drawBitmap(bm, transformMatrix, paint);
			}
		}

	}

	@Override
	public boolean onRotate(RotateGestureDetector d) {
		// Rotation gestures are consumed but do not change the picture.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {
		// Pinch scaling compounds: each event multiplies the current offset scale factor by the
		// detector's factor.
		setOffsetScaleFactor(getOffsetScaleFactor() * d.getScaleFactor());
		return true;
	}

	@Override
	protected void onTickComplete(float timeElapsed) {
	}

	public void reloadBitmap(int averagePixelsPerPhoto) {

		// the bitmap has not been loaded yet
		this.bitmapLoaded = false;

		// reset the average pixels
		this.averagePixelsPerPhoto = averagePixelsPerPhoto;

		// Unlike both constructors, a reload leaves reAddOnUpdate false.
		this.reAddOnUpdate = false;

		Picasso.with(context).load(this.pathToFile)
				.placeholder(2130837910).error(2130837837)
				.config(Bitmap.Config.RGB_565).into(this);
	}

	public void removePictureLoadedListener() {

		this.pictureLoadedListener = null;
	}

}
