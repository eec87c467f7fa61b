/*
 * Robolectric tests of the category browser: walking asset folders forward and back, and the
 * picture viewer's arrows, swipes, share, save, wallpaper and interstitial ads. launch builds and
 * idles a fresh activity before each test. The helpers read the list and title from the active
 * fragment, find rows by their label, and open the viewer on a picture in Curries. Save and
 * wallpaper finish on another thread, so waitUntil polls while draining the main looper.
 */
package com.pridevex.recipes;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.api.Wallpaper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pridevex.extras.AdMobManager;
import com.polites.android.GestureImageView;
import com.wg.pakirecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	/**
	 * Kept so that the ad test can drive pause and resume.
	 */
	private ActivityController<CategoryActivity> controller;
	private CategoryActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start, resume and makes the activity visible. The idle that follows
		// runs posted work so the first list is filled.
		controller = Robolectric.buildActivity(CategoryActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private static void idle() {
		// Runs the main-looper tasks that are due now. It is needed after each click because the
		// app posts its UI work to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		// The list is looked up again on every call because moving between folders changes the
		// active fragment, and a stored reference would keep pointing at the old list.
		return (ListView) activity.getActiveFragment().getView().findViewById(R.id.list);
	}

	private String title() {
		return ((TextView) activity.getActiveFragment().getView().findViewById(R.id.output)).getText().toString();
	}

	/**
	 * Searches only the rows that are laid out as list children, so a row scrolled out of view is
	 * reported as missing.
	 */
	private View row(String name) {
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.rowText)).getText().toString().equals(name))
				return row;
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Each label is followed by ';', for example "Breads;Curries;Sweets;".
	 */
	private String rows() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list().getChildCount(); i++)
			names.append(((TextView) list().getChildAt(i).findViewById(R.id.rowText)).getText()).append(';');
		return names.toString();
	}

	private void tap(String name) {
		row(name).performClick();
		idle();
	}

	// Opens the viewer on a picture of the Curries folder.
	private Dialog view(String picture) {
		tap("Curries");
		tap(picture);
		return ShadowDialog.getLatestDialog();
	}

	private String shownName(Dialog viewer) {
		return ((TextView) viewer.findViewById(R.id.imageName)).getText().toString();
	}

	/**
	 * The loop keeps the last GestureImageView child, which is the one drawn on top. It returns
	 * null when there is none.
	 */
	private GestureImageView picture(Dialog viewer) {
		ViewGroup layout = (ViewGroup) viewer.findViewById(R.id.mainLayout);
		View top = null;
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof GestureImageView)
				top = layout.getChildAt(i);
		return (GestureImageView) top;
	}

	private void click(Dialog viewer, int button) {
		viewer.findViewById(button).performClick();
		idle();
	}

	// Save and wallpaper work on a thread of their own.
	private static void waitUntil(Callable<Boolean> done) throws Exception {
		// Polls at most 200 times, 25 ms apart, for about 5 s. It does not fail on timeout; the
		// assertions that follow fail instead. Each round idles the looper so posted toasts and
		// activity starts can run.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			idle();
		}
	}

	@Test
	public void browsesTheAssetFolders() {
		assertEquals("Pakistani Recipes", title());
		assertEquals("Breads;Curries;Sweets;", rows());
		assertEquals(View.VISIBLE, row("Sweets").findViewById(R.id.rowNewTag).getVisibility());
		assertEquals(View.INVISIBLE, row("Curries").findViewById(R.id.rowNewTag).getVisibility());
		assertNotNull(((ImageView) row("Curries").findViewById(R.id.rowIconImage)).getDrawable());

		tap("Breads");
		assertEquals("Breads", title());
		assertEquals("Naan;Paratha;", rows());
		tap("Naan");
		assertEquals("Butter Naan;Garlic Naan;", rows());

		// Back goes up one folder at a time. At the top level it starts nothing until one more
		// press.
		activity.onBackPressed();
		idle();
		assertEquals("Naan;Paratha;", rows());
		activity.onBackPressed();
		idle();
		assertEquals("Pakistani Recipes", title());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.onBackPressed();
		// A back press at the top level starts MainActivity and finishes this activity.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void viewerStepsAndWraps() {
		// In Curries the order is Biryani, Korma, Nihari: right from Nihari wraps round to
		// Biryani, and left goes back to Nihari.
		Dialog viewer = view("Korma");
		assertTrue(viewer.isShowing());
		assertEquals("Korma", shownName(viewer));
		click(viewer, R.id.rightArrow);
		assertEquals("Nihari", shownName(viewer));
		click(viewer, R.id.rightArrow);
		assertEquals("Biryani", shownName(viewer));
		click(viewer, R.id.leftArrow);
		assertEquals("Nihari", shownName(viewer));
		// Only the shown picture is drawn: the ones before it are recycled.
		View screen = viewer.getWindow().getDecorView();
		// NATIVE graphics mode makes this draw produce real pixels. The centre pixel must have the
		// shown picture's colour, which fails if an earlier picture's view were drawn over it.
		Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(drawn));
		assertEquals(Color.rgb(120, 50, 30), drawn.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
	}

	@Test
	public void swipeOnThePictureMoves() {
		Dialog viewer = view("Biryani");
		// 300 to 50 is dx = -250, a swipe to the left, which moves from Biryani to the next
		// picture, Korma. The swipe back to the right returns to Biryani.
		swipe(picture(viewer), 300, 50);
		assertEquals("Korma", shownName(viewer));
		swipe(picture(viewer), 50, 300);
		assertEquals("Biryani", shownName(viewer));
	}

	private void swipe(View view, float fromX, float toX) {
		// The events are 50 ms apart with y held at 100, so the movement is purely horizontal.
		// They go straight to the picture view.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	@Test
	public void sharesThePicture() {
		Dialog viewer = view("Korma");
		click(viewer, R.id.shareButton);
		click(viewer, R.id.shareButton);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		// The second click came within 1.5 s and did nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void savesThePicture() throws Exception {
		Dialog viewer = view("Korma");
		click(viewer, R.id.saveImageButn);
		// The folder name comes from the app's folder resource, and the file is named after the
		// picture.
		File saved = new File(Environment.getExternalStorageDirectory(), "Pakistani Recipes/Korma.png");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// For an ordinary save the toast text is the file's path.
		assertEquals(saved.getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savesThePictureTappedWhenTheViewerMovesOnMeanwhile() throws Exception {
		Dialog viewer = view("Korma");
		// The saving thread waits for the app's resources while the user steps to the next picture.
		synchronized (activity.getAssets()) {
			viewer.findViewById(R.id.saveImageButn).performClick();
			// The pause gives the saving thread time to reach the held lock before the viewer
			// moves to Nihari. The assertions below expect Korma, the picture shown at the tap, to
			// be saved.
			Thread.sleep(300);
			viewer.findViewById(R.id.rightArrow).performClick();
		}
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		File saved = new File(Environment.getExternalStorageDirectory(), "Pakistani Recipes/Korma.png");
		assertEquals(saved.getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);
	}

	@Test
	public void setsThePictureAsWallpaper() throws Exception {
		Dialog viewer = view("Nihari");
		click(viewer, R.id.setAsWall);
		File saved = new File(Environment.getExternalStorageDirectory(), "Pakistani Recipes/Nihari.png");
		// peek leaves the intent queued, so the getNextStartedActivity call below still receives
		// it.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(saved, intent.getSerializableExtra("ffolder"));

		// Starting Wallpaper with the intent from the viewer sets the wallpaper during onCreate.
		Wallpaper wallpaper = Robolectric.buildActivity(Wallpaper.class, intent).setup().get();
		Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(320, set.getWidth());
		assertTrue(wallpaper.isFinishing());
	}

	@Test
	public void interstitialShowsOnResumeAndEverySixthPicture() throws Exception {
		// Reflection reads the private ad held by the AdMobManager singleton.
		Field field = AdMobManager.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(AdMobManager.getInstance(activity));
		assertTrue(ad.isLoaded());
		// After a show and its close a new ad is loaded.
		AdMobManager.getInstance(activity).showAds();
		assertTrue(ad.isLoaded());

		final int[] shown = {0};
		// This replaces the listener that was set before, so closes after this point are counted
		// but no longer start a new load. That is why the load is requested again below.
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
			}
		});
		// A resume shows one ad.
		controller.pause().resume();
		assertEquals(1, shown[0]);

		Dialog viewer = view("Korma");
		shown[0] = 0;
		ad.loadAd(new AdRequest.Builder().build());
		// Opening Korma counts as the first picture and four steps bring the count to five, so no
		// ad shows yet. The fifth step reaches the sixth picture and shows one.
		for (int i = 0; i < 4; i++)
			click(viewer, R.id.rightArrow);
		assertEquals(0, shown[0]);
		click(viewer, R.id.rightArrow);
		assertEquals(1, shown[0]);
	}
}
