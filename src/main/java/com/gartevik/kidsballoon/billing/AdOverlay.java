/*
 * Starts the store's buy intent for a product and remembers it as pendingSku; the activity then
 * passes its results to onActivityResult. A purchase result counts only with an OK result code,
 * data and a zero response code, and its JSON, parsed by ProductDetails, must name the remembered
 * product before the game's purchaseListener hears of it. Every other outcome shows a long toast.
 */
package com.gartevik.kidsballoon.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.gartevik.kidsballoon.KidsBalloonActivity;

import org.json.JSONException;

/**
 * The in-app billing helper: starts the store's buy flow for a product and reads the store's
 * answer. Only a paid answer for the product asked for reaches the game.
 */
public class AdOverlay {
	/**
	 * Matched in onActivityResult, so results of other requests pass through untouched.
	 */
	public static final int PURCHASE_REQUEST = 10001;
	public static final String BUY_ACTION = "com.android.vending.billing.PURCHASE";
	public static final String STORE_PACKAGE = "com.android.vending";

	private final KidsBalloonActivity activity;
	private String pendingSku;

	public AdOverlay(KidsBalloonActivity activity) {
		this.activity = activity;
	}

	public void purchase(String sku) {
		// Kept for the check when the answer arrives; a later purchase call replaces it.
		pendingSku = sku;
		Intent intent = new Intent(BUY_ACTION).setPackage(STORE_PACKAGE).putExtra("ITEM_ID", sku);
		try {
			activity.startActivityForResult(intent, PURCHASE_REQUEST);
		} catch (ActivityNotFoundException e) {
			showMessage("The store is not available.");
		}
	}

	/**
	 * Returns false for results this helper did not ask for.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PURCHASE_REQUEST) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
			showMessage("The purchase was not completed.");
			return true;
		}
		try {
			ProductDetails details = new ProductDetails(pendingSku, data.getStringExtra("INAPP_PURCHASE_DATA"));
			// A paid answer for a different product is refused the same way as a cancelled one.
			if (details.getProductId().equals(pendingSku)) {
				activity.game.purchaseListener.onPurchased();
			} else {
				showMessage("The purchase was not completed.");
			}
		} catch (JSONException e) {
			showMessage("The purchase could not be read.");
		}
		return true;
	}

	public void showMessage(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
