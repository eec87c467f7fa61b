// Stand-in for Google Mobile Ads, which is not rebuilt here. No network: a load is done at once,
// and show() is closed at once, as a user closing the ad would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null)
				listener.onAdClosed();
		}
	}
}
