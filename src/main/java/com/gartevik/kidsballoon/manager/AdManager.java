/*
 * Owns the activity's ad views. init builds a bottom-centred banner inside rootLayout, loads a
 * full-screen ad and creates the quit dialog. The reload methods rebuild an ad on the UI thread so
 * that a changed unit id takes effect. PlatformServices, in the same package, reaches banner and
 * interstitial directly to show, hide or move them, and reads adsBlocked and
 * interstitialChancePercent before any ad shows.
 */
package com.gartevik.kidsballoon.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.iddiction.sdk.Xplode;
import com.gartevik.kidsballoon.KidsBalloonActivity;

/**
 * The banner under the game view, the full-screen ad and the promotions. The remote settings
 * write the public fields.
 */
public class AdManager {
	public String adProvider;
	public boolean directoryExit = false;
	public boolean adsBlocked = false;
	public boolean adBuddizDisabled = false;
	public String bannerAdUnitId = "";
	public String interstitialAdUnitId = "";
	public int interstitialChancePercent = 0;
	public boolean xplodeEnabled;
	public AlertDialog promotionDialog;

	/**
	 * Package-private so PlatformServices can change the banner's visibility and layout;
	 * reloadBanner replaces it.
	 */
	AdView banner;
	InterstitialAd interstitial;
	private final KidsBalloonActivity activity;

	public AdManager(KidsBalloonActivity activity) {
		this.activity = activity;
		// Stored by the settings fetch of an earlier launch.
		xplodeEnabled = activity.getSharedPreferences("BaloonPrefs", Context.MODE_PRIVATE).getBoolean("isXplodeOn", false);
	}

	/**
	 * Puts the banner into the activity's rootLayout beside the game view, loads the full-screen
	 * ad and builds the promotion dialog.
	 */
	public void init() {
		// The unit ids are read here, so ids set after init take effect only through reloadBanner
		// or reloadInterstitial.
		banner = newBanner();
		interstitial = newInterstitial();
		// The dialog is cancelable, so the back key closes it just as Play on does, since that
		// button has a null listener; only Quit shuts the game down.
		promotionDialog = new AlertDialog.Builder(activity).setMessage("More games for kids are waiting for you!")
				.setCancelable(true).setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.shutdownGame();
					}
				}).setNegativeButton("Play on", null).create();
	}

	private AdView newBanner() {
		AdView view = new AdView(activity);
		view.setAdUnitId(bannerAdUnitId);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Bottom and centred; configureBanner later swaps the vertical rule.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		activity.rootLayout.addView(view, params);
		view.loadAd();
		return view;
	}

	private InterstitialAd newInterstitial() {
		InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(interstitialAdUnitId);
		ad.loadAd();
		return ad;
	}

	/**
	 * A banner's unit cannot change once set, so a new banner takes the old one's place.
	 */
	public void reloadBanner() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The old visibility is carried over, so a hidden banner stays hidden after the
				// swap.
				int visibility = banner.getVisibility();
				// The old view is destroyed and removed from rootLayout before the new one is
				// added.
				destroyBanner();
				banner = newBanner();
				banner.setVisibility(visibility);
			}
		});
	}

	public void reloadInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				interstitial = newInterstitial();
			}
		});
	}

	public void destroyBanner() {
		banner.destroy();
		activity.rootLayout.removeView(banner);
	}

	public void showPromotionDialog() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// init must have run first, or the dialog has not been built.
				promotionDialog.show();
			}
		});
	}

	public void showXplodePromotion() {
		// Starts from the value saved in BaloonPrefs by an earlier launch; the public field can
		// change it later.
		if (xplodeEnabled) {
			Xplode.presentPromotion(activity);
		}
	}
}
