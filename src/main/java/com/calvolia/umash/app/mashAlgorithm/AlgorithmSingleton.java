/*
 * Runs background collage generation. A caller sets up the shared instance through the chained
 * setters (with, size, threadPoolSize, collagesToMake) and then calls into with a CollageTarget.
 * into checks and defaults the settings in verify, then queues one AlgorithmTask per requested
 * collage on a fixed thread pool. Each task wraps the mashables, lays them out with
 * RecursiveTreeBuilder and puts them back in input order. On the UI thread each finished task
 * hands its collage to the target and calls onUpdate, which ends the run at the goal. cancel stops
 * the tasks, and onNotifyTaskCancelled resets the state once the last task has left
 * algorithmTasks.
 */
package com.calvolia.umash.app.mashAlgorithm;

import android.os.AsyncTask;
import android.util.Log;

import com.calvolia.umash.app.mashAlgorithm.ToolBox.Unshuffle;
import com.calvolia.umash.app.mashAlgorithm.supercollage.RecursiveTreeBuilder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CollageCancelListener;
import unnamed.RunnableConverter;

public class AlgorithmSingleton {
    /**
     * Built eagerly, and the constructor is private, so getInstance always returns this one
     * object. Settings therefore carry over from run to run, including any defaults that verify
     * has filled in.
     */
    private static AlgorithmSingleton algorithmSingleton = new AlgorithmSingleton();
    private static String TAG = "AlgorithmSingleton";

    /**
     * -1 (the NULL constant) means "not set". verify replaces these values with defaults and keeps
     * the defaults for later runs.
     */
    private int NUMBER_OF_THREADS = -1;
    private int NUMBER_OF_COLLAGES_TO_GENERATE = -1;
    int TARGET_WIDTH = -1;
    int TARGET_HEIGHT = -1;
    private static int NULL = -1;
    ArrayList<Mashable> mashables = null;
    private ExecutorService executor;
    private boolean running = false;
    private boolean cancelRequested = false;
    /**
     * progress counts the collages delivered in the current run and goal is the number queued.
     * Both return to 0 when a run completes or a cancel finishes.
     */
    int progress = -1;
    int goal = -1;
    /**
     * Tasks that have not yet finished or been cancelled. A cancel counts as complete only when
     * this list becomes empty. into swaps in a new list for each run.
     */
    List<AlgorithmTask> algorithmTasks = new ArrayList<>();

    private AlgorithmSingletonStateListener algorithmSingletonStateListener;
    private AlgorithmOnCancelCompleteListener algorithmOnCancelCompleteListener;

    private AlgorithmSingleton() {
    }

    /**
     * Gives each caller its own new list, so the in-place shuffle in runAlgorithm never reorders
     * the shared mashables. The switch on the constant 1 picks the PictureFrameHolder wrapping,
     * and the wrapped items keep the input order.
     */
    static ArrayList<MashableRunnable> convertToAlgoRunnables(ArrayList<Mashable> mashables) {
        synchronized (mashables) {
            //switch of toggles
            ArrayList<MashableRunnable> temp = new ArrayList<>(mashables.size());
            switch (1) {
                //framework runnables
                case 1:
                    for (Mashable mashable : mashables) {
                        temp.add(new PictureFrameHolder(mashable));
                    }
                    break;
                case 2:
                    temp.addAll(RunnableConverter.toRunnables(mashables));
                    break;
                default:
                    break;
            }
            return temp;
        }
    }

    public static AlgorithmSingleton getInstance() {
        return algorithmSingleton;
    }

    /**
     * Clears the cancel flag, the running flag and both counters. The cancel-complete listener is
     * called and then set to null, so it fires for only one cancel. The state listener is told
     * last.
     */
    private void onAlgorithmCancelComplete() {
        this.cancelRequested = false;
        this.running = false;
        this.progress = 0;
        this.goal = 0;
        if (algorithmOnCancelCompleteListener != null) {
            algorithmOnCancelCompleteListener.onCancelComplete();
            algorithmOnCancelCompleteListener = null;
        }
        if (algorithmSingletonStateListener != null) {
            algorithmSingletonStateListener.onCancelRequestComplete();
        }
    }

    /**
     * Called once for each task that leaves through cancellation. The target and listeners hear
     * about it only when the removed task was the last one. If the target has already been
     * collected, the soft reference returns null and only the state reset runs.
     */
    synchronized final void onNotifyTaskCancelled(AlgorithmTask algorithmTask, SoftReference<CollageTarget> targetSoftReference) {
        synchronized (algorithmTasks) {
            Log.e(TAG, "AlgorithmTask has been removed!");
            this.algorithmTasks.remove(algorithmTask);
            if (algorithmTasks.isEmpty()) {
                if (targetSoftReference.get() != null)
                    targetSoftReference.get().onAlgorithmCancelled();
                onAlgorithmCancelComplete();
            }
        }
    }

    /**
     * The picture list is shuffled in place with a Random seeded by rs, and Unshuffle gets a new
     * Random with the same seed, so both see the same random sequence. Each call draws a new seed,
     * so repeated runs give different layouts.
     */
    private static ArrayList<PicDummy> runAlgorithm(ArrayList<MashableRunnable> pictureArray, double canvasWidth, double canvasHeight, double orgX, double orgY, boolean cropped) {
        int rs = new Random().nextInt();
        Collections.shuffle(pictureArray, new Random(rs));

        RecursiveTreeBuilder treeBuilder;

        treeBuilder = new RecursiveTreeBuilder(3, 4, pictureArray, cropped, canvasWidth, canvasHeight, orgX, orgY);

        ArrayList<PicDummy> finalTree = treeBuilder.getFinalOutput();
        Unshuffle.unshuffle(finalTree, new Random(rs));
        return finalTree;
    }
    /**
     * Same steps as above, but the task is passed on to RecursiveTreeBuilder. AlgorithmTask uses
     * this overload.
     */
    static ArrayList<PicDummy> runAlgorithm(ArrayList<MashableRunnable> pictureArray, double canvasWidth, double canvasHeight, double orgX, double orgY, boolean cropped, AlgorithmTask algorithmTask) {
        int rs = new Random().nextInt();
        Collections.shuffle(pictureArray, new Random(rs));

        RecursiveTreeBuilder treeBuilder;

        treeBuilder = new RecursiveTreeBuilder(3, 4, pictureArray, cropped, canvasWidth, canvasHeight, orgX, orgY, algorithmTask);

        ArrayList<PicDummy> finalTree = treeBuilder.getFinalOutput();

        Unshuffle.unshuffle(finalTree, new Random(rs));
        return finalTree;
    }

    public final void setAlgorithmOnCancelCompleteListener(AlgorithmOnCancelCompleteListener algorithmOnCancelCompleteListener) {
        this.algorithmOnCancelCompleteListener = algorithmOnCancelCompleteListener;
    }

    /**
     * Defaults are filled in before the input checks, so they are applied even when this returns
     * false. The thread count defaults to the number of available processors. The collage count
     * defaults to 1 and is capped at 40, so a request for 100 runs 40. Returns false when there is
     * no input or a run is already active.
     */
    private boolean verify() {
        if (NUMBER_OF_THREADS == NULL) {
            NUMBER_OF_THREADS = Runtime.getRuntime().availableProcessors();
        }

        if (NUMBER_OF_COLLAGES_TO_GENERATE == NULL) {
            NUMBER_OF_COLLAGES_TO_GENERATE = 1;
        } else if (NUMBER_OF_COLLAGES_TO_GENERATE > 40) {
            NUMBER_OF_COLLAGES_TO_GENERATE = 40;
        }

        if (TARGET_HEIGHT == NULL) {
            TARGET_HEIGHT = 512; //currently hardcoded size
        }

        if (TARGET_WIDTH == NULL) {
            TARGET_WIDTH = 512;  //currently hardcoded size
        }

        if (mashables == null || mashables.size() == 0)
            return false;

        if (running) return false;

        return true;
    }


    /**
     * A second cancel, or a cancel while nothing runs, only reports failure. Otherwise every
     * listed task gets cancel(true), which may interrupt its worker thread, and the pool is
     * stopped with shutdownNow. Tasks whose status is still PENDING are reported as cancelled here
     * directly.
     */
    public void cancel() {
        if (cancelRequested) {
            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onCancelRequestFailed();
            }
        } else if (!running) {
            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onCancelRequestFailed();
            }
        } else {
            synchronized (algorithmTasks) {
                if (!algorithmTasks.isEmpty()) {
                    this.cancelRequested = true;
                    for (AlgorithmTask algorithmTask : this.algorithmTasks) {
                        //programmatically stop the runnable task
                        Log.e(TAG, "These tasks have been requested to cancel");
                        algorithmTask.cancel(true);
                    }
                }
            }

            //no guarantee that the task has stopped.

            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onCancelRequestInitiated();
            }


            //shut down the executor
            if (executor != null) {
                this.executor.shutdownNow();
            }

            //shutdown all tasks which are not scheduled
            synchronized (algorithmTasks) {
                for (AlgorithmTask algorithmTask : algorithmTasks) {
                    Log.e(TAG, "This tasks status is:" + algorithmTask.getStatus().toString());
                    if (algorithmTask.getStatus() == AsyncTask.Status.PENDING) {
                        onNotifyTaskCancelled(algorithmTask, algorithmTask.targetSoftReference);
                    }
                }
            }
        }
    }


    /**
     * NULL is an acceptable parameter here
     */
    public AlgorithmSingleton collagesToMake(int collagesToMake) {
        // Passing NULL (-1) makes verify use 1 collage. Values above 40 are capped there.
        this.NUMBER_OF_COLLAGES_TO_GENERATE = collagesToMake;
        return this;
    }

    /**
     * When verify rejects the call, the message depends on the state. If a cancel is still in
     * progress, a CollageCancelListener holding a soft reference to the target is installed, and
     * onAlgorithmCancelComplete calls it once the cancel finishes.
     */
    public void into(CollageTarget collageTarget) {
        if (!verify()) {
            if (running) {
                if (cancelRequested) {
                    collageTarget.onAlgorithmFailed("Run request will complete when last request has completely cancelled");
                    Log.e(TAG, "Assigning special listener!");
                    final SoftReference<CollageTarget> targetSoftReference = new SoftReference<>(collageTarget);
                    final CollageCancelListener collageCancelListener = new CollageCancelListener(this, targetSoftReference);
                    this.setAlgorithmOnCancelCompleteListener(collageCancelListener);
                } else {
                    collageTarget.onAlgorithmFailed("A job is already running, you must wait to start a new one!");
                }
            } else {
                collageTarget.onAlgorithmFailed("Check your input parameters!");
            }
        } else {
            // running is set before any task is queued, so a second into during this run fails
            // verify.
            progress = 0;
            goal = NUMBER_OF_COLLAGES_TO_GENERATE;
            running = true;
            collageTarget.onAlgorithmBegin(NUMBER_OF_THREADS, TARGET_WIDTH, TARGET_HEIGHT, NUMBER_OF_COLLAGES_TO_GENERATE);
            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onAlgorithmRequestInitiated();
            }
            algorithmTasks = new ArrayList<>();

            // size of a thread pool is the number of threads we want running
            executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
            CollageTarget targetToBeReferenced = collageTarget;

            for (int i = 0; i < NUMBER_OF_COLLAGES_TO_GENERATE; ++i) {
                // Each task holds the target only through a soft reference, so a running task does
                // not keep a discarded target reachable.
                AlgorithmTask task = new AlgorithmTask(this, new SoftReference<>(targetToBeReferenced), new SoftReference<>(this));
                algorithmTasks.add(task);
                task.executeOnExecutor(executor);
            }
            // Every task is queued: the pool ends once they have run.
            executor.shutdown();
        }
    }

    public boolean isRunning() {
        return running;
    }


    /**
     * Adds one for each delivered collage and ignores the progress argument. Progress is reported
     * only while the count is within goal, and completion fires exactly when it equals goal. For
     * example, with goal 3 the third call reports 3 of 3, then onAlgorithmComplete runs and
     * running is cleared.
     */
    public synchronized void onUpdate(final int progress, final int goal, final CollageTarget collageTarget) {
        this.progress = this.progress + 1;

        if (this.progress <= goal) {
            collageTarget.onAlgorithmProgress(this.progress, goal);
            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onAlgorithmRequestProgress(this.progress);
            }
        }

        if (this.progress == goal) {
            collageTarget.onAlgorithmComplete(NUMBER_OF_THREADS, TARGET_WIDTH, TARGET_HEIGHT, NUMBER_OF_COLLAGES_TO_GENERATE);
            if (algorithmSingletonStateListener != null) {
                algorithmSingletonStateListener.onAlgorithmRequestComplete();
            }
            this.running = false;
            this.progress = 0;
            this.goal = 0;
        }
    }

    public void setAlgorithmSingletonStateListener(AlgorithmSingletonStateListener algorithmSingletonStateListener) {
        this.algorithmSingletonStateListener = algorithmSingletonStateListener;
    }


    public AlgorithmSingleton size(int width, int height) {
        this.TARGET_WIDTH = width;
        this.TARGET_HEIGHT = height;
        return this;
    }


    public AlgorithmSingleton threadPoolSize(int threadPoolSize) {
        this.NUMBER_OF_THREADS = threadPoolSize;
        return this;
    }

    public AlgorithmSingleton with(ArrayList<Mashable> mashables) {
        this.mashables = mashables;
        return this;
    }

    /**
     * Each instance produces one collage. doInBackground ignores its params and reads
     * owner.mashables. The cancel checks before and after the heavy work make a cancelled task
     * return null rather than a result.
     */
    public static class AlgorithmTask extends AsyncTask<ArrayList<MashableRunnable>, Integer, String> {
        final AlgorithmSingleton owner;
        SoftReference<CollageTarget> targetSoftReference;
        SoftReference<AlgorithmSingleton> singletonSoftReference;
        ArrayList<PicDummy> collageData;
        private String TAG = "AlgorithmTask";
        boolean wasCancelled;

        public AlgorithmTask(AlgorithmSingleton owner, SoftReference<CollageTarget> reference, final SoftReference<AlgorithmSingleton> algorithmSingletonSoftReference) {
            this.owner = owner;
            targetSoftReference = reference;
            this.singletonSoftReference = algorithmSingletonSoftReference;
            this.collageData = null;
            this.wasCancelled = false;
        }

        @Override
        protected String doInBackground(ArrayList<MashableRunnable>... params) {
            if (isCancelled()) {
                wasCancelled = true;
                return null;
            }

            // The first six collages of a run get priority 10 (Thread.MAX_PRIORITY). Tasks that
            // start later get 9.
            if (owner.progress < 6) {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            } else {
                Thread.currentThread().setPriority((Thread.MAX_PRIORITY - 1));
            }

            if (this.isCancelled()) {
                wasCancelled = true;
                return null;
            }

            // The layout is placed with its origin at 0,0 over TARGET_WIDTH by TARGET_HEIGHT, with
            // cropping on.
            double orgX = 0;
            double orgY = 0;
            boolean cropped = true;

            collageData = AlgorithmSingleton.runAlgorithm(AlgorithmSingleton.convertToAlgoRunnables(owner.mashables), owner.TARGET_WIDTH, owner.TARGET_HEIGHT, orgX, orgY, cropped, this);

            if (this.isCancelled()) {
                wasCancelled = true;
                return null;
            }
            return "Done";
        }

        /**
         * AsyncTask calls this on the UI thread in place of onPostExecute when the task is
         * cancelled, so the task reports its own removal here.
         */
        @Override
        protected void onCancelled() {
            this.wasCancelled = true;
            if (singletonSoftReference.get() != null) {
                singletonSoftReference.get().onNotifyTaskCancelled(this, targetSoftReference);
            }
        }

        /**
         * A live target first receives the collage data, and then the progress count advances. The
         * task removes itself from algorithmTasks only after onUpdate, so it is not among the
         * tasks a later cancel acts on.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(TAG, "onPostExecute() running hmmmm?");
            //once the computation is done, update the UI thread!

            if (this.isCancelled() || wasCancelled) {
                this.wasCancelled = true;
                owner.onNotifyTaskCancelled(this, this.targetSoftReference);
            } else if (targetSoftReference.get() != null) {
                targetSoftReference.get().onCollageGenerated(this.collageData);
                if (singletonSoftReference.get() != null) {
                    singletonSoftReference.get().onUpdate(singletonSoftReference.get().progress, singletonSoftReference.get().goal, targetSoftReference.get());
                    singletonSoftReference.get().algorithmTasks.remove(this);
                }
            } else {
                // The target is gone: the task leaves the run as a cancelled one would.
                owner.onNotifyTaskCancelled(this, this.targetSoftReference);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            //to update something in the UI thread eg a bar
        }
    }

    /**
     * In a normal run the calls come in this order: onAlgorithmBegin, then onCollageGenerated and
     * onAlgorithmProgress for each collage, then onAlgorithmComplete after the last one. A
     * rejected start gets onAlgorithmFailed, and a cancelled run ends with onAlgorithmCancelled.
     */
    public interface CollageTarget {
        void onAlgorithmBegin(int NUMBER_OF_THREADS, int TARGET_WIDTH, int TARGET_HEIGHT, int NUMBER_OF_COLLAGES_TO_GENERATE);

        void onAlgorithmProgress(int progress, int total);


        void onCollageGenerated(ArrayList<PicDummy> collageList);

        void onAlgorithmComplete(int NUMBER_OF_THREADS, int TARGET_WIDTH, int TARGET_HEIGHT, int NUMBER_OF_COLLAGES_TO_GENERATE);

        void onAlgorithmFailed(String reason);

        void onAlgorithmCancelled();
    }

    public interface AlgorithmOnCancelCompleteListener {
        void onCancelComplete();
    }

    /**
     * Observes the singleton's runs and cancels without being given any collage data. Its
     * callbacks follow the same moments as the target's.
     */
    public interface AlgorithmSingletonStateListener {
        void onAlgorithmRequestInitiated();

        void onAlgorithmRequestProgress(int progress);

        void onAlgorithmRequestComplete();


        void onCancelRequestInitiated();

        void onCancelRequestFailed();

        void onCancelRequestComplete();
    }
}
