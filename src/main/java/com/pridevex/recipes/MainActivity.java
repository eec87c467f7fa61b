/*
 * Shows the main menu. onCreate inflates the layout, sets the title, and then either shows a
 * splash dialog on first run or builds the menu list right away. Each of the five entries pairs a
 * key string resource with a display string. A click uses reflection to call the no-argument
 * MainFunctionsExecutor method whose name equals that key. The lifecycle hooks keep Utils.context
 * pointing at this activity because the executor methods act on it.
 */
package com.pridevex.recipes;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.pridevex.extras.SplashDialog;
import com.pridevex.models.MainScreenAdapter;
import com.pridevex.recipeslogic.MainFunctionsExecutor;
import com.custom.api.MainPageEntry;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MainActivity extends Activity {
	private LayoutInflater layoutInflater;
	private View view;
	private RelativeLayout adAdsLayout;
	private ListView mainScreenListView;

	private ArrayList<MainPageEntry> names= new ArrayList<MainPageEntry>();
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because executor methods and Utils helpers read this shared
        // context.
        Utils.context=this;
        
		layoutInflater=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		view=layoutInflater.inflate(R.layout.activity_main, null);
		setContentView(view);
		TextView title;
		title=(TextView) view.findViewById(R.id.mainScreenHeader);
		adAdsLayout=(RelativeLayout) view.findViewById(R.id.admainActLayout);
		title.setText(getString(R.string.app_name));
		// In the first-run branch, onCreate does not build the list; the menu stays empty until
		// callBackFunc runs.
		if(Utils.isFirstTime){
			
			SplashDialog splashDialog=new SplashDialog(MainActivity.this);
			splashDialog.show();
		}else{
			callBackFunc();
		}
    }
    
    public void showFirstList(){
    	Utils.showNextList(this, null,CategoryActivity.class, true);
    }
    	
    /**
     * Relies on view already being inflated by onCreate, since the list view is found through it.
     */
    public void callBackFunc() {
    	
    	populateMainPage();  	
    	mainScreenListView=(ListView) view.findViewById(R.id.mainScreenListView);
    	MainScreenAdapter mainScreenAdapter=new MainScreenAdapter(names,this);
    	mainScreenListView.setAdapter(mainScreenAdapter);  
	}

    private void populateMainPage(){
    	MainPageEntry mainPageEntry;
    	// Clearing first keeps repeated calls from adding the five entries again.
    	names.clear();
    	Resources resources=this.getResources();
    	// Each key string must equal an executor method name exactly; a key resolving to
    	// "rate_app" makes a click call rate_app(). The list shows entries in the order they are
    	// added here.
    	mainPageEntry=new MainPageEntry(resources.getString(R.string.urdu_totky_key),resources.getString(R.string.app_name));
    	names.add(mainPageEntry);
    	mainPageEntry=new MainPageEntry(resources.getString(R.string.send_to_frnd_key),resources.getString(R.string.send_to_frnd_val));
    	names.add(mainPageEntry);
    	mainPageEntry=new MainPageEntry(resources.getString(R.string.rate_app_key),resources.getString(R.string.rate_app_val));
    	names.add(mainPageEntry);
    	mainPageEntry=new MainPageEntry(resources.getString(R.string.send_feedback_key),resources.getString(R.string.send_feedback_val));
    	names.add(mainPageEntry);
    	mainPageEntry=new MainPageEntry(resources.getString(R.string.our_work_key),resources.getString(R.string.our_work_val));
    	names.add(mainPageEntry);
    }
   

	// The entry's key string names the MainFunctionsExecutor method to run
	public void OnMainItemClick(View clickedItem){
		MainPageEntry mainPageEntry=(MainPageEntry) clickedItem.getTag();
		String keyy=mainPageEntry.getKeyString();
		try {
			// Strips the "class " prefix from toString, leaving
			// "com.pridevex.recipeslogic.MainFunctionsExecutor" for Class.forName.
			Class<?> cls = Class.forName(MainFunctionsExecutor.class.toString().replace("class ", ""));  
			MainFunctionsExecutor executor= new MainFunctionsExecutor();
			// getMethod with no parameter types finds only public no-argument methods. A key with
			// no match throws NoSuchMethodException, which the catch below handles.
			Method method = cls.getMethod(keyy);  
			method.invoke(executor);   
		} catch (Exception e) {
			// Any failure, including an exception thrown inside the invoked method, is logged
			// here, and the click has no further effect.
			e.printStackTrace();
			Log.e("MainFunctionsExecutor Phly",""); 
		}
	}

    @Override
	protected void onRestart() {
		// Reassigned on every return to this screen, so Utils.context refers to this activity
		// again after CategoryActivity set it to itself.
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
		        super.onBackPressed();
	}
    

}
