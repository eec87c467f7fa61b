// Small replacement, written from this app's calls, for the gesture-imageview library that no
// registry serves: an ImageView that zooms on a pinch and reports horizontal swipes.
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.custom.api.INotificationListener;

public class GestureImageView extends ImageView {

	private final GestureImageViewTouchListener touchListener;
	INotificationListener notificationListener;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchListener = new GestureImageViewTouchListener(this);
		setOnTouchListener(touchListener);
	}

	public void setNotificationListener(INotificationListener listener) {
		notificationListener = listener;
	}

	public GestureImageViewTouchListener getGestureImageViewTouchListener() {
		return touchListener;
	}
}
