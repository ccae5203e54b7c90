/*
 * Touch handler contract: it consumes MotionEvents, reports whether a scale is in progress, and
 * notifies an OnGestureListener.
 */
package com.alnora.app.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	
	boolean onTouchEvent(MotionEvent event);

	boolean isScaling();
	
	void setOnGestureListener(OnGestureListener listener);
	
}
