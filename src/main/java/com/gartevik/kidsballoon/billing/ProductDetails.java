/*
 * Holds one store product: keeps the SKU and raw JSON it was given, and copies five fields out of
 * that JSON when it is built.
 */
package com.gartevik.kidsballoon.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {

    String title;
    String description;
    String price;
    String type;
    String productId;
    String json;
    String sku;

    /**
     * Missing keys don't throw because optString is used; only JSON that fails to parse makes this
     * constructor throw.
     */
    public ProductDetails(final String sku, final String json) throws JSONException {
        this.sku = sku;
        this.json = json;
        final JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
