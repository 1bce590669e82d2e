// Stand-in for the EvroBex billing SDK's SKU details, read from an entry of the stand-in's catalogue.
package com.evrobex.sdk.billing;

import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    SkuDetails(String sku, JSONObject entry, String type) {
        this.sku = sku;
        this.type = type;
        title = entry.optString("title");
        description = entry.optString("description");
        price = entry.optString("price");
        priceCurrencyCode = entry.optString("currency");
        priceAmountMicros = entry.optLong("priceAmountMicros");
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
