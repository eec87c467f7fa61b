/*
 * Shows a full-screen splash only while the shared Utils.isFirstTime flag is true, then clears
 * that flag. show builds the dialog on the main looper, starts fifteen drifting particle images
 * and queues a CLOSE message four seconds later. handleMessage then cancels the dialog and calls
 * back into the MainActivity that must be the given context.
 */
package com.pridevex.extras;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridevex.recipes.MainActivity;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

public class SplashDialog implements Handler.Callback {

	
	private Context context = null;
	private View view = null;
	private Dialog optionMenuDialog = null;
	private LayoutInflater layoutInflater = null;
	public Handler BtnHandler		=	null;
	protected static final int CLOSE        =       1;
	private RelativeLayout splashMainLayout = null;
	
	/**
	 * The splash layout is inflated once here, so the view is built before show runs. The handler
	 * binds to the looper of the constructing thread, which must have one.
	 */
	public SplashDialog(Context con) {
		context = con;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	view  = layoutInflater.inflate(R.layout.splash, null);
    	BtnHandler 		= 		new Handler(this);
    	splashMainLayout = (RelativeLayout) view.findViewById(R.id.splashMainLayout);
	}

	public void show() {
		
		if(Utils.isFirstTime)
		{
			// Posting to the main looper lets show be called from any thread while the Dialog is
			// still built on the UI thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				
				@Override
				public void run() {
					optionMenuDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			    	optionMenuDialog.setContentView(view);
			    	optionMenuDialog.setOnKeyListener(dialogOnKeyListener);
					optionMenuDialog.show();
					optionMenuDialog.setOnDismissListener(onDismiss);
					Utils.isFirstTime = false;
					showSnowFall();
					Message msg = new Message();
					msg.what = CLOSE;
					// Four seconds after showing, handleMessage receives CLOSE and ends the
					// splash.
					BtnHandler.sendMessageDelayed(msg, 4000);

					
				}
			});
		}    	
	}

	
	  // Swallows all key events so the splash cannot be dismissed
	  private DialogInterface.OnKeyListener dialogOnKeyListener = new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				
					return true;
			}
		};
	    
	  DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
			}
		};

	public void closeDialog()
	{
		if(optionMenuDialog!=null)
		{
			 optionMenuDialog.cancel();
			 optionMenuDialog = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
		  
		case CLOSE:
			closeDialog();
			((MainActivity)context).callBackFunc();
			break;
		}
		return false;
	}
	
	private void showSnowFall(){
		
		Point pt=Utils.getScreenResolution();
		
        // Each particle gets a random start and end point inside the screen size. For example, on
        // 1080x1920 one particle might drift from (200,1500) to (900,30).
        for (int i = 0; i < 15; i++) {
        	singleParticale(
        			Utils.randInt(0, pt.x),
        			Utils.randInt(0, pt.x),
        			Utils.randInt(0, pt.y),
        			Utils.randInt(0, pt.y)
        			);
		}
	}
	
	  private void singleParticale(int x1,int x2,int y1,int y2) {
	        
			    Animation animation =  new TranslateAnimation(  x1,x2 , y1,y2);
		        animation.setDuration(Utils.randInt(12000, 18000));
		        // Each particle keeps looping with a 12–18 s cycle until the dialog goes away.
		        animation.setRepeatCount(Animation.INFINITE);
		        ImageView myImage = new ImageView(context);
				myImage.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));
				myImage.startAnimation(animation);
				myImage.setImageResource(R.drawable.particle);
				myImage.setVisibility(View.VISIBLE);
		        // Particles are added to splashMainLayout and raised so they draw over the splash
		        // content.
		        splashMainLayout.addView(myImage);
		        myImage.bringToFront();
		        
		    }	
}
