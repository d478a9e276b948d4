/*
 * Renders the activity's shared Screen into a TextureView on its own thread and passes touches to
 * an InputController bound to the same Screen. onResume starts the thread. Its loop advances the
 * Screen in fixed ticks of one sixtieth of a second, and after any tick it draws the Screen into
 * an off-screen RGB_565 bitmap and copies that bitmap to the texture. onPause stops the loop and
 * waits for the thread to end. The Screen's monitor guards ticking and rendering, and this view's
 * monitor guards the back buffer against replacement during a frame.
 */
package com.calvolia.umash.app.aphelion.view;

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
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.InputController;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;

/**
 * Provides a two way socket of communication between changes made on the device screen and collage objects.
 */
public class CollageEditorTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, Runnable {

    /**
     * Taken from the activity, so its state is shared, and every tick and render here holds its
     * monitor.
     */
    private Screen mScreen;
    private InputController mInputController;
    private SurfaceTexture surfaceTexture;

    private Paint background;
    /**
     * Replaced under this view's lock by onSurfaceTextureSizeChanged and refreshScreenDimensions.
     */
    private Bitmap backBuffer;
    private Context context;
    /**
     * volatile so the render loop sees the false that onPause writes from another thread.
     */
    private volatile boolean running = false;
    private boolean startOnCreate = true;

    private Thread renderThread;

    public CollageEditorTextureView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public CollageEditorTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The context must be a UMashActivity, or the casts throw ClassCastException.
     */
    private void init() {
        setSurfaceTextureListener(this);
        mScreen = ((UMashActivity)context).getScreen();
        UMashActivity activity = (UMashActivity) context;
        float collageWidth = ((UMashActivity) context).getCollageNest().nestCollage.getDimension().getWidth();
        float collageHeight = ((UMashActivity) context).getCollageNest().nestCollage.getDimension().getWidth();
        float screenWidth = ((UMashActivity) context).getScreen().getDimension().getWidth();
        float screenHeight = ((UMashActivity) context).getScreen().getDimension().getHeight();
        mInputController = new InputController(context, ((UMashActivity)context).getScreen());

        background = new Paint();
        background.setColor(Color.BLUE);
        background.setDither(true);

        surfaceTexture = getSurfaceTexture();
        setOnTouchListener(this);
    }

    /**
     * Resets the screen size to the device point only when the stored size disagrees with the
     * orientation, such as a 1080 by 1920 size in landscape; otherwise nothing changes.
     */
    private void setDimensions(int orientation) {
        Point point = ((UMashActivity)context).getDeviceDimensions();
        int x = point.x;
        int y = point.y;

        if ((orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                | orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && mScreen.getDimension()
                .getHeight() > mScreen.getDimension().getWidth()) {
            mScreen.getDimension().getWidth();
            mScreen.getDimension().getHeight();
            mScreen.getDimension().setSize(x, y);
        }

        if ((orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                | orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && mScreen.getDimension()
                .getWidth() > mScreen.getDimension().getHeight()) {
            mScreen.getDimension().getWidth();
            mScreen.getDimension().getHeight();
            mScreen.getDimension().setSize(x, y);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Clears the selection, stops the loop, then blocks until the thread ends, so no frame is
     * drawn after this returns. A matching onResume must come first, because renderThread is null
     * otherwise.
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
     * Starts a new thread on every call, so calls alternate with onPause to keep a single loop.
     */
    public void onResume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Bitmap.Config conf = Bitmap.Config.RGB_565; // see other conf types
        // The render thread draws a frame holding this view's lock, so the swap waits for it.
        synchronized (this) {
            backBuffer = Bitmap.createBitmap(width, height, conf); // this creates a MUTABLE bitmap
        }

        Collage master = ((UMashActivity)context).getCollageNest().nestCollage;
        float minRatio = Math.min(((float) width) / master.getDimension().getWidth(), ((float) height) / master
                .getDimension().getHeight());
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The InputController's return value decides whether the touch is consumed.
        return mInputController.onInput(event);
    }

    /**
     * The view's lock keeps the render thread from drawing into the buffer while it is swapped. If
     * createBitmap throws IllegalArgumentException, as it does for a zero size, the size is reset
     * once more and creation is retried, and a second failure propagates.
     */
    public synchronized void refreshScreenDimensions(int orientation) {
        setDimensions(orientation);
        Bitmap.Config conf = Bitmap.Config.RGB_565; // see other conf types
        try {
            backBuffer = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(),
                    conf); // this creates a MUTABLE bitmap
        }catch(IllegalArgumentException e){
            setDimensions(orientation);
            backBuffer = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(),
                    conf); // this creates a MUTABLE bitmap
        }
    }

    /**
     * Fixed-step loop: delta counts elapsed time in ticks, and each whole tick runs onTick(1).
     * E.g. 40 ms adds 2.4 ticks: two ticks run and 0.4 carries over.
     */
    public void run() {
        // nanoseconds per tick at 60 ticks per second
        double timePerTick = 1000000000 / 60.0;
        double delta = 0;
        long now;
        long lastTime = System.nanoTime();
        long timer = System.currentTimeMillis();
        int ticks = 0;
        int frames = 0;

        Bitmap.Config conf = Bitmap.Config.RGB_565;
        // Gives the first frame a buffer sized to the Screen.
        backBuffer = Bitmap.createBitmap(mScreen.getDimension().getWidth(), mScreen.getDimension().getHeight(), conf);

        Canvas canvas = new Canvas();

        int screenWidth = ((UMashActivity) context).settings.COLLAGE_WIDTH;
        int screenHeight = ((UMashActivity) context).settings.COLLAGE_HEIGHT;

        synchronized (mScreen.getChildren()) {
            for (Entity e : mScreen.getChildren()) {
            }
        }

        int tealColor = Color.parseColor("#FF009999");
        // The gradient radius is the Screen's shorter side, with teal at the centre and dark blue
        // at the radius; CLAMP keeps dark blue beyond it.
        int outerRadius = mScreen.getDimension().getWidth() > mScreen.getDimension().getHeight() ? (mScreen
                .getDimension().getHeight()) : (mScreen.getDimension().getWidth());
        int darkBlue = Color.parseColor("#FF00004D");

        RadialGradient radialGradient = new RadialGradient(mScreen.getDimension().getWidth()/2, mScreen
                .getDimension().getHeight()/2, outerRadius, tealColor, darkBlue, Shader.TileMode.CLAMP);

        LinearGradient linearGradient = new LinearGradient(0,0,0,mScreen.getDimension()
                .getHeight(),darkBlue,tealColor, Shader.TileMode.CLAMP);

        background.setShader(radialGradient);

        while (running) {

            now = System.nanoTime();
            // Adds the elapsed time in ticks; 25 ms is 1.5 ticks.
            delta += (now - lastTime) / timePerTick;

            // Set only when a tick ran, so a pass with less than one tick owed draws nothing.
            boolean rendered = false;


            // Each tick is one tick long: with 2.4 owed, onTick(1) runs twice.
            while (delta >= 1) {
                ticks++;

                // The Screen's monitor keeps a tick from overlapping a render.
                synchronized (mScreen) {
                    mScreen.onTick(1f);
                    delta--;
                    rendered = true;
                }

            }

            if (rendered) {
                frames++;
                if (isAvailable()) {

                    // Draws off-screen first, then copies to the texture in one lock and post.
                    // This is done only while isAvailable(), since lockCanvas needs a ready
                    // surface. The view's lock keeps a size change from swapping the back buffer
                    // mid-frame.
                    synchronized (this) {
                    canvas.setBitmap(backBuffer);
                // Fills the whole buffer each frame, so nothing from the previous frame shows
                // behind the Screen.
                canvas.drawPaint(background);

                synchronized (mScreen) {
                        mScreen.render(canvas);
                }

                canvas.setBitmap(null);
                Canvas c = lockCanvas();
                c.drawBitmap(backBuffer, 0, 0, null);
                unlockCanvasAndPost(c);
                    }
                }
            }

            // Resets the counters once a second, and adding exactly 1000 keeps the windows from
            // drifting.
            if (System.currentTimeMillis() - timer >= 1000) {
                timer += 1000;
                frames = 0;
                ticks = 0;

            }


            // now is the base for the next pass, so each interval is counted once in delta.
            lastTime = now;
        }
    }
}
