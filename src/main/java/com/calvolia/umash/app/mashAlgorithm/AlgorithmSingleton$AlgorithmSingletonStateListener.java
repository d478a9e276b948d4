package com.calvolia.umash.app.mashAlgorithm;

/**
 * Observer of run and cancel lifecycle, separate from each run's CollageTarget.
 */
public interface AlgorithmSingleton$AlgorithmSingletonStateListener {
    void onAlgorithmRequestInitiated();

    void onAlgorithmRequestProgress(int progress);

    void onAlgorithmRequestComplete();


    void onCancelRequestInitiated();

    void onCancelRequestFailed();

    void onCancelRequestComplete();
}
