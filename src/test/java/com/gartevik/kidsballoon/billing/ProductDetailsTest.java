/*
 * Checks how the store's purchase JSON is read, and that unreadable JSON throws, which AdOverlay
 * turns into its could-not-be-read message.
 */
package com.gartevik.kidsballoon.billing;

import org.json.JSONException;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProductDetailsTest {
	@Test
	public void readsProductIdAndLeavesMissingFieldsEmpty() throws JSONException {
		ProductDetails details = new ProductDetails("buy_all", "{\"productId\":\"buy_all\",\"price\":\"$0.99\"}");
		assertEquals("buy_all", details.getProductId());
		assertEquals("$0.99", details.price);
		// A field missing from the JSON reads as empty text, not null.
		assertEquals("", details.title);
		// toString prints the raw JSON after a fixed prefix.
		assertEquals("SkuDetails:{\"productId\":\"buy_all\",\"price\":\"$0.99\"}", details.toString());
	}

	@Test(expected = JSONException.class)
	public void malformedJsonThrows() throws JSONException {
		new ProductDetails("buy_all", "{productId: buy_all");
	}
}
