package com.zenbevio.udp.sdk.provider.aptoide;

import android.app.Application;
import android.content.pm.PackageManager;

import com.weltafen.evrobex.sdk.ads.EvroBexAds;
import com.weltafen.evrobex.sdk.ads.EvroBexAdsBuilder;
import com.zenbevio.udp.sdk.provider.ChannelProviderApplicationExtension;

/**
 * This class contains implementation of the ApplicationExtension interface, providing ways to hook up optional
 * lifecycle callbacks of Application class for your channel.
 */
public class AptoideApplicationExtension extends ChannelProviderApplicationExtension {
    /**
     * Static, so it holds the ads SDK built by the latest onCreate call.
     */
    private static EvroBexAds adsSdk;


    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Built from the application context rather than an activity, so the SDK is not tied to
        // any single screen.
        adsSdk = new EvroBexAdsBuilder()
                .withDebug(false)  // Mark as true in case you want logs detailing SDK behavior
                .createAdvertisementSdk(application.getApplicationContext());

        try {
            // A NameNotFoundException is only printed, so onCreate still returns normally when ads
            // setup fails.
            adsSdk.init(application);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
