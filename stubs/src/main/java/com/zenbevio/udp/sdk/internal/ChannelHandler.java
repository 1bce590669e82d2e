// Stand-in for the host SDK's ChannelHandler: a Handler on the main looper that holds the provider
// service, the AppInfo, the game's catalogue and the SKU-to-slug map, and runs each message that
// Utils posts, which hands it to the game's callback.
package com.zenbevio.udp.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.Map;

public class ChannelHandler extends Handler {
    private final ChannelProviderService providerService;
    private final AppInfo appInfo;
    private final Map<String, ProductInfo> catalog;
    private final Map<String, String> itemSlugs;

    public ChannelHandler(ChannelProviderService providerService, AppInfo appInfo,
            Map<String, ProductInfo> catalog, Map<String, String> itemSlugs) {
        super(Looper.getMainLooper());
        this.providerService = providerService;
        this.appInfo = appInfo;
        this.catalog = catalog;
        this.itemSlugs = itemSlugs;
    }

    public ChannelProviderService getProviderService() {
        return providerService;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Map<String, ProductInfo> getCatalog() {
        return catalog;
    }

    /** The game's item slug of a store SKU; a SKU with no slug of its own is its own slug. */
    public String getItemSlug(String sku) {
        String slug = itemSlugs.get(sku);
        return slug == null ? sku : slug;
    }
}
