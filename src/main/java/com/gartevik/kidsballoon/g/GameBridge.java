/*
 * Implemented by PlatformServices, which posts view changes to the UI thread; report and
 * showLaunchAd decide on the full-screen ad, and onPurchased turns ads off.
 */
package com.gartevik.kidsballoon.g;

/**
 * The game's calls into the platform: screen size, analytics, ads, sharing and the store page.
 */
public interface GameBridge {
	void updateScreenSize();

	void trackEvent(String category, String action, String label);

	void trackScreen(String screen);

	void setBannerShown(boolean show);

	void configureBanner(int position, boolean show);

	void setSkipNextAd(boolean skip);

	void showLaunchAd();

	void report();

	void onPurchased();

	void openFacebook();

	void openTwitter();

	void rateApp();
}
