// Stand-in for the Chartboost ad SDK, which is not rebuilt here: it shows no ads.
package com.chartboost.sdk;

public class Chartboost {

	// No ad is ever on screen, so the back key is never consumed.
	public static boolean onBackPressed() {
		return false;
	}
}
