/*
 * Persists a map from consume token to product id in private SharedPreferences, so a consume
 * result that only carries the token can be matched back to its product.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.content.Context;
import android.content.SharedPreferences;

class AptoideConsumeCache {
    private static final String preference_file_key = "com.unity3d.udp.sdk.provider.aptoide.consume";
    private final SharedPreferences sharedPreferences;

    AptoideConsumeCache(Context context) {
        sharedPreferences = context.getSharedPreferences(
                preference_file_key, Context.MODE_PRIVATE);
    }

    void add(String consumeToken, String productId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(consumeToken, productId);
        editor.apply();
    }

    String getProductId(String consumeToken) {
        // An unknown token yields an empty string, never null.
        return sharedPreferences.getString(consumeToken, "");
    }
}
