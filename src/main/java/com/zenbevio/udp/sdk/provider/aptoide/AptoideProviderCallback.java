/*
 * Receives results from the channel's billing layer and turns each one into the SDK's init,
 * purchase, inventory or consume message through Utils, using AptoideHelper for the conversions.
 * The constructor used decides whether udpInitCallback or udpPurchaseCallback is set, and the
 * other one stays null. Setup results therefore need the init constructor, while purchase,
 * inventory and consume results need the purchase one. Every handler first compares the response
 * code with OK and, on any other value, sends a failure message and returns. Consume results rely
 * on the provider service's consume cache to recover the product id from the token.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.util.Base64;

import com.evrobex.sdk.billing.ConsumeResponseListener;
import com.evrobex.sdk.billing.Purchase;
import com.evrobex.sdk.billing.PurchasesResult;
import com.evrobex.sdk.billing.ResponseCode;
import com.evrobex.sdk.billing.SkuDetails;
import com.evrobex.sdk.billing.types.SkuType;
import com.zenbevio.udp.aptoide.ApplicationUtils;
import com.zenbevio.udp.aptoide.IabHelper;
import com.zenbevio.udp.aptoide.PurchaseFinishedListener;
import com.zenbevio.udp.aptoide.PurchaseVariant;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AptoideProviderCallback implements
        IabHelper.OnIabSetupFinishedListener,
        PurchaseFinishedListener,
        IabHelper.QueryInventoryFinishedListener,
        ConsumeResponseListener {
    private static final String CHANNEL = "APTOIDE";

    private ChannelHandler handler;
    private AptoideHelper aptoideHelper;
    private InitCallback udpInitCallback;
    private PurchaseCallback udpPurchaseCallback;

    public AptoideProviderCallback(ChannelHandler handler, InitCallback udpInitCallback) {
        this.aptoideHelper = AptoideHelper.getInstance();
        this.handler = handler;
        this.udpInitCallback = udpInitCallback;
    }

    public AptoideProviderCallback(ChannelHandler handler, PurchaseCallback udpPurchaseCallback) {
        this.aptoideHelper = AptoideHelper.getInstance();
        this.handler = handler;
        this.udpPurchaseCallback = udpPurchaseCallback;
    }

    @Override
    public void onIabSetupFinished(int responseCode) {
        Logger.logDebug("Setup finished.");
        // Any code other than OK, including unknown ones, counts as failure, and ApplicationUtils
        // supplies the message text.
        if (responseCode != ResponseCode.OK.getValue()) {
            Utils.sendInitMessage(handler, CHANNEL,
                    ResultCode.SDK_INIT_ERROR, ApplicationUtils.getResponseDesc(responseCode), "", "", udpInitCallback);
            Logger.logDebug(ApplicationUtils.getResponseDesc(responseCode));
            return;
        }
        // Success sends fixed text and empty extra fields to the init callback.
        Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_INIT_SUCCESS, "Setup successful.", "", "", udpInitCallback);
    }

    @Override
    public void onIabSetupDisconnected(String message) {
        Logger.logDebug("onBillingServiceDisconnected.");
        // A disconnect is reported as not initialised, and the billing layer's message is passed
        // through unchanged.
        Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_NOT_INIT, message, "", "", udpInitCallback);
    }

    @Override
    public void onPurchaseFinished(int responseCode, String message, String purchaseData, String dataSignature) {
        Logger.logDebug("This is aptoide, purchase finished");
        if (responseCode != ResponseCode.OK.getValue()) {
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_FAILED, null, message, udpPurchaseCallback);
            Logger.logDebug("Error purchasing: " + message);
            return;
        }

        JSONObject purchaseDataJSON = null;
        try {
            // A parse failure is reported as a failed purchase with no purchase payload.
            purchaseDataJSON = new JSONObject(purchaseData);
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_FAILED, null, "Failed to parse purchase data.", udpPurchaseCallback);
            Logger.logDebug("Failed to parse purchase data.");
            return;
        }

        // The item type is always in-app; the purchase is serialized again through AptoideHelper,
        // so the success message carries the PurchaseVariant JSON with the original purchase JSON
        // and signature stored inside it.
        PurchaseVariant.Builder builder = new PurchaseVariant.Builder();
        builder.
                itemType(SkuType.inapp.name()).
                orderId(purchaseDataJSON.optString("orderId")).
                packageName(purchaseDataJSON.optString("packageName")).
                sku(purchaseDataJSON.optString("productId")).
                purchaseToken(purchaseDataJSON.optString("purchaseToken")).
                originalJson(purchaseData).
                developerPayload(purchaseDataJSON.optString("developerPayload")).
                signatureStr(dataSignature);

        Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_SUCCESS, aptoideHelper.purchase2JsonString(builder.build()), message, udpPurchaseCallback);
    }

    @Override
    public void onPurchaseFinished(int responseCode, List<Purchase> purchases) {
        Logger.logDebug("This is aptoide, purchase finished");
        if (responseCode != ResponseCode.OK.getValue()) {
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_FAILED, null, ApplicationUtils.getResponseDesc(responseCode), udpPurchaseCallback);
            Logger.logDebug("Error purchasing: " + ApplicationUtils.getResponseDesc(responseCode));
            return;
        }

        // An OK result with a null or empty list returns without sending any message to the
        // purchase callback.
        if (purchases == null || purchases.size() == 0) return;

        // Only the first purchase is reported.
        Purchase purchase = purchases.get(0);
        PurchaseVariant.Builder builder = new PurchaseVariant.Builder();
        builder.
                itemType(SkuType.inapp.name()).
                orderId(purchase.getOrderId()).
                packageName(purchase.getPackageName()).
                sku(purchase.getSku()).
                purchaseToken(purchase.getToken()).
                originalJson(purchase.getOriginalJson()).
                developerPayload(purchase.getDeveloperPayload()).
                signatureStr(Base64.encodeToString(purchase.getSignature(), Base64.DEFAULT));

        Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_SUCCESS, aptoideHelper.purchase2JsonString(builder.build()), "Purchase successful.", udpPurchaseCallback);
    }

    @Override
    public void onQueryInventoryFinished(int responseCode, List<SkuDetails> skuDetailsList, List<Purchase> purchases) {
        Logger.logDebug("This is aptoide, query inventory finished");
        if (responseCode != ResponseCode.OK.getValue()) {
            Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_FAILED, null, ApplicationUtils.getResponseDesc(responseCode), udpPurchaseCallback);
            Logger.logDebug(ApplicationUtils.getResponseDesc(responseCode));
            return;
        }

        // Each SKU detail becomes a ProductInfo and each owned purchase a PurchaseInfo; wrapping
        // purchases in PurchaseVariant lets purchase2PurchaseInfo recover a missing payload from
        // the purchase cache.
        InventoryInfo inventoryInfo = new InventoryInfo();
        // Both lists are iterated without null checks, so on OK they must be non-null, even if
        // they are empty.
        for (SkuDetails skuDetail : skuDetailsList) {
            inventoryInfo.addProductInfo(aptoideHelper.product2ProductInfo(handler, skuDetail));
        }
        for (Purchase purchase : purchases) {
            inventoryInfo.addPurchaseInfo(aptoideHelper.purchase2PurchaseInfo(handler, new PurchaseVariant(purchase)));
        }

        Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_SUCCESS, inventoryInfo, "", udpPurchaseCallback);
    }

    @Override
    public void onlyQueryPurchase(PurchasesResult purchasesResult) {
        Logger.logDebug("This is aptoide, query inventory finished");
        if (purchasesResult.getResponseCode() != ResponseCode.OK.getValue()) {
            Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_FAILED, null, ApplicationUtils.getResponseDesc(purchasesResult.getResponseCode()), udpPurchaseCallback);
            Logger.logDebug(ApplicationUtils.getResponseDesc(purchasesResult.getResponseCode()));
            return;
        }

        InventoryInfo inventoryInfo = new InventoryInfo();
        List<Purchase> purchases = purchasesResult.getPurchases();
        for (Purchase purchase : purchases) {
            inventoryInfo.addPurchaseInfo(aptoideHelper.purchase2PurchaseInfo(handler, new PurchaseVariant(purchase)));
        }

        Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_SUCCESS, inventoryInfo, "", udpPurchaseCallback);
    }

    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {
        Logger.logDebug("This is aptoide, consume finished");

        // The product id comes from the token-to-product entry written by consumePurchase; an
        // unknown token gives an empty SKU.
        AptoideProviderService aptoideProviderService = (AptoideProviderService) handler.getProviderService();
        String productId = aptoideProviderService.aptoideConsumeCache.getProductId(purchaseToken);

        // The same minimal purchase JSON (type, token, SKU) is sent on both success and failure,
        // so both results identify the purchase by token and SKU.
        PurchaseVariant.Builder builder = new PurchaseVariant.Builder();
        builder.
                itemType(SkuType.inapp.name()).
                purchaseToken(purchaseToken).
                sku(productId);

        if (responseCode != ResponseCode.OK.getValue()) {
            Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_FAILED, aptoideHelper.purchase2JsonString(builder.build()), ApplicationUtils.getResponseDesc(responseCode), udpPurchaseCallback);
            Logger.logDebug("Error while consuming token: " + purchaseToken);
            return;
        }

        Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_SUCCESS, aptoideHelper.purchase2JsonString(builder.build()), "", udpPurchaseCallback);
    }
}
