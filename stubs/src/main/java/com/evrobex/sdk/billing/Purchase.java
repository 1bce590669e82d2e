// Stand-in for the EvroBex billing SDK's purchase: built from a billing flow, with a new token, its
// JSON and signature bytes computed from that JSON.
package com.evrobex.sdk.billing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final String token;
    private final String developerPayload;
    private final String originalJson;
    private final byte[] signature;

    Purchase(BillingFlowParams flow, String packageName) {
        itemType = flow.getSkuType();
        orderId = flow.getOrderReference();
        this.packageName = packageName;
        sku = flow.getSku();
        token = UUID.randomUUID().toString();
        developerPayload = flow.getDeveloperPayload();
        Map<String, String> json = new HashMap<>();
        json.put("orderId", orderId);
        json.put("packageName", packageName);
        json.put("productId", sku);
        json.put("purchaseToken", token);
        json.put("developerPayload", developerPayload);
        originalJson = new JSONObject(json).toString();
        try {
            signature = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public byte[] getSignature() {
        return signature;
    }
}
