// Stand-in for the EvroBex billing SDK's connection listener.
package com.evrobex.sdk.billing;

public interface EvroBexBillingStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
