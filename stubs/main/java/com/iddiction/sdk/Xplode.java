// Stand-in for the Xplode promotion SDK (not served by any registry here). It counts and logs what
// it is asked; it shows nothing.
package com.iddiction.sdk;

import android.app.Activity;
import android.util.Log;

public final class Xplode {
	public static int pauses;
	public static int resumes;
	public static int promotions;

	private Xplode() {
	}

	public static void onPause(Activity activity) {
		pauses++;
	}

	public static void onResume(Activity activity) {
		resumes++;
	}

	public static void presentPromotion(Activity activity) {
		Log.i("Xplode", "promotion shown");
		promotions++;
	}
}
