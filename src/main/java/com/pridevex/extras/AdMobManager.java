/*
 * Keeps one interstitial ad for the whole process. The first getInstance call builds it, sets a
 * listener that loads a fresh ad whenever one is closed, and starts the first load. showAds shows
 * the ad only once loading has finished.
 */
package com.pridevex.extras;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobManager {

	private static AdMobManager instance = null;
	
	 InterstitialAd mInterstitialAd;
	 
		static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private Context context = null;
		
	public static AdMobManager  getInstance(Context con) {
		if(instance == null)
		{
			instance = new AdMobManager();
			instance.context = con;
			instance.onCreate();
		}

		// The context field is replaced on every call, but the ad object keeps the context passed
		// to the first call.
		instance.context = con;
		return instance;
	}
	
	private void onCreate() {
		
		 mInterstitialAd = new InterstitialAd(context);
		 mInterstitialAd.setAdUnitId(AD_UNIT_ID);
		  // Set an AdListener for the InterstitialAd.
		  mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	requestNewInterstitial();
		    }
		    
		  });

		  requestNewInterstitial();
	  
	  }
	


	private void requestNewInterstitial() {

	  AdRequest adRequest = new AdRequest.Builder()
	  	.addTestDevice("TEST_DEVICE_ID").
	  	build();
	 
	  mInterstitialAd.loadAd(adRequest);
	}
	 
	public void showAds()
	{
		  if(mInterstitialAd.isLoaded())
		  {
			  mInterstitialAd.show();
		  }
		}
}
