/*
 * Holds one purchase's fields as plain mutable strings, filled from JSON text, from a builder, or
 * from an EvroBex Purchase. The JSON constructor reads keys named like the fields, so a missing
 * key becomes an empty string rather than null. The builder and no-argument constructors leave
 * unset fields null.
 */
package com.zenbevio.udp.aptoide;

import com.evrobex.sdk.billing.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVariant {
  /**
   * Each field matches the JSON key of the same name; none is validated or required.
   */
  private String itemType;
  private String orderId;
  private String packageName;
  private String sku;
  private String purchaseToken;
  private String originalJson;
  private String signatureStr;
  private String developerPayload;

  /**
   * Leaves every field null until the setters fill it.
   */
  public PurchaseVariant() {
  }

  /**
   * Throws JSONException only when the text is not a JSON object; absent keys never throw because
   * optString is used.
   */
  public PurchaseVariant(String json) throws JSONException {
    JSONObject jObject = new JSONObject(json);

    itemType = jObject.optString("itemType");
    orderId = jObject.optString("orderId");
    packageName = jObject.optString("packageName");
    sku = jObject.optString("sku");
    purchaseToken = jObject.optString("purchaseToken");
    signatureStr = jObject.optString("signatureStr");
    originalJson = jObject.optString("originalJson");
    developerPayload = jObject.optString("developerPayload");
  }

  /**
   * Copies each builder field as-is, so fields never set on the builder stay null.
   */
  public PurchaseVariant(Builder b) {
    itemType = b.itemType;
    orderId = b.orderId;
    packageName = b.packageName;
    sku = b.sku;
    purchaseToken = b.purchaseToken;
    signatureStr = b.signatureStr;
    originalJson = b.originalJson;
    developerPayload = b.developerPayload;
  }

  /**
   * Takes every field from the Purchase except signatureStr, which this constructor leaves null;
   * purchaseToken comes from getToken.
   */
  public PurchaseVariant(Purchase purchase) {
    itemType = purchase.getItemType();
    orderId = purchase.getOrderId();
    packageName = purchase.getPackageName();
    sku = purchase.getSku();
    purchaseToken = purchase.getToken();
    originalJson = purchase.getOriginalJson();
    developerPayload = purchase.getDeveloperPayload();
  }

  public String getItemType() {
    return itemType;
  }

  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public void setPurchaseToken(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  public String getSignatureStr() {
    return signatureStr;
  }

  public void setSignatureStr(String signatureStr) {
    this.signatureStr = signatureStr;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public void setOriginalJson(String originalJson) {
    this.originalJson = originalJson;
  }

  public String getDeveloperPayload() {
    return developerPayload;
  }

  public void setDeveloperPayload(String developerPayload) {
    this.developerPayload = developerPayload;
  }

  /**
   * Each setter stores its value and returns the same builder so calls chain, e.g. new
   * Builder().sku("a").orderId("b").build() gives a variant with only those two fields non-null.
   */
  public static class Builder {
    private String itemType;
    private String orderId;
    private String packageName;
    private String sku;
    private String purchaseToken;
    private String signatureStr;
    private String originalJson;
    private String developerPayload;

    public Builder itemType(String itemType) {
      this.itemType = itemType;
      return this;
    }

    public Builder orderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder packageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder sku(String sku) {
      this.sku = sku;
      return this;
    }

    public Builder purchaseToken(String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    public Builder signatureStr(String signatureStr) {
      this.signatureStr = signatureStr;
      return this;
    }

    public Builder originalJson(String originalJson) {
      this.originalJson = originalJson;
      return this;
    }

    public Builder developerPayload(String developerPayload) {
      this.developerPayload = developerPayload;
      return this;
    }

    /**
     * Each call makes a new PurchaseVariant from the current builder values; later builder changes
     * do not alter variants already built.
     */
    public PurchaseVariant build() {
      return new PurchaseVariant(this);
    }
  }
}
