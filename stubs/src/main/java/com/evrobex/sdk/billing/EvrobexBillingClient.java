// Stand-in for the EvroBex billing client. It plays the wallet's billing service and answers
// unpaid: a billing flow ends USER_CANCELED unless a test has set the private flag paid. Its
// products come from the catalogue file evrobex-catalogue.json; its *Async calls and the connection
// answer later on the main looper.
package com.evrobex.sdk.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvrobexBillingClient {
    /** The request code of the wallet's billing flow activity. */
    public static final int REQUEST_CODE = 51;
    private static final String WALLET_ACTION = "com.evrobex.sdk.billing.action.BUY";
    private static boolean paid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String packageName;
    private final String base64PublicKey;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean ready;
    private BillingFlowParams pendingFlow;

    public EvrobexBillingClient(Context context, String base64PublicKey,
            PurchasesUpdatedListener purchasesUpdatedListener) {
        this.packageName = context.getPackageName();
        this.base64PublicKey = base64PublicKey;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Connects with OK, or DEVELOPER_ERROR for an empty or non-Base64 key. */
    public void startConnection(EvroBexBillingStateListener listener) {
        mainHandler.post(() -> {
            ready = isBase64(base64PublicKey);
            listener.onBillingSetupFinished(ready ? ResponseCode.OK.getValue() : ResponseCode.DEVELOPER_ERROR.getValue());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers the details of the catalogue's products among the SKUs asked; unknown SKUs are left out. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(ResponseCode.SERVICE_UNAVAILABLE.getValue(), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            JSONObject catalogue = catalogue();
            for (String sku : params.getMoreItemSkus()) {
                if (catalogue.has(sku)) {
                    details.add(new SkuDetails(sku, catalogue.optJSONObject(sku), params.getItemType()));
                }
            }
            listener.onSkuDetailsResponse(ResponseCode.OK.getValue(), details);
        });
    }

    public PurchasesResult queryPurchases(String skuType) {
        return new PurchasesResult(ResponseCode.OK.getValue(), new ArrayList<>(purchases));
    }

    /** Starts the wallet for the flow's result, or returns ITEM_UNAVAILABLE for a SKU the catalogue lacks. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!catalogue().has(params.getSku())) {
            return ResponseCode.ITEM_UNAVAILABLE.getValue();
        }
        pendingFlow = params;
        activity.startActivityForResult(new Intent(WALLET_ACTION).putExtra("sku", params.getSku()), REQUEST_CODE);
        return ResponseCode.OK.getValue();
    }

    /** Ends the pending billing flow: USER_CANCELED, or once paid, OK with the purchase it records. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingFlow == null) {
            return false;
        }
        BillingFlowParams flow = pendingFlow;
        pendingFlow = null;
        if (!paid) {
            purchasesUpdatedListener.onPurchasesUpdated(ResponseCode.USER_CANCELED.getValue(), Collections.emptyList());
            return true;
        }
        Purchase purchase = new Purchase(flow, packageName);
        purchases.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(ResponseCode.OK.getValue(), Collections.singletonList(purchase));
        return true;
    }

    /** Answers OK and drops an owned token, ITEM_NOT_OWNED for any other. */
    public void consumeAsync(String token, ConsumeResponseListener listener) {
        mainHandler.post(() -> {
            boolean owned = purchases.removeIf(purchase -> purchase.getToken().equals(token));
            listener.onConsumeResponse(owned ? ResponseCode.OK.getValue() : ResponseCode.ITEM_NOT_OWNED.getValue(), token);
        });
    }

    private static boolean isBase64(String key) {
        try {
            return !TextUtils.isEmpty(key) && Base64.decode(key, Base64.DEFAULT).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static JSONObject catalogue() {
        try (InputStream in = EvrobexBillingClient.class.getResourceAsStream("/evrobex-catalogue.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The billing stand-in's catalogue cannot be read", e);
        }
    }
}
