// Stand-in for the EvroBex billing SDK's consume listener.
package com.evrobex.sdk.billing;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
