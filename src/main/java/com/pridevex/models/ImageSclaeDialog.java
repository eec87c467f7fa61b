/*
 * A full-screen viewer that pages through a list of asset images from a given index, moving by
 * arrow buttons or swipes. Other buttons share, save or set the shown picture as wallpaper. show
 * builds the Dialog on the main looper and draws the first image. moveBack and moveForward wrap
 * the index around the list and call updateImage, which swaps in a fresh GestureImageView and
 * recycles the old bitmap. The three action buttons share the isButtonClicked flag, which a CLICK
 * message clears 1.5 seconds after EnableClick, so repeat taps in that window are ignored.
 */
package com.pridevex.models;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevex.extras.AdMobManager;
import com.custom.api.Entity;
import com.custom.api.INotificationListener;
import com.custom.api.Utils;
import com.custom.api.Wallpaper;
import com.polites.android.GestureImageView;
import com.wg.pakirecipes.R;

import java.io.File;
import java.util.ArrayList;

public class ImageSclaeDialog implements Handler.Callback   {

	
	private Context context = null;
	private View view = null;
	private Dialog optionMenuDialog = null;
	private LayoutInflater layoutInflater = null;
	public Handler BtnHandler		=	null;
	protected static final int CLOSE        =       1;
	protected static final int PROGRESS    	=       2;
	private GestureImageView mainImage	=	null;
	private TextView imageName = null;
	private Button leftBtn = null;
	private Button rightBtn = null;
	private Button shareBtn = null;
	private Button wallpaprBtn = null;
	private Button saveBtn = null;
	private RelativeLayout mainLayout = null;
	private RelativeLayout navigationLayout = null;
	/**
	 * CLICK shares the handler with CLOSE and PROGRESS, so their what values must all differ.
	 */
	private static final int CLICK 			= 0;
	private boolean isButtonClicked = false;
	private ArrayList<Entity> entities = null;
	private int currentPos = 0;
	/**
	 * prevPos starts at -1 so that the first updateImage, given a non-negative currentPos, sees a
	 * change and loads an image.
	 */
	private int prevPos = -1;
	
	public ImageSclaeDialog(Context con,ArrayList<Entity> entitiesA,int pos) {
		context = con;
		entities = entitiesA;
		currentPos = pos;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	view  = layoutInflater.inflate(R.layout.image_scale_dialog, null);
    	view.setEnabled(false);
    	mainImage = (GestureImageView) view.findViewById(R.id.scaleImage);
    	leftBtn = (Button) view.findViewById(R.id.leftArrow);
    	rightBtn = (Button) view.findViewById(R.id.rightArrow);
    	shareBtn = (Button) view.findViewById(R.id.shareButton);
    	wallpaprBtn = (Button) view.findViewById(R.id.setAsWall);
    	saveBtn = (Button) view.findViewById(R.id.saveImageButn);
    	imageName = (TextView) view.findViewById(R.id.imageName);
    	
    	mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
    	navigationLayout = (RelativeLayout) view.findViewById(R.id.navigationLayout);
    	
    	leftBtn.setOnClickListener(leftListener);
    	rightBtn.setOnClickListener(rightListener);
    	shareBtn.setOnClickListener(shareListener);
    	wallpaprBtn.setOnClickListener(setWallpaperListener);
    	saveBtn.setOnClickListener(saveListener);
    	
		// The Handler uses the constructing thread's looper, so CLICK, CLOSE and PROGRESS are all
		// handled on that thread.
		BtnHandler = new Handler(this);
	}

	public void show() {
		
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				
				@Override
				public void run() {
					optionMenuDialog = new Dialog(context, android.R.style.Theme_Translucent);
			    	optionMenuDialog.setContentView(view);
			    	// This runs on the main looper, so runOnUiThread inside updateImage runs at
			    	// once and the first picture is set before the dialog appears. It also needs
			    	// context to be an Activity.
			    	updateImage();
					optionMenuDialog.show();
					optionMenuDialog.setOnDismissListener(onDismiss);
				}
			});    	
	}
	
    DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};

	
	private View.OnClickListener leftListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			 moveBack();

		}
	};
	
	private View.OnClickListener rightListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			moveForward();
		}
	};
	
	private View.OnClickListener setWallpaperListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			 if(!isButtonClicked)
			 {
				 
				 isButtonClicked = true;
				 Utils.ShowLoading(true);
				 // The picture and its name are taken here, as the viewer may move on and recycle
				 // the shown bitmap while the thread saves. The cast assumes the view holds a
				 // BitmapDrawable.
				 final Bitmap bMap = mainImage.getDrawable()==null ? null : ((BitmapDrawable)mainImage.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
				 final String name = imageName.getText().toString();
				 Thread thread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						 // Although this is called from the worker thread, the message goes to
						 // BtnHandler's looper, so the flag resets there 1.5 seconds later.
						 EnableClick();
						 if( bMap!=null)
						 {
							 Utils.saveBitmapToLocation(context, bMap, name, true , R.string.app_name);
						 
							 String folderName = context.getString(R.string.app_name);
						      // The file handed to the Wallpaper activity is expected at external
						      // storage, then the app name folder, then the name with ".png"
						      // added.
						      String path=Environment.getExternalStorageDirectory().toString()+"/"+folderName+"/";
						 
						      File file = new File(path, name + ".png");
							 Intent intent = new Intent(context, Wallpaper.class);
							 intent.putExtra("ffolder", file);
							 context.startActivity(intent);
						 }
					}
				});

				 thread.start();
			 }
	}
	};

	
	private View.OnClickListener shareListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			 if(!isButtonClicked)
			 {
				 isButtonClicked = true;
				 EnableClick();
				 if( mainImage.getDrawable()!=null)
				 {
					 // Unlike save and wallpaper, share passes the displayed bitmap itself without
					 // copying it.
					 Bitmap bMap = ((BitmapDrawable)mainImage.getDrawable()).getBitmap();
					 Utils.ShareImage(bMap,context,R.string.app_name);
				 }
			 }

		}
	};
	
	private View.OnClickListener saveListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			 if(!isButtonClicked)
			 {
				 EnableClick();
				 isButtonClicked = true;
				 Utils.ShowLoading(true);
				 final Bitmap bMap = mainImage.getDrawable()==null ? null : ((BitmapDrawable)mainImage.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
				 final String name = imageName.getText().toString();
				 
				 Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
				 if( bMap!=null)
				 {
					 Utils.saveBitmapToLocation(context, bMap, name, false,R.string.app_name);
				 }
						}
				 });

				 thread.start();
			 }
	}
	};
	
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
		 case CLOSE:
		
			closeDialog();
			break;	
		case CLICK:
			isButtonClicked = false;
			break;
		case PROGRESS:
			Utils.ShowLoading(true);
			break;
		}
		return false;
	}

	
	public void closeDialog()
	{
		if(optionMenuDialog!=null)
		{
			 optionMenuDialog.cancel();
			 optionMenuDialog = null;
		}
	}
	
	
	private void moveBack()
	{
		  try
		  {
			  prevPos = currentPos;
		 	  // Stepping back from index 0 wraps to the last entry; for example, with 5 entries, 0
		 	  // becomes 4. Any exception, such as a null list, resets the index to 0.
		 	  currentPos--;
		 	  
		 	  if(currentPos<0)
		 		  currentPos = entities.size()-1;
		 	  
		 	 }
		 	  catch(Exception e)
		 	  {
		 		  currentPos = 0;
		 	  }
		  
		  updateImage();

	}
	
	private void moveForward()
	{
		  try
		  {
			  prevPos = currentPos;
		 	  currentPos++;
		 	  
		 	  // Stepping past the last index wraps to the first; for example, with 5 entries, 4
		 	  // becomes 0.
		 	  if(currentPos> (entities.size()-1))
		 		  currentPos = 0;
		 	  
		 	 }
		 	  catch(Exception e)
		 	  {
		 		  currentPos = 0;
		 	  }
		  
		  updateImage();

	}
	
	/**
	 * count tracks image changes for ads and belongs to each dialog, so it starts again at 0 for
	 * every new viewer.
	 */
	int count = 0;
	
	private void updateImage()
	{
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Equal indices mean the move landed on the same image, as with a one-entry list.
				// In that case only the touch listener's changed state is reset.
				if(prevPos == currentPos )
				{
					 mainImage.getGestureImageViewTouchListener().setIschanged(false);

				}
				else
				{
					 Entity entity = entities.get(currentPos);
					 if( mainImage.getDrawable()!=null)
					 {
						 Bitmap bMap = ((BitmapDrawable)mainImage.getDrawable()).getBitmap();
						 if(bMap!=null)
						 {
							 if(!bMap.isRecycled())
							 {
								 // This frees the previous picture's pixels before the view that
								 // holds it is dropped.
								 bMap.recycle();
							 }
						 }
					 }		
					 mainImage.invalidate();
					 mainLayout.removeView(mainImage);
					 
					 mainImage = null;
					 // A new view is built for each image, so it must get the swipe listener
					 // again. The navigation bar and name are then raised above it.
					 mainImage = new GestureImageView(context);
					 mainImage.setLayoutParams(new ViewGroup.LayoutParams(
							 ViewGroup.LayoutParams.MATCH_PARENT, 
							 ViewGroup.LayoutParams.MATCH_PARENT));
					 
					 mainImage.setNotificationListener(notf);
					 mainLayout.addView(mainImage);
					 navigationLayout.bringToFront();
					 imageName.bringToFront();
					 
					 mainImage.setImageBitmap(Utils.getBitmap(entity.getfPath()));
					 // The last four characters of the file name are dropped, so "cake.jpg" shows
					 // as "cake"; a name shorter than four characters throws.
					 imageName.setText(entity.getfName().substring(0, entity.getfName().length() - 4));
					 
						 // With the check count > 5, an ad is requested on every sixth change, and
						 // then count starts over at 0.
						 count++;
						 
						 // Show an interstitial after every few image changes
						 if(count>5)
						 {
							 AdMobManager.getInstance(context).showAds();
							 count = 0;
						 }
				}
			}
		});
	
	}
	
	private INotificationListener notf = new INotificationListener() {
		
		@Override
		public void onSuccess(int direction) {
			 // 0: swipe left, 1: swipe right
			 switch(direction) {
             case 0:
                 Log.e("SWIIPEEE","Leftt");
                 // A left swipe advances and a right swipe goes back, like turning pages.
                 moveForward();
                 break;
             case 1:
                 Log.e("SWIIPEEE","RIGHt");
                 moveBack();
                 break;

	     }
		}
		
		@Override
		public void onSuccess() {
		}
		
		@Override
		public void onFailure() {
		}
	};
	
	private void EnableClick()
	{
		Message msg = new Message();
		msg.what = CLICK;
		// This 1500 ms delay sets how long the action buttons stay locked after a tap.
		BtnHandler.sendMessageDelayed(msg, 1500);
	}
	
	
	private void ShowProgress()
	{
		Message msg = new Message();
		msg.what = PROGRESS;
		// Queues PROGRESS, which handleMessage turns into the loading indicator on the handler's
		// thread.
		BtnHandler.sendMessageDelayed(msg, 10);
	}
	
}
