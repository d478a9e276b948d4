package com.calvolia.umash.app.mashAlgorithm;

import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * One collage job. The target and singleton are reached only through soft references; if either
 * has been collected, its callback is skipped.
 */
public class AlgorithmSingleton$AlgorithmTask extends AsyncTask<ArrayList<MashableRunnable>, Integer, String> {
        final AlgorithmSingleton owner;
        SoftReference<AlgorithmSingleton$CollageTarget> targetSoftReference;
        SoftReference<AlgorithmSingleton> singletonSoftReference;
        ArrayList<PicDummy> collageData;
        private String TAG = "AlgorithmTask";
        boolean wasCancelled;

        public AlgorithmSingleton$AlgorithmTask(AlgorithmSingleton owner, SoftReference<AlgorithmSingleton$CollageTarget> reference, final SoftReference<AlgorithmSingleton> algorithmSingletonSoftReference) {
            this.owner = owner;
            targetSoftReference = reference;
            this.singletonSoftReference = algorithmSingletonSoftReference;
            this.collageData = null;
            this.wasCancelled = false;
        }

        @Override
        protected String doInBackground(ArrayList<MashableRunnable>... params) {
            // Cancellation is checked before and after the long builder call. A cancel during the
            // build is seen only afterwards, and the collage is then discarded.
            if (isCancelled()) {
                wasCancelled = true;
                return null;
            }

            // Collages started while progress is below 6 run at top priority; later ones run one
            // step lower.
            if (owner.progress < 6) {
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            } else {
                Thread.currentThread().setPriority((Thread.MAX_PRIORITY - 1));
            }

            if (this.isCancelled()) {
                wasCancelled = true;
                return null;
            }

            double orgX = 0;
            double orgY = 0;
            boolean cropped = true;

            // Each task converts the mashables itself, so the shuffle stays local to this task.
            collageData = AlgorithmSingleton.runAlgorithm(AlgorithmSingleton.convertToAlgoRunnables(owner.mashables), owner.TARGET_WIDTH, owner.TARGET_HEIGHT, orgX, orgY, cropped, this);

            if (this.isCancelled()) {
                wasCancelled = true;
                return null;
            }
            return "Done";
        }

        @Override
        protected void onCancelled() {
            this.wasCancelled = true;
            if (singletonSoftReference.get() != null) {
                singletonSoftReference.get().onNotifyTaskCancelled(this, targetSoftReference);
            }
        }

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
