/*
 * Lists the entries of one asset folder and drills into subfolders by stacking new instances of
 * itself. With no arguments it lists "mainfolder" under the app name; otherwise it reads the
 * folder path and display name from its Bundle. A tapped folder becomes a new fragment through the
 * host CategoryActivity, while a tapped file opens the image viewer over the same list. Each
 * resume asks the shared ad manager to show an interstitial.
 */
package com.pridevex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevex.extras.AdMobManager;
import com.pridevex.models.ImageSclaeDialog;
import com.pridevex.models.RowAdapter;
import com.pridevex.recipes.CategoryActivity;
import com.custom.api.Entity;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment{
	
	
	private View view = null;
	private ListView listView = null;
	private ArrayList<Entity> itemsList = null;
	/**
	 * The counter is static, so it is shared by every instance and keeps counting up across all
	 * pushed fragments.
	 */
	private static int count = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.cat_fragment_layout, null, false);
	    return view;
	}
	
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState){

    	TextView textView = (TextView) view.findViewById(R.id.output);
    	listView = (ListView) view.findViewById(R.id.list);
    	
        Bundle bundle = this.getArguments();
        if(bundle == null)
        {
        	itemsList = Utils.listAssetFolders("mainfolder",getActivity());
        	textView.setText(getString(R.string.app_name));

        }
        else
        {
        	String c_folder = bundle.getString("CurrentFolder");
        	String c_folder_name = bundle.getString("CurrentFolderName");
        	
        	// A missing name falls back to the app name, and the "_new" marker is stripped for
        	// display; for example, "Soups_new" shows as "Soups".
        	if(c_folder_name==null)
        		c_folder_name = getString(R.string.app_name);
        	
        	
        	textView.setText(c_folder_name.replace("_new", ""));
        
        	itemsList = Utils.listAssetFolders(c_folder, getActivity());
        }
        
        RowAdapter adapter = new RowAdapter(itemsList, getActivity(), this);
        listView.setAdapter(adapter);
        
        super.onActivityCreated(savedInstanceState);       
    }
    
    public void onListItemClick(View v,int pos) {
    	
    	// This relies on the clicked row's tag holding its Entity. positionExtra is passed as the
    	// starting index into itemsList for the viewer.
    	Entity item  = (Entity) v.getTag();
    	
    	int positionExtra = item.getPositionExtra();
    	if(Utils.isDirectory(item.getfName()))
    	{
    		Bundle bundle = new Bundle();
        	bundle.putString("CurrentFolder", item.getfPath());
        	bundle.putString("CurrentFolderName", item.getfName());
    		// getFragCount returns and then increments the shared counter, so the first pushed
    		// fragment is tagged "0", the next "1", and so on.
    		addNewFragment(getActivity(), new CategoryFragment(), R.id.fragContainer, bundle, String.valueOf(getFragCount()));
    		
    	}
    	else
    	{
    		ImageSclaeDialog imageSclaeDialog = new  ImageSclaeDialog(getActivity(),itemsList,positionExtra);
    		imageSclaeDialog.show();
    	}
    		
		Log.d("", "");
	}
    
    
    /**
     * Delegates to the hosting activity, which must be a CategoryActivity or the cast throws.
     */
    public void addNewFragment(Activity activity, Fragment newFragment,
			int containerViewId,Bundle bundle,String fragName) {
		
		(( CategoryActivity )getActivity()).addNewFragment( activity,
                newFragment,
		 containerViewId, bundle, fragName) ;
}
    
    public static int getFragCount()
    {
    	return count++;
    }
    
    @Override
	public void onResume() {
		super.onResume();
		AdMobManager.getInstance(getActivity()).showAds();
	}

}
