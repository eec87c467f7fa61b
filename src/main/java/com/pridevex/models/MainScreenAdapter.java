/*
 * Turns a list of MainPageEntry values into rows of the catrow layout for the main screen. Entries
 * whose text contains "_new" get a visible marker, and the text is shown without it. Each row's
 * inner layout forwards clicks to the MainActivity that must be the given context, passing the
 * clicked layout view.
 */
package com.pridevex.models;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevex.recipes.MainActivity;
import com.custom.api.MainPageEntry;
import com.wg.pakirecipes.R;

import java.util.ArrayList;

public class MainScreenAdapter extends BaseAdapter{

	private ArrayList<MainPageEntry> entities  = null;
	private Context contex = null;
	
	public  MainScreenAdapter(ArrayList<MainPageEntry> entit,Context con)
	{
		contex  = con;
		entities = entit;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked to index it.
		return entities!=null?entities.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Entries are reached through each row's tag rather than through getItem, which always
		// returns null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int resId	=   0;
		//Creates a row view from the catrow layout xml file
		if (convertView == null) {
			//"catrow" is the name of the layout 
			resId = contex.getResources().getIdentifier("catrow", "layout", contex.getPackageName());
		    convertView = View.inflate(contex,resId,null);
		}
					
		ImageView rowImageView = (ImageView) convertView.findViewById(R.id.rowIconImage);
		TextView rowText = (TextView) convertView.findViewById(R.id.rowText);
		RelativeLayout rowlayout = (RelativeLayout) convertView.findViewById(R.id.rowLayout);
	
		MainPageEntry entity = entities.get(position);
		
		rowlayout.setOnClickListener(clickListener);
		
		
		ImageView newTag = (ImageView) convertView.findViewById(R.id.rowNewTag);
		// The check ignores case, so "Biryani_NEW" shows the marker, while the text cleanup below
		// strips only the spellings _new, _NEW and _New.
		if(entity.getValString().toLowerCase().contains("_new"))
			newTag.setVisibility(View.VISIBLE);
		else
			newTag.setVisibility(View.INVISIBLE);
		 
		
		try
		{
			rowImageView.setImageResource(R.drawable.main_list_icon);
		}
		catch(Exception e)
		{
			Log.e("Main Images","Erroe");
		}
		
		String	text =entity.getValString().replace("_new", "").replace("_NEW", "").replace("_New", "");
		rowText.setText(text);
		// The entry is stored as the row view's tag so click handlers can recover it.
		convertView.setTag(entity);
		return convertView;
	}

		
	 View.OnClickListener clickListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	((MainActivity)contex).OnMainItemClick(v);
	        }
	    };
}
