/*
 * Groups the callbacks AptoidePurchasing calls: setup results and disconnects from its billing
 * state listener, and inventory results once SKU details and owned in-app purchases are fetched.
 */
package com.zenbevio.udp.aptoide;

import com.evrobex.sdk.billing.Purchase;
import com.evrobex.sdk.billing.PurchasesResult;
import com.evrobex.sdk.billing.SkuDetails;

import java.util.List;

public class IabHelper {
  public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(int responseCode);

    void onIabSetupDisconnected(String message);
  }

  public interface QueryInventoryFinishedListener{
    void onQueryInventoryFinished(int responseCode, List<SkuDetails> skuDetailsList,
        List<Purchase> purchases);

    void onlyQueryPurchase(PurchasesResult purchasesResult);
  }
}
