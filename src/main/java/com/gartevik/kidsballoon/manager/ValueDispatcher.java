/*
 * Keys added with register are looked up in onValue. The product found goes to AdOverlay.purchase
 * on the UI thread.
 */
package com.gartevik.kidsballoon.manager;

import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.f.StringListener;

import java.util.HashMap;

/**
 * Maps the game's keys to store products; a key from the game buys its product through the
 * activity's billing overlay.
 */
public class ValueDispatcher implements StringListener {
	private final KidsBalloonActivity activity;
	private final HashMap<String, String> skus = new HashMap<String, String>();

	public ValueDispatcher(KidsBalloonActivity activity) {
		this.activity = activity;
	}

	public void register(String key, String sku) {
		skus.put(key, sku);
		activity.initOverlay();
	}

	/**
	 * Called from the render thread; the buy flow starts on the UI thread.
	 */
	@Override
	public void onValue(String key) {
		// The lookup happens on the calling thread; only the purchase call is posted.
		final String sku = skus.get(key);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.overlay.purchase(sku);
			}
		});
	}
}
