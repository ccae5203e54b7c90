/*
 * Receives drag deltas, the start point and velocity of a fling, and a scale factor with its focus
 * point.
 */
package com.alnora.app.photoview.gestures;

/**
 * <p>
 * Callback for the {@link GestureDetector}
 * </p>
 * 
 */
public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
