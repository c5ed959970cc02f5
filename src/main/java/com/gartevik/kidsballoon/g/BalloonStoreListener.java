/*
 * AdOverlay calls onPurchased on the UI thread; the work is posted to the render thread, where the
 * game's purchase key is stored before the platform hides the ads.
 */
package com.gartevik.kidsballoon.g;

import com.gartevik.kidsballoon.BalloonGame;
import com.gartevik.kidsballoon.f.PurchaseListener;

/**
 * Stores a paid purchase on the render thread and turns the ads off.
 */
public class BalloonStoreListener implements PurchaseListener {
	private final BalloonGame game;

	public BalloonStoreListener(BalloonGame game) {
		this.game = game;
	}

	@Override
	public void onPurchased() {
		game.postToRender(new Runnable() {
			@Override
			public void run() {
				game.markPurchased(game.purchaseKey);
				game.platform.onPurchased();
			}
		});
	}
}
