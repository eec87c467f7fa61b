package com.custom.api;

public interface INotificationListener {

	// direction 0: swipe to the left, 1: swipe to the right
	void onSuccess(int direction);

	void onSuccess();

	void onFailure();
}
