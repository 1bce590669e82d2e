// Stand-in for the host SDK's ChannelProviderService: the base the host loads a channel through.
package com.zenbevio.udp.sdk.provider;

import android.app.Activity;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.HashMap;
import java.util.List;

public abstract class ChannelProviderService {
    public abstract String getProviderName();

    public abstract String getProviderDisplayName();

    public abstract void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler, InitCallback callback);

    /** A channel that reads no extra settings goes on to the four-argument init. */
    public void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler,
            HashMap<String, String> extra, InitCallback callback) {
        init(activity, appInfo, channelHandler, callback);
    }

    public abstract void handlePremiseValidationError(Activity activity, int errorCode);

    public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback callback);

    public abstract void queryInventory(String[] productIds, PurchaseCallback callback);

    public abstract void consumePurchase(PurchaseInfo purchaseInfo, PurchaseCallback callback);

    public abstract void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback callback);

    public abstract ChannelProviderHelper getHelper();
}
