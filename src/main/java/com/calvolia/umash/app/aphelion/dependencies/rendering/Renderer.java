/*
 * Runs a background loop that advances a shared list of Renderables at a fixed 30 ticks per second
 * and redraws them all onto the SurfaceView's canvas after each batch of ticks. Other threads add
 * and remove renderables, while the loop ticks and draws them; every access to the list
 * synchronizes on the list itself. onResume sets running and starts a fresh thread. onPause and
 * requestExitAndWait clear running and join that thread. The constructor starts the thread at
 * once, and the surface callbacks stop the loop or restart it as the surface comes and goes.
 */
package com.calvolia.umash.app.aphelion.dependencies.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calvolia.umash.app.aphelion.dependencies.Settings;
import com.calvolia.umash.app.dependencies.helper.Dimension;

import java.util.LinkedList;
import java.util.List;

/** A Renderer usually renders animation using a List of Renderables */
public class Renderer implements Runnable
{
	private SurfaceView surfaceView;

	private SurfaceHolder surfaceHolder;
	private Thread renderThread;
	/**
	 * Volatile so that the loop's while check sees a false written by the UI thread in onPause or
	 * requestExitAndWait.
	 */
	private volatile boolean running;
	/**
	 * True only inside the constructor; once cleared, setSurfaceView knows a thread was started
	 * and pauses it before restarting.
	 */
	private boolean startOnCreate;

	private List<Renderable> renderableList;

	/**
	 * The same object is resized to the canvas width and height on every drawn frame, so
	 * getActiveDimension reflects the most recent frame.
	 */
	private Dimension dimension;

	private Paint background;

	public Renderer(SurfaceView surfaceView)
	{
		this.surfaceView = surfaceView;

		this.surfaceHolder = surfaceView.getHolder();

		renderThread = null;
		running = false;

		startOnCreate = true;

		// Drawn with drawPaint at the start of each frame, so it fills the whole canvas and wipes
		// the previous frame; a new Paint is black.
		background = new Paint();
		background.setDither(true);

		dimension = new Dimension();

		renderableList = new LinkedList<Renderable>();

		// The render thread starts here, before any renderable is added; the loop then runs over
		// an empty list.
		if(startOnCreate)
		{
			onResume();
			startOnCreate = false;
		}
	}

	/**
	 * Waits for the list lock, so an insert never lands in the middle of a tick or draw pass; the
	 * new renderable joins from the next pass.
	 */
	public boolean add(Renderable renderable)
	{
		synchronized(renderableList)
		{
			return renderableList.add(renderable);
		}
	}

	public Dimension getActiveDimension()
	{
		return dimension;
	}

	/**
	 * Expects a thread started by onResume, since it joins renderThread and then sets it to null.
	 */
	public void onPause()
	{
		running = false;

		// Blocks until the render thread has finished
        try { renderThread.join(); } catch (InterruptedException e) { e.printStackTrace(); }

		renderThread = null;
	}

	/**
	 * A new Thread is made on each call because a finished Thread cannot be started again.
	 */
	public void onResume()
	{
		running = true;

		renderThread = new Thread(this);
		renderThread.start();
	}

	/**
	 * Returns false when the renderable is not in the list; otherwise removes its first occurrence
	 * once no pass is iterating.
	 */
	public boolean remove(Renderable renderable)
	{
		synchronized(renderableList)
		{
			return renderableList.remove(renderable);
		}
	}

	/**
	 * notify is called while holding the thread's monitor, as Object.notify requires; the join
	 * then blocks until run returns after seeing running as false.
	 */
	public void requestExitAndWait()
	{
		synchronized (renderThread)
		{
			running = false;
			renderThread.notify();
		}
		try
		{
			renderThread.join();
		}
		catch (InterruptedException e)
		{
			// Restore the interrupt flag of the waiting thread
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Fixed-step loop: the elapsed time is turned into owed ticks, the whole ticks are run, and
	 * one frame is drawn if any tick ran; the loop does not sleep between passes.
	 */
	public void run()
	{
		long lastTick = System.nanoTime();

		long lastLog = System.currentTimeMillis();
		int frames = 0;
		int ticks = 0;

		double deltaTicks = 0;
		// One tick is 1,000,000,000 / 30 ≈ 33,333,333 ns.
		final double nsPerTick = 1000000000.0/30; // 30 ticks every second

		Canvas canvas;

		while(running)
		{
			long now = System.nanoTime();

			// For example, 50 ms since the last pass adds 50,000,000 / 33,333,333 = 1.5 owed
			// ticks.
			deltaTicks += (now - lastTick)/nsPerTick;
			lastTick = now;

			/* Handle logic and physics */

			boolean rendered = false; // is true if should render

			// After a stall several ticks run before one render, each one tick long: with 2.5
			// owed, onTick(1) runs twice.
			while(deltaTicks >= 1.0)
			{
				ticks+= 1;

				synchronized (renderableList)
				{
					for(Renderable renderable : renderableList)
					{
						renderable.onTick(1f);
					}

					rendered = true;
					
					// Only one whole tick is subtracted, so the fraction carries over: 1.5 owed
					// runs one tick and leaves 0.5 for the next pass.
					deltaTicks-=1;
				}
			}

			/* Render */

			if(rendered)
			{
				// A frame is drawn only on passes that ran at least one tick, so at most about 30
				// frames per second are drawn.
				frames+= 1;

                // While the surface is not valid the frame is skipped, but the ticks have already
                // run, so the logic keeps advancing without drawing.
                if(surfaceHolder.getSurface().isValid())
                {
	                try
	                {
		                // If lockCanvas returns null, canvas.getWidth throws the
		                // NullPointerException caught below and unlockCanvasAndPost is not
		                // reached.
		                canvas = surfaceHolder.lockCanvas();
	        
		    	        dimension.setSize(canvas.getWidth(), canvas.getHeight());
		        
		    	        canvas.drawPaint(background); // repainting
		        
		    	        // Renderables draw in list order, so a later one paints over an earlier
		    	        // one.
		    	        synchronized(renderableList)
		    	        {
		    		        for(Renderable renderable : renderableList)
		    		        {
		    			        renderable.render(canvas);
		    		        }
		    	        }
		        
		    	        surfaceHolder.unlockCanvasAndPost(canvas);
	                }
	                catch(NullPointerException e)
	                {
		                // The frame is dropped and the loop goes on to the next pass.
		                Log.e("Returned Canvas is null", "Exiting...");
	                }
                }
			}

			/* Reset the per-second frame and tick counters */

			if((System.currentTimeMillis() - lastLog) >= 1000)
			{
				// Advancing by exactly 1000 instead of setting it to the current time keeps the
				// windows on whole-second steps even when a check runs late.
				lastLog += 1000;

				if(Settings.LOGGING_RENDERER == Settings.TRUE)
				{
				}

				frames = 0;
				ticks = 0;
			}
		}
	}

	public void setSurfaceView(SurfaceView surfaceView)
	{
		// Skipped only while startOnCreate is still true, which is not the case after the
		// constructor returns.
		if(!startOnCreate) this.onPause();

		this.surfaceView = surfaceView;

		this.surfaceHolder = surfaceView.getHolder();

		// Starts a new thread that draws through the new holder.
		this.onResume();
	}

	public void surfaceChanged(int width, int height)
	{}

	public void surfaceCreated()
	{
		// surfaceDestroyed cleared the holder; the thread from the constructor may still run.
		this.surfaceHolder = surfaceView.getHolder();
		// A loop that is still running keeps going with the fresh holder instead of being joined
		// by a second thread.
		if(!running) this.onResume();
	}

	public void surfaceDestroyed()
	{
		// The loop is stopped and joined before the holder is cleared, so it does not draw through
		// the holder once it is null.
		this.requestExitAndWait();

		this.surfaceHolder = null;
	}
}
