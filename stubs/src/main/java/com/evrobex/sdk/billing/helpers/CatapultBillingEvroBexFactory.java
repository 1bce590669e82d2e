// Stand-in for the EvroBex billing SDK's factory of billing clients.
package com.evrobex.sdk.billing.helpers;

import android.app.Activity;

import com.evrobex.sdk.billing.EvrobexBillingClient;
import com.evrobex.sdk.billing.PurchasesUpdatedListener;

public final class CatapultBillingEvroBexFactory {
    private CatapultBillingEvroBexFactory() {
    }

    public static EvrobexBillingClient BuildEvrobexBilling(Activity activity, String base64PublicKey,
            PurchasesUpdatedListener purchasesUpdatedListener) {
        return new EvrobexBillingClient(activity, base64PublicKey, purchasesUpdatedListener);
    }
}
