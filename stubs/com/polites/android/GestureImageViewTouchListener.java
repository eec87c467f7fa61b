// Small replacement, written from this app's calls, for the gesture-imageview library that no
// registry serves. A pinch zooms the picture (1x to 5x) and one finger pans it while zoomed; a
// horizontal swipe at 1x is reported once (0: to the left, 1: to the right) until setIschanged(false).
package com.polites.android;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class GestureImageViewTouchListener implements View.OnTouchListener {

	private static final float MAX_SCALE = 5f;

	private final GestureImageView view;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix matrix = new Matrix();
	private final int minSwipe;
	private float scale = 1f;
	private float startX, startY, lastX, lastY;
	private boolean multiTouch = false;
	private boolean ischanged = false;

	GestureImageViewTouchListener(GestureImageView imageView) {
		view = imageView;
		minSwipe = ViewConfiguration.get(view.getContext()).getScaledPagingTouchSlop();
		scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
				if (newScale == 1f) {
					view.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else {
					if (scale == 1f) {
						matrix.set(view.getImageMatrix());
						view.setScaleType(ImageView.ScaleType.MATRIX);
					}
					matrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
					view.setImageMatrix(matrix);
				}
				scale = newScale;
				return true;
			}
		});
	}

	public void setIschanged(boolean changed) {
		ischanged = changed;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startX = lastX = event.getX();
			startY = lastY = event.getY();
			multiTouch = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			multiTouch = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Pans on with the finger that stays.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (scale > 1f && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				view.setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - startX;
			if (scale == 1f && !multiTouch && !ischanged && view.notificationListener != null
					&& Math.abs(dx) > minSwipe && Math.abs(dx) > Math.abs(event.getY() - startY)) {
				ischanged = true;
				view.notificationListener.onSuccess(dx < 0 ? 0 : 1);
			}
			break;
		}
		return true;
	}
}
