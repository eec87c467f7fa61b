/*
 * Robolectric tests of the main menu. A first launch shows the particle splash and then the
 * five-row menu; a later launch shows the menu at once. Each row starts the intent the Utils
 * helpers build, an unknown key does nothing visible, and back finishes the activity. launch sets
 * the static Utils.isFirstTime before creating the activity so each test picks its path. tap
 * returns the intent a row started.
 */
package com.pridevex.recipes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.api.MainPageEntry;
import com.custom.api.Utils;
import com.wg.pakirecipes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch(boolean firstTime) {
		// The flag is static, so each test sets it rather than relying on the value left by an
		// earlier test.
		Utils.isFirstTime = firstTime;
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private ListView menu(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.mainScreenListView);
	}

	private void assertMenu(MainActivity activity) {
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.mainScreenHeader)).getText().toString());
		// The expected row order; the first row is labelled with the app name.
		int[] labels = {R.string.app_name, R.string.send_to_frnd_val, R.string.rate_app_val,
				R.string.send_feedback_val, R.string.our_work_val};
		ListView list = menu(activity);
		// All five rows must be laid out as children for the index-based row checks to work.
		assertEquals(labels.length, list.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.rowText);
			assertEquals(activity.getString(labels[i]), text.getText().toString());
		}
	}

	private Intent tap(int row) {
		MainActivity activity = launch(false);
		menu(activity).getChildAt(row).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * ShareText wraps its send intent in a chooser, so this checks the chooser and then unwraps
	 * it.
	 */
	private Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void firstLaunchShowsTheSplashThenTheMenu() {
		// Frames of the endless particle animation would otherwise move the clock on.
		ShadowChoreographer.setPaused(true);
		MainActivity activity = launch(true);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		ViewGroup particles = (ViewGroup) splash.findViewById(R.id.splashMainLayout);
		// Fifteen particle views, the last of them already animating. The menu has no adapter
		// while the splash shows.
		assertEquals(15, particles.getChildCount());
		assertNotNull(particles.getChildAt(14).getAnimation());
		assertNull(menu(activity).getAdapter());

		// The splash is still up at 3900 ms and gone by 4100 ms, so it is dismissed between the
		// two. isFirstTime is false by then, and one more second fills the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertTrue(splash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(splash.isShowing());
		assertFalse(Utils.isFirstTime);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertMenu(activity);
	}

	@Test
	public void laterLaunchShowsTheMenuAtOnce() {
		assertMenu(launch(false));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recipesRowOpensTheBrowser() {
		MainActivity activity = launch(false);
		menu(activity).getChildAt(0).performClick();
		assertEquals(CategoryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sendToFriendSharesTheStoreLink() {
		Intent chooser = tap(1);
		// The chooser title comes from the resource that the share row passes.
		assertEquals("Pakistani Recipes", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chosen(chooser);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the store link built from the package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.wg.pakirecipes",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAppOpensTheStorePage() {
		Intent view = tap(2);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.wg.pakirecipes", view.getDataString());
	}

	@Test
	public void feedbackWritesAnEmail() {
		Intent mail = tap(3);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@example.com", mail.getDataString());
		assertEquals("Pakistani Recipes", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void ourWorkSearchesThePublisher() {
		Intent view = tap(4);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/search?q=pub:Pridevex", view.getDataString());
	}

	@Test
	public void unknownMenuKeyOnlyLogs() {
		MainActivity activity = launch(false);
		View row = new View(activity);
		// OnMainItemClick reads the MainPageEntry from the view's tag. A key with no matching job
		// must start nothing and must not finish the activity.
		row.setTag(new MainPageEntry("no_such_job", "?"));
		activity.OnMainItemClick(row);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backKeyLeavesTheApp() {
		MainActivity activity = launch(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
