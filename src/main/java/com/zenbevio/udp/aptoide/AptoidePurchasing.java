package com.zenbevio.udp.aptoide;

import android.app.Activity;
import android.content.Intent;

import com.evrobex.sdk.billing.EvroBexBillingStateListener;
import com.evrobex.sdk.billing.EvrobexBillingClient;
import com.evrobex.sdk.billing.BillingFlowParams;
import com.evrobex.sdk.billing.ConsumeResponseListener;
import com.evrobex.sdk.billing.Purchase;
import com.evrobex.sdk.billing.PurchasesUpdatedListener;
import com.evrobex.sdk.billing.ResponseCode;
import com.evrobex.sdk.billing.SkuDetails;
import com.evrobex.sdk.billing.SkuDetailsParams;
import com.evrobex.sdk.billing.SkuDetailsResponseListener;
import com.evrobex.sdk.billing.helpers.CatapultBillingEvroBexFactory;
import com.evrobex.sdk.billing.types.SkuType;
import com.zenbevio.udp.sdk.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared bridge to the EvroBex billing client. Each listener field holds only the one
 * passed by the latest call, so a new call replaces the callback of any earlier call still
 * pending.
 */
public class AptoidePurchasing {

  static final String SKU = "sku";
  static final String DEVELOPER_PAYLOAD = "developerPayload";

  /**
   * Forwards purchase updates to whichever listener the last purchase() call stored; updates are
   * dropped while none is set.
   */
  PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
    @Override public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
      if (purchaseFinishedListener != null) {
        purchaseFinishedListener.onPurchaseFinished(responseCode, purchases);
      }
    }
  };
  private EvrobexBillingClient billingClient;
  private IabHelper.OnIabSetupFinishedListener onIabSetupFinishedListener;
  private PurchaseFinishedListener purchaseFinishedListener;
  private IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener;
  /**
   * Relays connection state to the setup listener given to init(); a disconnect is reported with a
   * fixed message instead of a response code.
   */
  EvroBexBillingStateListener evroBexBillingStateListener = new EvroBexBillingStateListener() {
      @Override public void onBillingSetupFinished(int responseCode) {
      Logger.logDebug("onBillingSetupFinished");
        if (onIabSetupFinishedListener != null) {
          onIabSetupFinishedListener.onIabSetupFinished(responseCode);
        }
      }

      @Override public void onBillingServiceDisconnected() {
      Logger.logDebug("onBillingServiceDisconnected");
        if (onIabSetupFinishedListener != null) {
          onIabSetupFinishedListener.onIabSetupDisconnected("onBillingServiceDisconnected");
        }
      }
    };

  private static AptoidePurchasing instance;

  private AptoidePurchasing() {
  }

  /**
   * Synchronized so two threads asking at the same time cannot each create an instance.
   */
  public static synchronized AptoidePurchasing getInstance() {
    if (instance == null) {
      instance = new AptoidePurchasing();
    }

    return instance;
  }

  /**
   * init EvrobexBillingClient
   */
  public void init(Activity activity, String base64PublicKey,
      IabHelper.OnIabSetupFinishedListener onIabSetupFinishedListener) {
    // Stored before the client is built and connected so the setup callback has a listener to
    // report to.
    this.onIabSetupFinishedListener = onIabSetupFinishedListener;
    billingClient = CatapultBillingEvroBexFactory.BuildEvrobexBilling(activity,
        base64PublicKey, purchasesUpdatedListener);
    startConnection();
  }

  /**
   * It is the first step to interact with the Service
   * When you receive (onBillingSetupFinished), you can make a purchase
   */
  void startConnection() {
    billingClient.startConnection(evroBexBillingStateListener);
  }

  /**
   * Buy an item
   *
   * @param productId sku id
   * @param developerPayload validate a purchase.
   */
  public void purchase(final Activity activity,
      String productId,
      String developerPayload, PurchaseFinishedListener purchaseFinishedListener) {
    Logger.logDebug("Start purchasing");
    // Kept for purchasesUpdatedListener and launchPurchaseFlow. The extras carry the product id
    // and payload to AptoidePurchasingActivity under the SKU and DEVELOPER_PAYLOAD keys.
    this.purchaseFinishedListener = purchaseFinishedListener;
    final Intent intent = new Intent(activity, AptoidePurchasingActivity.class);
    intent.putExtra(SKU, productId);
    intent.putExtra(DEVELOPER_PAYLOAD, developerPayload);
    activity.startActivity(intent);
  }

  /**
   * Is how you consume an item, so after, the user can buy the same item again
   * Consuming a purchase should be done for consumable items like gold, XP or
   * even lives that grow with time. You should make a decision whether you
   * consider your in-app items to be Consumable or Not-Consumable
   */
  public void consume(String token, ConsumeResponseListener consumeResponseListener) {
    billingClient.consumeAsync(token, consumeResponseListener);
  }

  /**
   * Ask for the details of the given product ids, then for the owned purchases
   */
  public void queryInventory(ArrayList<String> skus,
      IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener) {
    this.queryInventoryFinishedListener = queryInventoryFinishedListener;
    SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
    // Only in-app items are queried; the same type is used for owned purchases below and for the
    // purchase flow.
    skuDetailsParams.setItemType(SkuType.inapp.toString());
    skuDetailsParams.setMoreItemSkus(skus);
    //added in case disconnected
    if (!billingClient.isReady()) {
      startConnection();
    }
    billingClient.querySkuDetailsAsync(skuDetailsParams, skuDetailsResponseListener);
  }

  SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {

      // Owned purchases are fetched synchronously once details arrive, so the listener gets both
      // lists in one callback.
      List<Purchase> purchaseList = billingClient.queryPurchases(SkuType.inapp.toString()).getPurchases();

      queryInventoryFinishedListener.onQueryInventoryFinished(responseCode, skuDetailsList,
          purchaseList);
    }
  };

  void launchPurchaseFlow(final Activity activity, String productId, String developerPayload) {

    // The order id is "orderId=" followed by the current time in milliseconds, so two launches in
    // the same millisecond share it.
    final BillingFlowParams flowParams = new BillingFlowParams(productId,
        SkuType.inapp.toString(), "orderId=" + System.currentTimeMillis(), developerPayload, null);

    if (!billingClient.isReady()) {
      startConnection();
    }

    final int responseCode = billingClient.launchBillingFlow(activity, flowParams);

    // On failure the listener gets a null purchase list, not an empty one.
    if (responseCode != ResponseCode.OK.getValue()) {
      Logger.logDebug(ApplicationUtils.getResponseDesc(responseCode));
      purchaseFinishedListener.onPurchaseFinished(responseCode, null);
      // The billing flow did not start, so close the calling activity
      activity.finish();
    }
  }

  /**
   * Returns the billing client's own result for this activity result.
   */
  boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return billingClient.onActivityResult(requestCode, resultCode, data);
  }
}
