/*
 * Supplies list rows for a list of entities, each row showing a thumbnail, a display name with
 * "_new" markers removed, and a tag image when the name contains "_new". getView takes the entity
 * at the given position and records that position on it. It picks the thumbnail path depending on
 * whether the entry is a directory, then stores the entity as the row view's tag. Every row click
 * goes to the category fragment's onListItemClick. When the list is null, getCount reports zero
 * rows.
 */
package com.pridevex.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevex.fragments.CategoryFragment;
import com.custom.api.Entity;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

import java.util.ArrayList;

public class RowAdapter extends BaseAdapter{

	private ArrayList<Entity> entities;
	private Context contex=null;
	
	View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {}
	};

	/**
	 * Every row shares this listener and always passes 0 as the index, so the clicked entry is
	 * only available from the view's tag set in getView.
	 */
	private View.OnClickListener rowClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			categoryFragment.onListItemClick(v, 0);
		}
	};
	private CategoryFragment categoryFragment;
	
	public RowAdapter( ArrayList<Entity> entit,Context con,CategoryFragment categoryFrag){
		super();
		this.contex=con;
		this.entities=entit;
		this.categoryFragment=categoryFrag;
	}
	
	@Override
	public int getCount() {
		return (entities!=null)?entities.size():0;
	}

	@Override
	public Object getItem(int position) {
		return  null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
				// A new row is inflated only when no recycled view is supplied, and the "catrow"
				// layout is looked up by name at runtime.
				convertView = View.inflate(contex, contex.getResources().getIdentifier("catrow", "layout", contex.getPackageName()), null);
		}
		
		ImageView RowImage=(ImageView) convertView.findViewById(R.id.rowIconImage);
		TextView rowText=(TextView) convertView.findViewById(R.id.rowText);
		RelativeLayout rowlayout=(RelativeLayout) convertView.findViewById(R.id.rowIconImageLayout);
		ImageView rowTag=(ImageView) convertView.findViewById(R.id.rowNewTag);

		String path;
		String tex=null;
		Entity  entry=entities.get(position);
		entry.setPositionExtra(position);
		// Directories keep their own thumbnail, files use the one in their parent folder
		path=(Utils.isDirectory(entry.getfName()))?entry.getfPath()+"/"+"thumb.png":entry.getfParentPath()+"/"+"thumb.png";

		if(Utils.isDirectory(entry.getfName())){
			// The three replace calls cover only these spellings, so "Soups_new" is shown as
			// "Soups".
			tex=entry.getfName().replace("_new", "").replace("_NEW", "").replace("_New", "");
			rowText.setText(tex);
			// The image view is swapped for a new one that fills its parent and keeps the same id,
			// so a recycled row's later findViewById(R.id.rowIconImage) finds the replacement.
			rowlayout.removeView(RowImage);
			int id=RowImage.getId();
			RowImage=new ImageView(contex);
			RowImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			RowImage.setId(id);
			rowlayout.addView(RowImage);
		}else{
			// The last four characters are dropped, so "Biryani_new.txt" becomes "Biryani_new" and
			// then "Biryani". The name is expected to have at least four characters.
			tex=entry.getfName().subSequence(0,entry.getfName().length()-4).toString().replace("_new", "").replace("_NEW", "").replace("_New", "");
			rowText.setText(tex);
		}
		
		
		
		// This check ignores case, so any casing of "_new" shows the tag.
		if(entry.getfName().toLowerCase().contains("_new")){
			rowTag.setVisibility(View.VISIBLE);		
			}else{
				rowTag.setVisibility(View.INVISIBLE);
			}
		
		Drawable d=Utils.getBitmap(path,false);
		// With no thumbnail, the image is cleared, so a reused row shows no earlier entry's image.
		if(d!= null)
		{
			RowImage.setImageDrawable(d);
		}
		else
			RowImage.setImageDrawable(null);
		
		// The tag carries the entity to rowClicklistener's receiver, because the listener itself
		// passes no position.
		convertView.setTag(entry);
		convertView.setOnClickListener(rowClicklistener);
		return convertView;
	}

}
