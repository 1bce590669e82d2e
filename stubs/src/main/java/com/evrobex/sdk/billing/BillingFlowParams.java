// Stand-in for the EvroBex billing SDK's billing flow parameters.
package com.evrobex.sdk.billing;

public class BillingFlowParams {
    private final String sku;
    private final String skuType;
    private final String orderReference;
    private final String developerPayload;

    public BillingFlowParams(String sku, String skuType, String orderReference, String developerPayload,
            String origin) {
        this.sku = sku;
        this.skuType = skuType;
        this.orderReference = orderReference;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getOrderReference() {
        return orderReference;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
