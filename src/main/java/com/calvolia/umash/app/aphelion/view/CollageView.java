/*
 * Hosts a Screen in a SurfaceView and drives it through a Renderer bound to this view. init
 * creates both and sizes the renderer's active area from the display. surfaceCreated measures the
 * surface, sizes the Screen, adds it to the renderer and then installs the touch listener, and
 * surfaceDestroyed removes the Screen again. onResume and onPause pass straight to the renderer.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.InputController;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.rendering.Renderer;

public class CollageView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	private Screen mScreen;
	private Renderer mRenderer;
	private Context mContext;
	private InputController mInputController;
	private SurfaceHolder mSurfaceHolder;

	
	public CollageView(Context context) {
		super(context);
		mContext = context;
		this.init();
	}

    public Screen getScreen(){
        return mScreen;
    }
	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		this.init();
	}
	
	
	private void init() {
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		
		mRenderer = new Renderer(this);
		mScreen = new Screen();
		mScreen.setSelectable(false);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();

        ((UMashActivity)mContext).getWindowManager()
                                          .getDefaultDisplay()
                                          .getMetrics(displayMetrics);

        //find action bar height if exists
        TypedArray styledAttributes = mContext.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.actionBarSize }
        );
        // Falls back to 0 when the theme lacks actionBarSize, and recycle returns the TypedArray
        // to the system.
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();


        // Subtracts two action bar heights, so a 1920-pixel display with a 168-pixel bar leaves
        // 1584.
        int height = displayMetrics.heightPixels-actionBarHeight*2;
        int width = displayMetrics.widthPixels;
        
		mRenderer.getActiveDimension().setSize(width,height);
	}
	
	public void onResume() {
		mRenderer.onResume();
	}
	
	
	public void onPause() {
		mRenderer.onPause();
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// mInputController is set in surfaceCreated, which also installs this listener, so it
		// exists before any touch arrives.
		return mInputController.onInput(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Keeps the Screen's size in step with the surface.
		mScreen.getDimension().setSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mRenderer != null)
			mRenderer.surfaceCreated();
		
		// A brief lock of the canvas reads the surface's actual pixel size.
		Canvas canvas = holder.lockCanvas();
		int width = canvas.getWidth();
		int height = canvas.getHeight();
        holder.unlockCanvasAndPost(canvas);
        
        mScreen.getDimension().setSize(width, height);
        mRenderer.add(mScreen);
        
        // Each surface creation makes a new controller bound to the Screen.
        mInputController = new InputController(mContext, mScreen);
		setOnTouchListener(this);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The renderer stops with the surface and starts again when surfaceCreated comes back.
		mRenderer.surfaceDestroyed();
		mRenderer.remove(mScreen);
	}

}
