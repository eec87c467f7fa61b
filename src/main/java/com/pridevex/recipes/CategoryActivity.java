/*
 * Hosts category fragments in a single container and adds each one to the back stack under a name
 * built from CategoryFragment's count. Whenever the activity starts, restarts or resumes, it
 * points the shared Utils.context at itself. Back presses go to Chartboost first. With fewer than
 * two back-stack entries, a back press finishes this activity and opens MainActivity; otherwise it
 * pops the top fragment.
 */
package com.pridevex.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.pridevex.extras.AdMobManager;
import com.pridevex.fragments.CategoryFragment;
import com.custom.api.Entity;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends FragmentActivity{
	

	TextView content;
	ArrayList<Entity> itemsList=null;
	private LayoutInflater layoutInflater;
	private View view;
	private RelativeLayout adAdsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat_activity_layout_new);
        // The first fragment also goes on the back stack, so the stack starts with one entry.
        addNewFragment(this, new CategoryFragment(), R.id.fragContainer, null, String.valueOf(CategoryFragment.getFragCount()));
        AdMobManager.getInstance(this);
        
    }

    @Override
	protected void onRestart() {
		Utils.context=this;
		super.onRestart();
	}
    
    @Override
	protected void onResume() {
    	Utils.context=this;
		super.onResume();
	}
	
    @Override
	protected void onStart() {
    	Utils.context=this;
		super.onStart();
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    }
	
    @Override
    protected void onStop() {
    	super.onStop();
    	
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	
	@Override
	public void onBackPressed() {
		
		    // Chartboost consumes the back press if it handles it.
		    if (Chartboost.onBackPressed())
		        return;
		    else
		    {
		    	// With only the first fragment shown, the count is 1, so back returns to
		    	// MainActivity instead of popping the last fragment and leaving the container
		    	// empty.
		    	if(getSupportFragmentManager().getBackStackEntryCount()<2)
				{
					Intent nxtAct=new Intent(this,MainActivity.class);
					finish();
					startActivity(nxtAct);
					return;
				}
		        super.onBackPressed();
		    }		
	}
	
	/**
	 * Returns the first visible fragment in the manager's list, or null when none is visible.
	 */
	public Fragment getActiveFragment() {
		   FragmentManager fragmentManager = getSupportFragmentManager();
		    List<Fragment> fragments = fragmentManager.getFragments();
		    for (Fragment fragment: fragments) {
		        if (fragment != null && fragment.isVisible())
		            return fragment;
		    }
		    return null;
		}
	
	/**
	 * The bundle may be null. Replace swaps out whatever the container holds, and the back-stack
	 * entry lets back undo it. Commit is asynchronous, so the fragment is not attached yet when
	 * this method returns.
	 */
	public void addNewFragment(Activity activity,Fragment newFragment,int containerId , Bundle bundle,String fragName){
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
         
        newFragment.setArguments(bundle);
        fragmentTransaction.replace(containerId, newFragment);
        fragmentTransaction.addToBackStack(fragName);
        fragmentTransaction.commit();
 }
}
