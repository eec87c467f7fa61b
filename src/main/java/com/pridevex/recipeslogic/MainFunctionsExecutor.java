/*
 * Provides one public no-argument method per main-menu key; MainActivity calls them by name
 * through reflection, so renaming a method leaves its menu entry doing nothing. Each method acts
 * on Utils.context, which must already point at a live activity.
 */
package com.pridevex.recipeslogic;

import android.util.Log;

import com.pridevex.recipes.CategoryActivity;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

public class MainFunctionsExecutor{
	
	public void urdu_totky() {
		Utils.showNextList(Utils.context,null, CategoryActivity.class, true);
		Log.e("MainFunctionsExecutor","urdu_totky");
	}
	
	public void send_to_frnd() {
		Utils.ShareText("https://play.google.com/store/apps/details?id="+Utils.context.getPackageName(),Utils.context,R.string.app_name);
		
	}
	
	public void rate_app() {
		Utils.rateOurApp(Utils.context);
		Log.e("MainFunctionsExecutor","rate_app");
	}
	
	public void send_feedback() {
		Utils.showFeedBack(Utils.context,R.string.app_name,R.string.feed_back_email);
		Log.e("MainFunctionsExecutor","send_feedback");
	}
	
	public void our_work() {
		Utils.showOurWork(Utils.context, R.string.pub_name);
		Log.e("MainFunctionsExecutor","our_work");
	}
}
