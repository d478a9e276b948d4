/*
 * Runs a dedicated thread that advances a shared Screen at a fixed 60 ticks per second and draws
 * it after each batch of ticks. Construction takes the Screen from the hosting activity, routes
 * touches to an InputController and starts the thread at once. onPause stops and joins the thread,
 * and onResume starts a new one. Each frame renders the Screen into an offscreen bitmap, then
 * paints a gradient and that bitmap onto the surface. Ticking and rendering both lock on the
 * Screen.
 */
package com.calvolia.umash.app.aphelion.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.InputController;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.rendering.Colors;

public class UMashSurfaceView
	extends SurfaceView
	implements SurfaceHolder.Callback, View.OnTouchListener, Runnable
{
	private SurfaceHolder surfaceHolder = null;
	private Thread thread = null;
	/**
	 * Volatile so the loop thread sees the false written by onPause and exits.
	 */
	private volatile boolean running = false;
	private Paint background;
	private InputController mInputController;
	private Screen mScreen;
	private Context context;
	private boolean startOnCreate = true;

	public UMashSurfaceView( Context context )
	{
		super( context );

		this.context = context;

		init();
	}

	public UMashSurfaceView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		this.context = context;

		init();
	}

	private void init()
	{
		surfaceHolder = getHolder();

		// The context must be a UMashActivity, or this cast throws.
		mScreen = ( (UMashActivity) context ).getScreen();

		background = new Paint();
		background.setDither( true );

		mInputController = new InputController( context, ( (UMashActivity) context ).getScreen() );

		this.setOnTouchListener( this );

		// The thread starts during construction, possibly before the surface exists, which is why
		// run checks the surface's validity before drawing.
		if( this.startOnCreate == true )
		{
			this.onResume();
			this.startOnCreate = false;
		}
	}

	public void onPause()
	{
		this.running = false;
		try
		{
			// Blocks the caller until run's loop finishes its current pass.
			this.thread.join();
		}
		catch( InterruptedException e )
		{
			e.printStackTrace();
		}

		this.thread = null;
	}

	public void onResume()
	{
		this.running = true;
		this.thread = new Thread( this );
		this.thread.start();
	}

	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		return mInputController.onInput( event );
	}

	@Override
	public void surfaceCreated( SurfaceHolder holder )
	{
	}

	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
	{
		// Vertical gradient over the new surface height; CLAMP repeats the end colours beyond it.
		background.setShader( new LinearGradient( 0, 0, 0, height, Color.rgb( 23, 47, 54 ),
			Color.rgb( 14, 27, 31 ), Shader.TileMode.CLAMP ) );
	}

	@Override
	public void surfaceDestroyed( SurfaceHolder holder )
	{
	}

	@Override
	public void run()
	{
		long lastTime = System.nanoTime();
		final double amountOfTicks = 60.0;
		// About 16,666,667 ns per tick.
		double nanosecondsPerTick = 1000000000 / amountOfTicks;
		int frames = 0;
		int ticks = 0;
		long lastTimer = System.currentTimeMillis();
		double delta = 0;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap buffer = Bitmap.createBitmap( mScreen.getDimension().getWidth(),
			mScreen.getDimension().getHeight(), conf );
		Canvas canvas = new Canvas();

		int COLLAGE_WIDTH = ( (UMashActivity) context ).settings.COLLAGE_WIDTH;
		int COLLAGE_HEIGHT = ( (UMashActivity) context ).settings.COLLAGE_HEIGHT;

		// Center every child on the screen
		synchronized( mScreen.getChildren() )
		{
			for( Entity entity : mScreen.getChildren() )
			{
  			// Integer halves: a width of 1080 and a collage width of 800 give x = 540 - 400 = 140.
  			entity.getPosition().setX( ( ( mScreen.getDimension().getWidth() / 2 ) - ( COLLAGE_WIDTH / 2 ) ) );
  			entity.getPosition().setY( ( ( mScreen.getDimension().getHeight() / 2 ) - ( COLLAGE_HEIGHT / 2 ) ) );
			}
		}

		while( running )
		{
			long now = System.nanoTime();
			boolean didTick = false;

			// Elapsed time is converted to ticks. A 50 ms gap adds about 3.0, so three ticks run
			// before one draw.
			delta = delta + ( ( now - lastTime ) / nanosecondsPerTick );
			while( delta >= 1 )
			{
				ticks++;

				synchronized( mScreen )
				{
					// Each tick is one tick long, whatever backlog remains.
					mScreen.onTick( 1f );
					delta -= 1;
					didTick = true;
				}
			}

			// A frame is drawn only after at least one tick in this pass.
			if( didTick == true )
			{
				frames++;

				if( surfaceHolder.getSurface().isValid() )
				{
					Canvas c = surfaceHolder.lockCanvas();

					// Render to virtual canvas
					canvas.setBitmap( buffer );
					canvas.drawPaint( Colors.GREYISH );

					synchronized( mScreen )
					{
						mScreen.render( canvas );
					}

					// Render to android canvas
					canvas.setBitmap( null );
					c.drawPaint( background );
					// The bitmap is drawn unscaled at the origin, so the gradient shows wherever
					// the surface extends beyond the Screen's dimensions.
					c.drawBitmap( buffer, 0, 0, null );
					surfaceHolder.unlockCanvasAndPost( c );
				}
			}

			if( System.currentTimeMillis() - lastTimer >= 1000 )
			{
				// Adding 1000 rather than resetting to now keeps the one-second windows from
				// drifting.
				lastTimer += 1000;
				frames = 0;
				ticks = 0;
			}

			lastTime = now;
		}
	}
}
