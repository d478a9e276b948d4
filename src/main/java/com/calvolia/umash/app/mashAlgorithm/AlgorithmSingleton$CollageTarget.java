package com.calvolia.umash.app.mashAlgorithm;

import java.util.ArrayList;

/**
 * Receives one run's events. onCollageGenerated fires for each collage, before that collage's
 * onAlgorithmProgress.
 */
public interface AlgorithmSingleton$CollageTarget {
        void onAlgorithmBegin(int NUMBER_OF_THREADS, int TARGET_WIDTH, int TARGET_HEIGHT, int NUMBER_OF_COLLAGES_TO_GENERATE);

        void onAlgorithmProgress(int progress, int total);


        void onCollageGenerated(ArrayList<PicDummy> collageList);

        void onAlgorithmComplete(int NUMBER_OF_THREADS, int TARGET_WIDTH, int TARGET_HEIGHT, int NUMBER_OF_COLLAGES_TO_GENERATE);

        void onAlgorithmFailed(String reason);

        void onAlgorithmCancelled();
    }
