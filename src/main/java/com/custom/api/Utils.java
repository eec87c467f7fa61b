/*
 * Static helpers for opening screens and outside apps (share sheet, store page, mail, publisher
 * search), reading assets as folder listings, drawables or bitmaps, and writing PNG files.
 * getScreenResolution, both getBitmap overloads and ShowLoading read the static context, so an
 * activity must set it before any of them run. ShowLoading and saveBitmapToLocation post their UI
 * work to the main looper, so they can be called from a worker thread. The single progress dialog
 * lives in loading, which only ever changes on the main thread.
 */
package com.custom.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Static helpers of the app. The activities keep context pointed at the one in the foreground.
 */
public class Utils {

	/**
	 * Null until an activity sets it; the helpers that read it then throw NullPointerException.
	 */
	public static Context context;
	/**
	 * Static, so the value lasts as long as the process does.
	 */
	public static boolean isFirstTime = true;
	/**
	 * Null means no dialog is showing. It is read and written only inside the runnable that
	 * ShowLoading posts, so every access happens on the main thread.
	 */
	private static ProgressDialog loading = null;
	private static Random random = new Random();

	public static Point getScreenResolution() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	// min and max both included
	public static int randInt(int min, int max) {
		// Example: randInt(2, 5) gives nextInt(4), which is 0 to 3, and adding 2 gives 2 to 5.
		// When max is less than min the bound is 0 or less, and nextInt throws
		// IllegalArgumentException.
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * When finishCurrent is true, con is cast to Activity, so any other Context throws
	 * ClassCastException.
	 */
	public static void showNextList(Context con, Bundle extras, Class<?> next, boolean finishCurrent) {
		Intent intent = new Intent(con, next);
		if (extras != null)
			intent.putExtras(extras);
		con.startActivity(intent);
		if (finishCurrent)
			((Activity) con).finish();
	}

	public static void ShareText(String text, Context con, int titleRes) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		con.startActivity(Intent.createChooser(intent, con.getString(titleRes)));
	}

	public static void rateOurApp(Context con) {
		// The link is built from the running package name, for example id=com.wg.pakirecipes.
		con.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + con.getPackageName())));
	}

	public static void showFeedBack(Context con, int subjectRes, int emailRes) {
		// ACTION_SENDTO with a mailto: URI offers only apps that handle mail. The address comes
		// from a string resource.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + con.getString(emailRes)));
		intent.putExtra(Intent.EXTRA_SUBJECT, con.getString(subjectRes));
		con.startActivity(intent);
	}

	public static void showOurWork(Context con, int pubNameRes) {
		// Uri.encode escapes spaces and symbols in the publisher name so they cannot break the
		// query.
		con.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/search?q=pub:" + Uri.encode(con.getString(pubNameRes)))));
	}

	/**
	 * The entries of an asset folder, less the folder's own thumb.png.
	 */
	public static ArrayList<Entity> listAssetFolders(String folder, Context con) {
		ArrayList<Entity> entities = new ArrayList<Entity>();
		try {
			// Each Entity keeps folder as its parent path, so getfPath rebuilds the asset path:
			// "Breads" and "Naan" give "Breads/Naan".
			for (String name : con.getAssets().list(folder)) {
				if (!name.equals("thumb.png"))
					entities.add(new Entity(folder, name));
			}
		} catch (IOException e) {
			// A failed listing is only logged, and the caller gets the entries collected so far,
			// possibly none.
			Log.e("Utils", "cannot list " + folder, e);
		}
		return entities;
	}

	// Pictures have an extension, folders have none.
	public static boolean isDirectory(String name) {
		// "Naan" counts as a folder and "Korma.png" as a picture. A folder name that contains a
		// dot would be taken for a picture.
		return !name.contains(".");
	}

	/**
	 * The asset as a Drawable, or null where there is none; logMissing logs that case.
	 */
	public static Drawable getBitmap(String assetPath, boolean logMissing) {
		try {
			return Drawable.createFromStream(context.getAssets().open(assetPath), assetPath);
		} catch (IOException e) {
			if (logMissing)
				Log.e("Utils", "no asset " + assetPath);
			return null;
		}
	}

	public static Bitmap getBitmap(String assetPath) {
		try {
			// decodeStream also returns null when the stream cannot be decoded, so callers must
			// handle null for both causes.
			return BitmapFactory.decodeStream(context.getAssets().open(assetPath));
		} catch (IOException e) {
			Log.e("Utils", "no asset " + assetPath, e);
			return null;
		}
	}

	// Shows or hides the loading indicator on context; callable from any thread.
	public static void ShowLoading(final boolean show) {
		// Posted runnables run in posting order, so a show followed by a hide from any thread
		// takes effect in that order.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A show while a dialog is already up, or a hide while none is, does nothing.
				// Calls don't stack: two shows and then one hide leave no dialog.
				if (show && loading == null) {
					// The dialog is attached to the context in effect when the runnable runs, not
					// the one in effect when ShowLoading was called.
					loading = ProgressDialog.show(context, null, null, true);
				} else if (!show && loading != null) {
					loading.dismiss();
					loading = null;
				}
			}
		});
	}

	/**
	 * Writes the bitmap to <external storage>/<folder>/<name>.png, then hides the loading
	 * indicator. A save of the user's own is confirmed with the file's path.
	 */
	public static void saveBitmapToLocation(final Context con, Bitmap bitmap, String name, boolean forWallpaper, int folderRes) {
		// Example: a folder resource of "Pakistani Recipes" with name "Korma" gives "Pakistani
		// Recipes/Korma.png" under the external storage root.
		File folder = new File(Environment.getExternalStorageDirectory(), con.getString(folderRes));
		folder.mkdirs();
		// FileOutputStream truncates, so an earlier file with the same name is overwritten.
		final File file = new File(folder, name + ".png");
		writePng(bitmap, file);
		// The indicator is hidden even when the write failed, because writePng only logs its
		// errors.
		ShowLoading(false);
		if (!forWallpaper) {
			// The toast is posted to the main looper because this method may run on a thread that
			// has no looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(con, file.getPath(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void ShareImage(Bitmap bitmap, Context con, int titleRes) {
		// The name is fixed, so each share overwrites the file from the previous share.
		File file = new File(con.getExternalCacheDir(), "share.png");
		writePng(bitmap, file);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		con.startActivity(Intent.createChooser(intent, con.getString(titleRes)));
	}

	private static void writePng(Bitmap bitmap, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e("Utils", "cannot write " + file, e);
		}
	}
}
