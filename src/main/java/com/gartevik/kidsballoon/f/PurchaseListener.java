/*
 * Called by AdOverlay once a paid answer for the pending product arrives.
 */
package com.gartevik.kidsballoon.f;

/**
 * Told when the store reports the pack as paid.
 */
public interface PurchaseListener {
	void onPurchased();
}
