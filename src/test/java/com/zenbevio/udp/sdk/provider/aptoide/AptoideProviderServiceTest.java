package com.zenbevio.udp.sdk.provider.aptoide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltafen.evrobex.sdk.ads.EvroBexAds;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One test a job, calling the extension and the provider service as the host does. */
@RunWith(RobolectricTestRunner.class)
public class AptoideProviderServiceTest {
  private final TestHost host = new TestHost(TestHost.KEY);

  /**
   * The paid flag is a static field of the billing client, so it outlives a single test. Resetting
   * it here gives every test the unpaid default.
   */
  @After
  public void unpaid() throws Exception {
    TestHost.setPaid(false);
  }

  /**
   * Init, then a paid purchase of "gold", so the client records an owned purchase that carries
   * payload-7 and order-7. The last() call idles the looper until the purchase answer has arrived.
   */
  private void initAndBuyGold() throws Exception {
    host.service.init(host.activity, host.appInfo, host.handler, host.initCallback);
    TestHost.setPaid(true);
    host.purchase("gold");
    host.last();
  }

  @Test
  public void appStartStartsTheAdsSdk() {
    // Checking before onCreate shows that the ads SDK is started by the extension, not by the test
    // setup.
    assertFalse(EvroBexAds.isStarted());
    new AptoideApplicationExtension().onCreate(RuntimeEnvironment.getApplication());
    assertTrue(EvroBexAds.isStarted());
  }

  @Test
  public void initConnectsTheBillingClient() {
    // The init overload that takes an extra map, given empty here.
    host.service.init(host.activity, host.appInfo, host.handler, new HashMap<>(), host.initCallback);
    assertEquals(ResultCode.SDK_INIT_SUCCESS, host.last()[0]);
  }

  @Test
  public void queryInventoryGivesProductsAndOwnedPurchases() throws Exception {
    initAndBuyGold();
    host.service.queryInventory(new String[] {"gold", "silver"}, host.purchaseCallback);
    Object[] answer = host.last();
    assertEquals(ResultCode.SDK_QUERY_INVENTORY_SUCCESS, answer[0]);
    InventoryInfo inventory = (InventoryInfo) answer[2];
    ProductInfo gold = inventory.getProductInfos().get(0);
    assertEquals("gold.slug", gold.getProductId());
    assertEquals("€0.99", gold.getPrice());
    assertEquals(990000, gold.getPriceAmountMicros());
    assertTrue(gold.isConsumable());
    ProductInfo silver = inventory.getProductInfos().get(1);
    assertEquals("silver", silver.getProductId());
    assertFalse(silver.isConsumable());
    PurchaseInfo owned = inventory.getPurchaseInfos().get(0);
    assertEquals("gold", owned.getProductId());
    assertEquals("payload-7", owned.getDeveloperPayload());
    assertEquals("order-7", owned.getGameOrderId());
    assertNotNull(owned.getOrderQueryToken());
  }

  @Test
  public void purchaseFailsUnpaidAndSucceedsPaid() throws Exception {
    host.service.init(host.activity, host.appInfo, host.handler, host.initCallback);
    // Paid is still false here, so the wallet's result ends USER_CANCELED. That becomes
    // SDK_PURCHASE_FAILED with no data, and the activity finishes.
    assertTrue(host.purchase("gold").get().isFinishing());
    Object[] answer = host.last();
    assertEquals(ResultCode.SDK_PURCHASE_FAILED, answer[0]);
    assertEquals("User pressed back or canceled a dialog", answer[1]);
    assertNull(answer[2]);

    TestHost.setPaid(true);
    host.purchase("gold");
    answer = host.last();
    assertEquals(ResultCode.SDK_PURCHASE_SUCCESS, answer[0]);
    JSONObject purchase = new JSONObject((String) answer[2]);
    assertEquals("gold", purchase.getString("sku"));
    assertFalse(purchase.getString("purchaseToken").isEmpty());
    assertFalse(purchase.getString("signatureStr").isEmpty());

    // A callback built directly must copy the signature argument into signatureStr of the purchase
    // JSON it answers.
    new AptoideProviderCallback(host.handler, host.purchaseCallback)
        .onPurchaseFinished(0, "", "{\"productId\":\"gold\"}", "c2ln");
    assertEquals("c2ln", new JSONObject((String) host.last()[2]).getString("signatureStr"));
  }

  @Test
  public void consumePurchasesConsumesEachOwnedPurchase() throws Exception {
    initAndBuyGold();
    // Queries first, so that the PurchaseInfos come from the store's owned purchases. The consumed
    // token must then match the owned one, which shows that token was passed to consumeAsync.
    host.service.queryInventory(new String[] {"gold"}, host.purchaseCallback);
    InventoryInfo inventory = (InventoryInfo) host.last()[2];
    host.service.consumePurchases(inventory.getPurchaseInfos(), host.purchaseCallback);
    Object[] answer = host.last();
    assertEquals(ResultCode.SDK_CONSUME_PURCHASE_SUCCESS, answer[0]);
    JSONObject consumed = new JSONObject((String) answer[2]);
    assertEquals("gold", consumed.getString("sku"));
    String owned = inventory.getPurchaseInfos().get(0).getStorePurchaseJsonString();
    assertEquals(new JSONObject(owned).getString("purchaseToken"), consumed.getString("purchaseToken"));
  }

  @Test
  public void orderCheckCarriesPurchaseDataAndSignature() throws Exception {
    initAndBuyGold();
    // Nothing has been recorded since the purchase, so last() still returns the purchase answer.
    JSONObject purchase = new JSONObject((String) host.last()[2]);
    PurchaseInfo purchaseInfo = new PurchaseInfo.Builder("gold", "order-7")
        .storePurchaseJsonString(purchase.toString()).build();
    OrderCheckRequest request = new OrderCheckRequest();
    // Packs the check data as JSON: RESPONSE_CODE 0 (OK), originalJson as INAPP_PURCHASE_DATA and
    // signatureStr as INAPP_DATA_SIGNATURE.
    host.service.getHelper().setOrderCheckRequest(purchaseInfo, request);
    JSONObject checkData = new JSONObject(request.getCheckData());
    assertEquals(0, checkData.getInt("RESPONSE_CODE"));
    assertEquals(purchase.getString("originalJson"), checkData.getString("INAPP_PURCHASE_DATA"));
    assertEquals(purchase.getString("signatureStr"), checkData.getString("INAPP_DATA_SIGNATURE"));
  }
}
