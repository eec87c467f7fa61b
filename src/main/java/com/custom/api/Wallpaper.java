package com.custom.api;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Sets the picture file passed in extra "ffolder" as the system wallpaper, then finishes.
 */
public class Wallpaper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = (File) getIntent().getSerializableExtra("ffolder");
		try {
			WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(file.getPath()));
		} catch (IOException e) {
			Log.e("Wallpaper", "not set", e);
		}
		finish();
	}
}
