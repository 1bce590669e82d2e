// Stand-in for the EvroBex billing SDK's listener of a billing flow's result.
package com.evrobex.sdk.billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
