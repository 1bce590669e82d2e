// Stand-in for the EvroBex billing SDK's answer to a purchases query.
package com.evrobex.sdk.billing;

import java.util.List;

public class PurchasesResult {
    private final int responseCode;
    private final List<Purchase> purchases;

    public PurchasesResult(int responseCode, List<Purchase> purchases) {
        this.responseCode = responseCode;
        this.purchases = purchases;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }
}
