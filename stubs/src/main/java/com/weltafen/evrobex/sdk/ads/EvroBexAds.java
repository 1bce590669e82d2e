// Stand-in for the EvroBex ads SDK: init looks up the application's own package and marks the SDK
// of this process started. It shows no ads.
package com.weltafen.evrobex.sdk.ads;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

public class EvroBexAds {
    private static boolean started;
    private final boolean debug;

    EvroBexAds(boolean debug) {
        this.debug = debug;
    }

    public static boolean isStarted() {
        return started;
    }

    public void init(Application application) throws PackageManager.NameNotFoundException {
        application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        started = true;
        if (debug) {
            Log.d("EvroBexAds", "started for " + application.getPackageName());
        }
    }
}
