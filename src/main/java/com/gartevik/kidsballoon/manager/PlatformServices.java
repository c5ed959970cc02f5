/*
 * Implements GameBridge for the activity. Ad state lives in two flags here: adsOff, set for good
 * by a purchase, and skipNextAd, used up by the next launch ad. AdManager's adsBlocked and
 * interstitialChancePercent add to them, and every path to a visible ad checks these values.
 * Analytics go to the activity's Tracker, while sharing and rating open view intents.
 */
package com.gartevik.kidsballoon.manager;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.g.GameBridge;

/**
 * The game's bridge to the activity: screen size, analytics, ads, sharing and the store page.
 * The game calls it from the render thread, so view changes are posted to the UI thread.
 */
public class PlatformServices implements GameBridge {
	private final KidsBalloonActivity activity;
	private boolean adsOff = false;
	private boolean skipNextAd = false;

	public PlatformServices(KidsBalloonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateScreenSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// GameConfig picks the closest supported size from the display's size in pixels.
		GameConfig.selectBestSize(metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	public void trackEvent(String category, String action, String label) {
		activity.getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	@Override
	public void trackScreen(String screen) {
		Tracker tracker = activity.getTracker();
		tracker.setScreenName(screen);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void setBannerShown(final boolean show) {
		final AdManager ads = activity.adManager;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Evaluated on the UI thread when the task runs, so a purchase made before that
				// already counts.
				boolean visible = show && !adsOff && !ads.adsBlocked;
				ads.banner.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Position 0 puts the banner at the top of the screen, any other at the bottom.
	 */
	@Override
	public void configureBanner(final int position, boolean show) {
		final AdManager ads = activity.adManager;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ads.banner.getLayoutParams();
				params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				// Both vertical rules are cleared first so that only the chosen one stays in
				// force.
				params.addRule(position == 0 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
				ads.banner.setLayoutParams(params);
			}
		});
		// Queued after the layout change, so the banner is moved before it is shown or hidden.
		setBannerShown(show);
	}

	@Override
	public void setSkipNextAd(boolean skip) {
		skipNextAd = skip;
	}

	/**
	 * The menu's ad; a round asks to skip the next one, so coming back from it shows none.
	 */
	@Override
	public void showLaunchAd() {
		if (skipNextAd) {
			// Cleared here, so a skip covers one launch ad only.
			skipNextAd = false;
			return;
		}
		showInterstitial();
	}

	/**
	 * Called at a round's end: the full-screen ad shows with the chance the settings give.
	 */
	@Override
	public void report() {
		// MathUtils.random(99) gives 0 to 99 inclusive, so a chance of 30 passes on 30 of the 100
		// values; a chance of 0 never passes and 100 always does.
		if (MathUtils.random(99) < activity.adManager.interstitialChancePercent) {
			showInterstitial();
		}
	}

	private void showInterstitial() {
		final AdManager ads = activity.adManager;
		// Checked on the calling thread before anything is posted.
		if (adsOff || ads.adsBlocked) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ads.interstitial.show();
			}
		});
	}

	@Override
	public void onPurchased() {
		// Set before the banner is hidden. Only this method writes adsOff, so later banners and
		// full-screen ads stay off.
		adsOff = true;
		setBannerShown(false);
	}

	@Override
	public void openFacebook() {
		// The store web page is encoded so that it travels as a single query value of the share
		// link.
		openPage("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeWebPage()));
	}

	@Override
	public void openTwitter() {
		openPage("https://twitter.com/intent/tweet?url=" + Uri.encode(storeWebPage()));
	}

	@Override
	public void rateApp() {
		// Uses the market scheme with the package name, which the store app handles; sharing uses
		// the web page instead.
		openPage("market://details?id=" + activity.getPackageName());
	}

	private String storeWebPage() {
		return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
	}

	private void openPage(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
