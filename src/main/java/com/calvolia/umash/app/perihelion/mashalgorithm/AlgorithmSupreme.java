package com.calvolia.umash.app.perihelion.mashalgorithm;

import android.util.Log;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.mashAlgorithm.Mashable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.mashAlgorithm.PictureFrameHolder;
import com.calvolia.umash.app.mashAlgorithm.ToolBox.Unshuffle;
import com.calvolia.umash.app.mashAlgorithm.supercollage.RecursiveTreeBuilder;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bolts.Task;
import bolts.TaskCompletionSource;

import unnamed.ConvertStep;
import unnamed.FinishStep;
import unnamed.GenerateCollageTask;
import unnamed.RunAlgorithmStep;

/**
 * Singleton that runs the collage generation algorithm on a thread pool.
 */
public class AlgorithmSupreme {
	
	/**
	 * Created eagerly when the class loads; getInstance always returns this one instance.
	 */
	private static AlgorithmSupreme algorithmSupreme = new AlgorithmSupreme();
	
	/**
	 * -1 marks the settings below as not yet given by run(Collage, ...).
	 */
	private static int NULL = -1;
	
	private int NUMBER_OF_THREADS = NULL;
	public int TARGET_WIDTH = NULL;
	public int TARGET_HEIGHT = NULL;
	public int NUMBER_OF_COLLAGES_TO_GENERATE = NULL;
	
	public boolean doRefresh = false;
	public boolean doDismiss = false;
	
	public boolean running = false;
	
	public ArrayList<Mashable> mashables = null;
	public List<ArrayList<PicDummy>> enqueue;
	
	
	// Stuff to compute
	public ExecutorService executor;
	
	private List<TaskCompletionSource> runningTaskSources = new ArrayList<>();
	
	
	private AlgorithmSupreme() {
		
	}
	
	public static ArrayList<MashableRunnable> convertToAlgoRunnables(ArrayList<Mashable> listToConvert) {
		// Holds the list's lock so other code synchronizing on the same list cannot change it
		// during the copy.
		synchronized(listToConvert) {
			ArrayList<MashableRunnable> output = new ArrayList<>(listToConvert.size());
		
			for(Mashable curPic : listToConvert) {
				output.add((new PictureFrameHolder(curPic)));
			}
		
			return output;
		}
	}
	
	public final Task<ArrayList<PicDummy>> generateCollage() {
		final TaskCompletionSource source = new TaskCompletionSource();
		// Registered so cancel() can reach it until run() replaces the list.
		runningTaskSources.add(source);
		
		// executor is only set by run(Collage, ...), so that must be called first.
		Task.<Void>forResult(null).continueWith(new GenerateCollageTask(this, source), executor);
		
		return source.getTask();
	}
	
	public static AlgorithmSupreme getInstance() {
		return algorithmSupreme;
	}
	
	private void run() {
		// run(Collage, ...) has already turned away a call during a run that is no refresh. A
		// refresh cancels the pending sources before starting again.
		cancel();
		running = true;
		// A fresh list, so the sources just cancelled are not cancelled again next time.
		runningTaskSources = new ArrayList<>();
		
		// These steps run in order on the background executor, not on the fixed pool.
		Task.<Void>forResult(null)
		.onSuccess(new RunAlgorithmStep(this), Task.BACKGROUND_EXECUTOR)
		.onSuccess(new ConvertStep(this), Task.BACKGROUND_EXECUTOR)
		.continueWith(new FinishStep(this), Task.BACKGROUND_EXECUTOR);
	}
	
	public static ArrayList<PicDummy> runAlgorithm(ArrayList<MashableRunnable> toFill,
			double targetWidth, double targetHeight, double pixTakenX, double pixTakenY, boolean orientSensitive) {
		// memorize the shuffle seed to enable the ability to undo it
		int randomShuffleSeed = new Random().nextInt();
		// toFill is shuffled in place and stays shuffled for the caller; only the returned list is
		// put back into order.
		Collections.shuffle(toFill, new Random(randomShuffleSeed));
		
		// Algorithm begins
		RecursiveTreeBuilder recurBuilder = new RecursiveTreeBuilder(3, 4, toFill, orientSensitive, targetWidth, targetHeight, pixTakenX, pixTakenY);
		ArrayList<PicDummy> finalOutputRec = recurBuilder.getFinalOutput();
		
		// put the shuffle back into the order it originally was in
		Unshuffle.unshuffle(finalOutputRec, new Random(randomShuffleSeed));
		
		return finalOutputRec;
	}
	
	public void cancel() {
		for (TaskCompletionSource source: runningTaskSources) {
			source.trySetCancelled();
		}
	}
	
	public void enqueueSavedCollages(List<ArrayList<PicDummy>> outputList) {
		enqueue = outputList;
	}
	
	public void run(Collage collage, int widthPixads, int heightPixads, int numThreads, int maintain, boolean refresh, boolean dismiss) {
		// A call during a run is ignored unless it is a refresh, so the run keeps its pictures,
		// settings and pool.
		if (refresh == false && running == true) {
			Log.e("AlgorithmSupreme", "Refill is already underway");
			return;
		}
		// convert the List of Entities (Collage children) to ArrayList
		// of Mashables
		ArrayList<Mashable> collageChildren = new ArrayList<>();
		for(Entity curEntity : collage.getChildren()) {
			// Every child must be a Picture, or the cast throws ClassCastException.
			collageChildren.add(((Picture)curEntity).getChrisPic());
		}
		
		mashables = collageChildren;
		TARGET_WIDTH = widthPixads;
		TARGET_HEIGHT = heightPixads;
		NUMBER_OF_THREADS = numThreads;
		NUMBER_OF_COLLAGES_TO_GENERATE = maintain;
		doRefresh = refresh;
		doDismiss = dismiss;
		
		// Each call creates a new pool and lets the last one end. numThreads must be positive, or
		// newFixedThreadPool throws IllegalArgumentException.
		if (executor != null) executor.shutdown();
		executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
		
		// Run the algorithm tasks so we can get the collage data
		run();
	}
	
}
