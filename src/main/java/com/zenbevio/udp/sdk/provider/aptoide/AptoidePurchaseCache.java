/*
 * Persists the compound developer payload sent with each purchase in private SharedPreferences,
 * keyed by product id, so it can be read back when a returned purchase carries no payload.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.content.Context;
import android.content.SharedPreferences;

class AptoidePurchaseCache {
    private static final String preference_file_key = "com.unity3d.udp.sdk.provider.aptoide.sharedPref";
    private final SharedPreferences sharedPreferences;

    AptoidePurchaseCache(Context context) {
        sharedPreferences = context.getSharedPreferences(
                preference_file_key, Context.MODE_PRIVATE);
    }

    void add(String productId, String developerPayload) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A later purchase of the same product overwrites the earlier payload.
        editor.putString(productId, developerPayload);
        editor.apply();
    }

    String getDeveloperPayload(String productId) {
        return sharedPreferences.getString(productId, "");
    }
}
