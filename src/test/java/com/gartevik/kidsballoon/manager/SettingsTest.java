/*
 * Robolectric tests of the remote settings fetch. Before each test, the kidsballoon.settings_url
 * system property is pointed at a fresh LocalServer, so the startup fetch and every later one go
 * to that server. start() brings the activity up and returns the startup request. fetch() runs
 * further fetches through SettingsFetchTask with a new SessionData that shares the activity's
 * AdManager, so each reply's keys land on the live ad state. The tests then read the AdManager
 * fields, the BaloonPrefs preference, the banner and the upgrade or forced-update dialogs.
 */
package com.gartevik.kidsballoon.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.badlogic.gdx.backends.android.Phone;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.LocalServer;
import com.gartevik.kidsballoon.Screens;
import com.gartevik.kidsballoon.data.SessionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final String UPGRADE = "There is a new update available for Kids Balloon! Do you want to upgrade?";
	private static final String NOTICE = "New Update of Kids Balloon is availlible, please download it to proceed";
	private LocalServer server;
	private Phone<KidsBalloonActivity> phone;
	private KidsBalloonActivity activity;

	@Before
	public void pointSettingsHere() throws Exception {
		server = new LocalServer();
		// The property must be set before any activity starts, because the startup fetch reads it
		// and start() waits for that request on this server.
		System.setProperty("kidsballoon.settings_url", server.url("/event.php"));
	}

	@After
	public void stopServer() {
		// Cleared so the address does not carry over to later test classes in the same JVM.
		System.clearProperty("kidsballoon.settings_url");
		server.close();
	}

	/** Starts the app and takes the request of its own settings fetch. */
	private String start(boolean toMenu) throws InterruptedException {
		// With toMenu the app is taken to the menu through Screens.startToMenu; otherwise
		// Phone.start only brings the activity up.
		phone = toMenu ? Screens.startToMenu() : Phone.start(KidsBalloonActivity.class);
		activity = phone.activity;
		return server.request();
	}

	/** Runs one more settings fetch on this thread, against a reply. */
	private void fetch(String reply) {
		// The reply is set first, since the server answers every fetch with whatever reply holds.
		server.reply = reply;
		SessionData sd = new SessionData();
		sd.adManager = activity.adManager;
		new SettingsFetchTask().fetchSettings(sd);
		phone.idle();
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(int button) {
		dialog().getButton(button).performClick();
		phone.idle();
		// Idling runs the click's posted work, and one frame lets the game react before the test
		// checks anything.
		phone.frame(0.05f);
	}

	private boolean storePageOpened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// This consumes the next started intent and matches only the market details page for this
		// package. A second call therefore sees only later starts.
		return intent != null && ("market://details?id=" + activity.getPackageName()).equals(intent.getDataString());
	}

	@Test
	public void startFetchesSettingsAppliesEveryKeyAndOffersUpgrade() throws Exception {
		// version=5 is above the version=1 the app sends, so an upgrade is offered, and
		// force_update=0 keeps it a prompt that can be declined.
		server.reply = "ad_type=admob&version=5&force_update=0&directory_exit=1&hide_ad=1&hide_ad_buddiz=0"
				+ "&admobe_key=B1&i_admobe_key=I1&prime_ad_percentage=30&xplode=1";
		String query = start(true);
		// The query starts with app id 18, the device's ANDROID_ID, the URL-encoded model prefixed
		// with "Android " and version 1. Only this prefix is compared because rnd varies.
		assertTrue(query.startsWith("app_id=18&udid="
				+ Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
				+ "&model=" + java.net.URLEncoder.encode("Android " + Build.MODEL, "UTF-8") + "&version=1&rnd="));
		AdManager ads = activity.adManager;
		// The startup fetch may finish after start returns, so this polls for at most 200 × 20 ms
		// = 4 s, idling the looper so the posted dialog can appear.
		for (int i = 0; i < 200 && dialog() == null; i++) {
			Thread.sleep(20);
			phone.idle();
		}
		// hide_ad=1 gives adsBlocked and xplode=1 also stores isXplodeOn. The two keys become the
		// banner and interstitial unit ids, and the banner is added to the root layout and loaded
		// once.
		assertEquals("admob", ads.adProvider);
		assertTrue(ads.directoryExit);
		assertTrue(ads.adsBlocked);
		assertFalse(ads.adBuddizDisabled);
		assertEquals(30, ads.interstitialChancePercent);
		assertTrue(ads.xplodeEnabled);
		assertTrue(activity.getSharedPreferences("BaloonPrefs", Context.MODE_PRIVATE).getBoolean("isXplodeOn", false));
		assertEquals(2, activity.rootLayout.getChildCount());
		assertSame(ads.banner, activity.rootLayout.getChildAt(1));
		assertEquals("B1", ads.banner.getAdUnitId());
		assertEquals(1, ads.banner.loads);
		assertEquals("I1", ads.interstitial.getAdUnitId());

		assertEquals(UPGRADE, shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(storePageOpened());

		// A later reply with only version=5 offers the upgrade again; No closes it and starts
		// nothing.
		fetch("version=5");
		assertTrue(dialog().isShowing());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertFalse(storePageOpened());
	}

	@Test
	public void forcedUpdateShowsNoticeThatOnlyOkCloses() throws Exception {
		start(true);
		// after the upgrade prompt, answered No, the notice has no No of its own
		fetch("version=5");
		press(DialogInterface.BUTTON_NEGATIVE);
		// force_update=1 with a higher version gives a notice that cannot be cancelled and has its
		// negative button hidden, so only OK closes it, and OK opens the store.
		fetch("force_update=1&version=5");
		assertEquals(NOTICE, shadowOf(dialog()).getMessage().toString());
		assertFalse(shadowOf(dialog()).isCancelable());
		assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(storePageOpened());
	}

	@Test
	public void parseRules() throws Exception {
		start(false);
		// version=1 matches the app's own version, so force_update=1 shows nothing, while
		// hide_ad=1 still applies.
		fetch("version=1&force_update=1&hide_ad=1");
		assertNull(dialog());
		assertTrue(activity.adManager.adsBlocked);

		// Keys a reply lacks leave earlier values in place, so adsBlocked stays set.
		fetch("");
		assertTrue(activity.adManager.adsBlocked);

		// The token "broken" has no '=', yet the other pairs still apply. The chance percentage
		// still ends at 0, even though 55 was sent.
		fetch("ad_type=other&hide_ad=0&broken&prime_ad_percentage=55");
		assertEquals("other", activity.adManager.adProvider);
		assertFalse(activity.adManager.adsBlocked);
		assertEquals(0, activity.adManager.interstitialChancePercent);
		assertNull(dialog());
	}
}
