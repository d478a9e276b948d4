package com.calvolia.umash.app.mashAlgorithm;

/**
 * One-shot callback for when the last cancelled task reports; it is cleared after firing.
 */
public interface AlgorithmSingleton$AlgorithmOnCancelCompleteListener {
    void onCancelComplete();
}
