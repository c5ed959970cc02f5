/*
 * Called by SplashScreen once asset loading completes.
 */
package com.gartevik.kidsballoon.menu;

public interface FinishCallback {
	void onFinished();

}
