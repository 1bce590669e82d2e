// Stand-in for the host SDK's ProductInfo: one product of the game's catalogue or of the store.
package com.zenbevio.udp.sdk;

public class ProductInfo {
    private String productId;
    private String title;
    private String description;
    private String itemType;
    private String price;
    private String currency;
    private long priceAmountMicros;
    private boolean consumable;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public void setConsumable(boolean consumable) {
        this.consumable = consumable;
    }

    @Override
    public String toString() {
        return "ProductInfo{productId=" + productId + ", title=" + title + ", description=" + description
                + ", itemType=" + itemType + ", price=" + price + ", currency=" + currency
                + ", priceAmountMicros=" + priceAmountMicros + ", consumable=" + consumable + "}";
    }
}
