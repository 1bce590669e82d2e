// Stand-in for the host SDK's purchase callback: the game gets each result code, message and data.
package com.zenbevio.udp.sdk;

public interface PurchaseCallback {
    void onPurchase(int resultCode, String message, String purchaseJson);

    void onQueryInventory(int resultCode, String message, InventoryInfo inventoryInfo);

    void onConsume(int resultCode, String message, String purchaseJson);
}
