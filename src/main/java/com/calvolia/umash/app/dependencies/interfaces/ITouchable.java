package com.calvolia.umash.app.dependencies.interfaces;

import android.hardware.Sensor;

import com.calvolia.umash.app.dependencies.listeners.MoveGestureDetector;
import com.calvolia.umash.app.dependencies.listeners.RotateGestureDetector;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

/**
 * Something that takes the gestures and device motion the InputController hands on: taps,
 * scrolls, flings, long presses, double taps, pinches, rotations, moves and shakes.
 */
public interface ITouchable extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    boolean onScale(ScaleGestureDetector detector);

    boolean onRotate(RotateGestureDetector detector);

    boolean onMove(MoveGestureDetector detector);

    void onShake();

    void onAccuracyChanged(Sensor sensor, int accuracy);

    void onAccelerometerChange(float xChange, float yChange, float zChange);
}
