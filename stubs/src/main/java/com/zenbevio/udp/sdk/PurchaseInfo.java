// Stand-in for the host SDK's PurchaseInfo: what the game buys or owns, and the store's purchase JSON.
package com.zenbevio.udp.sdk;

public class PurchaseInfo {
    private final String productId;
    private final String gameOrderId;
    private final String storePurchaseJsonString;
    private final String store;
    private final String developerPayload;
    private final String orderQueryToken;

    private PurchaseInfo(Builder b) {
        productId = b.productId;
        gameOrderId = b.gameOrderId;
        storePurchaseJsonString = b.storePurchaseJsonString;
        store = b.store;
        developerPayload = b.developerPayload;
        orderQueryToken = b.orderQueryToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getStorePurchaseJsonString() {
        return storePurchaseJsonString;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderQueryToken() {
        return orderQueryToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{productId=" + productId + ", gameOrderId=" + gameOrderId + ", store=" + store
                + ", developerPayload=" + developerPayload + ", orderQueryToken=" + orderQueryToken
                + ", storePurchaseJsonString=" + storePurchaseJsonString + "}";
    }

    public static class Builder {
        private final String productId;
        private final String gameOrderId;
        private String storePurchaseJsonString;
        private String store;
        private String developerPayload;
        private String orderQueryToken;

        public Builder(String productId, String gameOrderId) {
            this.productId = productId;
            this.gameOrderId = gameOrderId;
        }

        public Builder storePurchaseJsonString(String storePurchaseJsonString) {
            this.storePurchaseJsonString = storePurchaseJsonString;
            return this;
        }

        public Builder store(String store) {
            this.store = store;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder orderQueryToken(String orderQueryToken) {
            this.orderQueryToken = orderQueryToken;
            return this;
        }

        public PurchaseInfo build() {
            return new PurchaseInfo(this);
        }
    }
}
