// Stand-in for the EvroBex billing SDK's listener of SKU details.
package com.evrobex.sdk.billing;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
