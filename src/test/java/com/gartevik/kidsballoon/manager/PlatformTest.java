/*
 * Robolectric tests of the activity's platform side once the app stands at the menu, with
 * activity, phone and menu() inherited from AtMenu. They cover the ad banner and interstitials,
 * analytics hits, the Flurry session, the Xplode pause and promotion counts, the share links and
 * the Back key. Each test drives the app only through Phone (taps, frames and lifecycle steps
 * wrapped in phone.lifecycle) and then reads the counters and fields that the library classes
 * expose, such as Tracker.hits, InterstitialAd.shows and FlurryAgent.session.active. Xplode's
 * counters are static and outlive a test, so those checks compare against a value read first.
 */
package com.gartevik.kidsballoon.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.Phone;
import com.flurry.android.FlurryAgent;
import com.flurry.sdk.h;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.AtMenu;
import com.gartevik.kidsballoon.Screens;
import com.gartevik.kidsballoon.menu.GameScreen;
import com.gartevik.kidsballoon.menu.MenuScreen;
import com.google.android.gms.ads.AdView;
import com.iddiction.sdk.Xplode;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends AtMenu {
	/**
	 * True when any hit the tracker has recorded so far holds value under key. Hits pile up from
	 * startup on, so a match may come from any earlier screen or event. A hit without the key
	 * gives null, which never equals value.
	 */
	private boolean tracked(String key, String value) {
		for (Map<String, String> hit : activity.getTracker().hits) {
			if (value.equals(hit.get(key))) {
				return true;
			}
		}
		return false;
	}

	private void back() {
		// onKeyDown must report Back as consumed. Idling the main looper afterwards runs anything
		// the key posted, so a dialog it opens is in place before the caller looks.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		phone.idle();
	}

	private void play() {
		phone.tap(Screens.withListener(menu().stage.getRoot(), "PlayClickListener"));
	}

	@Test
	public void startPutsBannerBesideGameTracksMenuAndShowsLaunchAd() {
		// The GL view sits at index 0 of the root layout and the banner at index 1, so the banner
		// is drawn over the game.
		assertTrue(activity.rootLayout.getChildAt(1) instanceof AdView);
		assertSame(phone.view(), activity.rootLayout.getChildAt(0));
		assertArrayEquals(new int[] {800, 480}, GameConfig.selectedSize);
		assertTrue(FlurryAgent.session.active);
		assertTrue(tracked("screen", "/Menu"));
		// Startup shows the launch ad as the first interstitial, and the banner stays GONE on the
		// menu.
		assertEquals(1, activity.adManager.interstitial.shows);
		assertEquals(View.GONE, activity.adManager.banner.getVisibility());

		int pauses = Xplode.pauses;
		// pause() waits for the GL thread, so it runs inside phone.lifecycle, which draws frames
		// on another thread meanwhile. Without that, nothing would draw the frame the pause waits
		// for.
		phone.lifecycle(() -> phone.controller.pause());
		assertTrue(menu().paused);
		assertEquals(pauses + 1, Xplode.pauses);
		phone.lifecycle(() -> phone.controller.resume());
		assertFalse(menu().paused);
	}

	@Test
	public void roundTracksScreenAndClickAndReportsAtItsEnd() {
		// A chance of 100 makes the interstitial at the end of the round certain, so the count
		// goes from 1 to 2 every time.
		activity.adManager.interstitialChancePercent = 100;
		play();
		assertTrue(tracked("screen", "/TheGame"));
		assertTrue(tracked("category", "Clicks") && tracked("action", "Button") && tracked("label", "Menu"));
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.adManager.banner
				.getLayoutParams();
		// During a round the banner is aligned to the top of its parent.
		assertEquals(android.widget.RelativeLayout.TRUE, params.getRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP));

		// 91 one-second frames run past the 90 s round clock, so the round ends and its
		// interstitial is shown.
		phone.run(91, 1f);
		assertEquals(2, activity.adManager.interstitial.shows);
		phone.tap(Screens.withListener(((GameScreen) activity.game.screen).stage.getRoot(), "MenuClickListener"));
		assertTrue(activity.game.screen instanceof MenuScreen);
		// Going back to the menu after the round shows no further interstitial, so the count stays
		// at 2.
		assertEquals(2, activity.adManager.interstitial.shows);
	}

	@Test
	public void hiddenAdsStayHidden() {
		// While ads are blocked, neither asking for the banner nor the launch ad has any effect:
		// the banner stays GONE and the show count stays at the 1 from startup.
		activity.adManager.adsBlocked = true;
		activity.game.setBannerShown(true);
		activity.game.showLaunchAd();
		phone.idle();
		assertEquals(View.GONE, activity.adManager.banner.getVisibility());
		assertEquals(1, activity.adManager.interstitial.shows);

		// Unblocking lets the same request make the banner VISIBLE. After onPurchased, the same
		// two requests must again leave it GONE and show no interstitial.
		activity.adManager.adsBlocked = false;
		activity.game.setBannerShown(true);
		phone.idle();
		assertEquals(View.VISIBLE, activity.adManager.banner.getVisibility());
		activity.game.platform.onPurchased();
		activity.game.setBannerShown(true);
		activity.game.showLaunchAd();
		phone.idle();
		assertEquals(View.GONE, activity.adManager.banner.getVisibility());
		assertEquals(1, activity.adManager.interstitial.shows);
	}

	@Test
	public void shareButtonsOpenTheirPages() {
		phone.tap(Screens.withListener(menu().stage.getRoot(), "FacebookClickListener"));
		// getNextStartedActivity consumes the intent, so the second call sees only the Twitter
		// one.
		Intent facebook = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("www.facebook.com", facebook.getData().getHost());
		phone.tap(Screens.withListener(menu().stage.getRoot(), "TwitterClickListener"));
		Intent twitter = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("twitter.com", twitter.getData().getHost());
	}

	@Test
	public void backOnMenuAsksToQuitNoStaysYesShutsDown() {
		// At the menu, Back opens the quit prompt; No dismisses it and leaves the activity
		// running.
		back();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Quit the game now?", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.idle();
		assertFalse(prompt.isShowing());
		assertFalse(activity.isFinishing());

		back();
		// Yes finishes the activity and frees the banner and the pop sound. The Flurry session is
		// inactive once the lifecycle has gone through stop.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.idle();
		assertTrue(activity.isFinishing());
		assertTrue(activity.adManager.banner.destroyed);
		assertNull(SoundManager.getInstance().boomSound);
		phone.lifecycle(() -> phone.controller.pause().stop().destroy());
		assertFalse(FlurryAgent.session.active);
	}

	@Test
	public void backWithDirectoryExitShowsPromotionsInstead() {
		// With directoryExit and xplodeEnabled both set, Back shows the promotion dialog as the
		// latest alert instead of the quit prompt and asks Xplode for one promotion.
		activity.adManager.directoryExit = true;
		activity.adManager.xplodeEnabled = true;
		int promotions = Xplode.promotions;
		back();
		assertTrue(activity.adManager.promotionDialog.isShowing());
		assertSame(activity.adManager.promotionDialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(promotions + 1, Xplode.promotions);
	}

	@Test
	public void backInRoundDoesNothing() {
		play();
		back();
		// The check for null relies on Robolectric clearing the latest dialog between tests, so
		// any dialog found here would have come from this Back.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.game.screen instanceof GameScreen);

		// nor on the round's result once it has settled; the menu button, tapped before the result
		// takes taps, leads to a menu where Back asks to quit
		phone.run(91, 1f);
		phone.run(1, 0.1f);
		back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		phone.tap(Screens.withListener(((GameScreen) activity.game.screen).stage.getRoot(), "MenuClickListener"));
		back();
		assertEquals("Do you want to Quit the game now?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void stopEndsSessionAndFlurryModuleKeepsItsState() {
		// The test asserts that a() returns the same object on each call and that b() still gives
		// the object read here after the stop and restart.
		h state = com.flurry.android.a.a.a.a().b();
		assertNotNull(state);
		// Pausing and then stopping ends the Flurry session, and starting and resuming begins it
		// again.
		phone.lifecycle(() -> phone.controller.pause().stop());
		assertFalse(FlurryAgent.session.active);
		phone.lifecycle(() -> phone.controller.start().resume());
		assertTrue(FlurryAgent.session.active);
		assertSame(com.flurry.android.a.a.a.a(), com.flurry.android.a.a.a.a());
		assertSame(state, com.flurry.android.a.a.a.a().b());
	}
}
