/*
 * Hosts an editable collage on a TextureView: the Collage is added as a child of the Screen,
 * touches go to an InputController, and a dedicated thread renders. onResume starts that thread
 * and onPause stops and joins it, so onResume must come first. The thread advances the Screen at a
 * fixed 60 ticks a second, draws the background and the Screen into an RGB_565 off-screen bitmap,
 * then copies that bitmap onto the view's canvas. Size changes and refreshScreenDimensions swap
 * that bitmap under the view's lock, and Screen ticks and drawing run under the Screen's own lock.
 */
package com.calvolia.umash.app.perihelion.views;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.calvolia.umash.app.aphelion.dependencies.InputController;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;

public class CollageEditorTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, Runnable {

	private SurfaceTexture surfaceTexture;
	
	private Thread renderThread;
	private volatile boolean running;

	private Context context;
	
	private Screen mScreen;
	private Collage mCollage;
	
	private InputController mInputController;
	
	private Paint backgroundPaint;
	
	private Bitmap doubleBufferBitmap;

	public CollageEditorTextureView(Context context, Collage setupCollage, Screen objectBoard) {
		super(context);
		this.context = context;
		
		this.running = false;
		
		init(setupCollage, objectBoard);
	}

	public CollageEditorTextureView(Context context, AttributeSet attrs, Collage setupCollage, Screen objectBoard) {
		super(context, attrs);
		this.context = context;
		
		this.running = false;
		
		init(setupCollage, objectBoard);
	}
	
	private void init(Collage setupCollage, Screen objectBoard) {
		setSurfaceTextureListener(this);
		
		mScreen = objectBoard;
		mCollage = setupCollage;
		
		mScreen.addChild(mCollage);
		
		mInputController = new InputController(context, mScreen);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.BLUE);
		backgroundPaint.setDither(true);
		
		surfaceTexture = getSurfaceTexture();
		
		setOnTouchListener(this);
	}
	
	/**
	 * When the rotation is landscape but the Screen is taller than wide, or portrait but wider
	 * than tall, the Screen size is reset to the device dimensions from the hosting activity,
	 * which must be a UMashPerihelionActivity; otherwise the size is kept.
	 */
	private void setDimensions(int rotation) {
		// get the devices dimensions
		Point deviceDimensions = ((UMashPerihelionActivity)context).getDeviceDimensions();
		
		int deviceWidth, deviceHeight;
		deviceWidth = deviceDimensions.x;
		deviceHeight = deviceDimensions.y;
		
		// check for changed display orientation (landscape or portrait)
		if(((rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) | 
				(rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) && 
				(mScreen.getDimension().getHeight() > mScreen.getDimension().getWidth())) {
			int tempWidth, tempHeight;
			tempWidth = mScreen.getDimension().getWidth();
			tempHeight = mScreen.getDimension().getHeight();
			mScreen.getDimension().setSize(deviceWidth, deviceHeight);
		}
		if(((rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) | 
				(rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) && 
				mScreen.getDimension().getWidth() > mScreen.getDimension().getHeight()) {
			int tempWidth, tempHeight;
			tempWidth = mScreen.getDimension().getWidth();
			tempHeight = mScreen.getDimension().getHeight();
			mScreen.getDimension().setSize(deviceWidth, deviceHeight);
		}
	}
	
	/**
	 * Checks if the thread is updating the UI
	 * @return true while the render thread is running
	 */
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Deselects first, then clears running so the loop exits after its current pass; join waits
	 * for that, so no frame is drawn after this returns.
	 */
	public void onPause() {
		mInputController.deselectCurrentEntity();
		
		running = false;
		try {
			renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		renderThread = null;
	}
	
	/**
	 * Each call starts a new render thread, and onPause stops only the one last stored here.
	 */
	public void onResume() {
		Log.e("CollageEditorTextureView", "onResume() has been called.");
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning true lets the view release the SurfaceTexture.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Bitmap.Config config = Bitmap.Config.RGB_565;
        // The render thread draws a frame holding this view's lock, so the swap waits for it.
        synchronized (this) {
        	doubleBufferBitmap = Bitmap.createBitmap(width, height, config);
		}
        
        float widthRatio, heightRatio, scaleX, scaleY;

        Collage nestCollage = mCollage;
		widthRatio = (float) width / nestCollage.getDimension().getWidth();
		heightRatio = (float) height / nestCollage.getDimension().getHeight();

		scaleX = scaleY = Math.min(widthRatio, heightRatio);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mInputController.onInput(event);
	}
	
	/**
	 * Holds the view's lock so the buffer is not replaced while the render thread draws into it.
	 * createBitmap throws IllegalArgumentException for a width or height of zero or less; the
	 * catch recomputes the dimensions and tries once more, and a second failure propagates.
	 */
	public synchronized void refreshScreenDimensions(int rotation) {
		// re-get the dimensions
		setDimensions(rotation);
		
		// re-make the double buffer bitmap 
		Bitmap.Config config = Bitmap.Config.RGB_565;
		try {
			doubleBufferBitmap = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(), config);
		} catch(IllegalArgumentException e) {
			// retry once with freshly set dimensions
			setDimensions(rotation);
			doubleBufferBitmap = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(), config);
		}
	}
	
	@Override
	public void run() {
		Canvas canvas;
		long beforeTime = System.nanoTime();
		long afterTime;
		// Nanoseconds per tick at 60 ticks a second, about 16,666,667.
		double OPTIMAL_TIME = 1000000000.0 / 60;
		double timeAccumulator = 0;
		
		int frames = 0;
		int ticks = 0;
		long lastTimer = System.currentTimeMillis();
		
		// set up a double buffer to reduce flickering
		Bitmap.Config config = Bitmap.Config.RGB_565;
		// Sized to the Screen, replacing any buffer made by an earlier size change.
		doubleBufferBitmap = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(), config);
		canvas = new Canvas();
		
		// gradient colors, from teal to dark blue
		int color1 = Color.parseColor("#FF009999");
		int color2 = Color.parseColor("#FF00004D");
		
		// creates the background for this Editor
		RadialGradient radial = null;
		// makes sure the radial aspect is always contained in the Collage
		if(mScreen.getDimension().getWidth() > mScreen.getDimension().getHeight()) {
			radial = new RadialGradient(
					mScreen.getDimension().getWidth() / 2, 
					mScreen.getDimension().getHeight() / 2, 
					mScreen.getDimension().getHeight(), 
					color1, 
					color2, 
					Shader.TileMode.CLAMP);
		} else {
			radial = new RadialGradient(
					mScreen.getDimension().getWidth() / 2, 
					mScreen.getDimension().getHeight() / 2, 
					mScreen.getDimension().getWidth(), 
					color1, 
					color2, 
					Shader.TileMode.CLAMP);
		}
		LinearGradient linear = new LinearGradient(0, 0, 0, mScreen.getDimension().getHeight(), color2, color1, Shader.TileMode.CLAMP);
		// With the radial shader set, drawPaint fills the whole buffer with the gradient each
		// frame, clearing the previous frame.
		backgroundPaint.setShader(radial);
		
		// main loop
		while(running) {
			afterTime = System.nanoTime();
			// Elapsed time is counted in ticks owed, e.g. 25 ms adds 1.5; the fraction left after
			// the inner loop carries to the next pass.
			timeAccumulator += (afterTime - beforeTime) / OPTIMAL_TIME;
			
			boolean shouldRender = false;
			while(timeAccumulator >= 1) {
				++ticks;
				synchronized(mScreen) {
					// One tick per period owed: with 2.5 owed it calls onTick(1) twice.
					mScreen.onTick(1f);
				}
				
				shouldRender = true;
				--timeAccumulator;
			}
			
			if(shouldRender) {
				++frames;
				// Ticks advance even while the SurfaceTexture is unavailable; only the drawing is
				// skipped.
				if(isAvailable()) {
					
					// save data to double buffer to reduce flickering; the view's lock keeps a size
					// change from swapping it mid-frame
					synchronized(this) {
					canvas.setBitmap(doubleBufferBitmap);
					canvas.drawPaint(backgroundPaint);
					synchronized(mScreen) {
						mScreen.render(canvas);
					}
					// Detaches the buffer so the canvas does not hold it after the frame.
					canvas.setBitmap(null);
					// display double buffer bitmap to screen
					Canvas gameCanvas = lockCanvas();
					gameCanvas.drawBitmap(doubleBufferBitmap, 0, 0, null);
				    unlockCanvasAndPost(gameCanvas);
					}
				}
			}
			// The next pass measures only the time since this one.
			beforeTime = afterTime;
			
			// Counts of frames and ticks in the last second; adding 1000 instead of taking the
			// current time keeps each window exactly one second long.
			if (System.currentTimeMillis() - lastTimer >= 1000) {
				lastTimer += 1000;
				frames = 0;
				ticks = 0;
			}
		}
	}
	
}
