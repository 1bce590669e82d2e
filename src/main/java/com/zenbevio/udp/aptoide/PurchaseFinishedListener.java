/*
 * Purchase outcome callback; AptoidePurchasing calls the list form, passing null purchases when
 * the billing flow cannot start.
 */
package com.zenbevio.udp.aptoide;

import com.evrobex.sdk.billing.Purchase;

import java.util.List;

public interface PurchaseFinishedListener {

  void onPurchaseFinished(int responseCode, String message, String purchaseData, String dataSignature);
  void onPurchaseFinished(int responseCode, List<Purchase> purchases);
}
