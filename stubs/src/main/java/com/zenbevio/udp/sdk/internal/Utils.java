// Stand-in for the host SDK's Utils: posts each channel result to the ChannelHandler, which hands
// it to the game's callback on the main looper.
package com.zenbevio.udp.sdk.internal;

import android.app.Application;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.common.Logger;

public final class Utils {
    private Utils() {
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.isEmpty();
    }

    /** The package of the game's process. */
    public static String getPackageName() {
        return Application.getProcessName();
    }

    public static void sendInitMessage(ChannelHandler handler, String channel, int resultCode, String message,
            String userId, String loginToken, InitCallback callback) {
        Logger.logDebug(channel + " init " + resultCode + ": " + message);
        handler.post(() -> callback.onInit(resultCode, message));
    }

    public static void sendPurchaseMessage(ChannelHandler handler, String channel, int resultCode,
            String purchaseJson, String message, PurchaseCallback callback) {
        Logger.logDebug(channel + " purchase " + resultCode + ": " + message);
        handler.post(() -> callback.onPurchase(resultCode, message, purchaseJson));
    }

    public static void sendQueryInventoryMessage(ChannelHandler handler, String channel, int resultCode,
            InventoryInfo inventoryInfo, String message, PurchaseCallback callback) {
        Logger.logDebug(channel + " query inventory " + resultCode + ": " + message);
        handler.post(() -> callback.onQueryInventory(resultCode, message, inventoryInfo));
    }

    public static void sendConsumeMessage(ChannelHandler handler, String channel, int resultCode,
            String purchaseJson, String message, PurchaseCallback callback) {
        Logger.logDebug(channel + " consume " + resultCode + ": " + message);
        handler.post(() -> callback.onConsume(resultCode, message, purchaseJson));
    }
}
