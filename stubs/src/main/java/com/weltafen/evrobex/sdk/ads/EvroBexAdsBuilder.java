// Stand-in for the EvroBex ads SDK's builder: makes the ads SDK.
package com.weltafen.evrobex.sdk.ads;

import android.content.Context;

public class EvroBexAdsBuilder {
    private boolean debug;

    public EvroBexAdsBuilder withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EvroBexAds createAdvertisementSdk(Context context) {
        return new EvroBexAds(debug);
    }
}
