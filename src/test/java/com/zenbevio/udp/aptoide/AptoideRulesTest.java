package com.zenbevio.udp.aptoide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrobex.sdk.billing.ResponseCode;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.aptoide.TestHost;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules, branches and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AptoideRulesTest {
  /**
   * Uses the valid Base64 key, so the billing connection comes up OK.
   */
  private final TestHost host = new TestHost(TestHost.KEY);

  /**
   * Calls init and then idles the looper, so the posted connection answer is recorded before the
   * caller continues. A later last() with nothing new returns that init answer again.
   */
  private TestHost initialized(TestHost host) {
    host.service.init(host.activity, host.appInfo, host.handler, host.initCallback);
    host.last();
    return host;
  }

  @Test
  public void initReportsSetupErrorsAndDisconnects() {
    // An empty key makes the billing connection answer DEVELOPER_ERROR, which init reports as
    // SDK_INIT_ERROR.
    TestHost badKey = new TestHost("");
    Object[] answer = initialized(badKey).last();
    assertEquals(ResultCode.SDK_INIT_ERROR, answer[0]);
    assertEquals(ApplicationUtils.getResponseDesc(ResponseCode.DEVELOPER_ERROR.getValue()), answer[1]);

    // Fires the connection listener directly, as the billing client would on losing its service,
    // and expects a new answer to be recorded.
    AptoidePurchasing.getInstance().evroBexBillingStateListener.onBillingServiceDisconnected();
    answer = badKey.last();
    assertEquals(ResultCode.SDK_NOT_INIT, answer[0]);
    assertEquals("onBillingServiceDisconnected", answer[1]);
  }

  @Test
  public void purchaseFailsAtLaunchForAnUnknownProductAndIgnoresAnEmptyOk() {
    initialized(host);
    // The catalogue lacks "diamond", so launchBillingFlow returns ITEM_UNAVAILABLE and the
    // purchasing activity finishes without starting the wallet.
    assertTrue(host.purchase("diamond").get().isFinishing());
    Object[] answer = host.last();
    assertEquals(ResultCode.SDK_PURCHASE_FAILED, answer[0]);
    assertEquals(ApplicationUtils.getResponseDesc(ResponseCode.ITEM_UNAVAILABLE.getValue()), answer[1]);

    // An OK update with an empty purchase list must add no answer: the count is taken before the
    // update and compared after idling.
    int answers = host.answers.size();
    AptoidePurchasing.getInstance().purchasesUpdatedListener.onPurchasesUpdated(
        ResponseCode.OK.getValue(), Collections.emptyList());
    host.last();
    assertEquals(answers, host.answers.size());
  }

  @Test
  public void purchaseInfoTakesPayloadFromPurchaseOrCache() {
    // The purchase call leaves payload-7 and order-7 for "gold" where purchase2PurchaseInfo can
    // find them, whatever the flow's result.
    initialized(host).purchase("gold");
    ChannelProviderHelper<PurchaseVariant, ?> helper = host.service.getHelper();

    PurchaseInfo cached = helper.purchase2PurchaseInfo(host.handler, new PurchaseVariant.Builder().sku("gold").build());
    assertEquals("payload-7", cached.getDeveloperPayload());
    assertEquals("order-7", cached.getGameOrderId());

    // A compound payload built by UdpPayloadHelper, carried on the purchase itself, takes
    // precedence over the cached values.
    PurchaseInfo own = helper.purchase2PurchaseInfo(host.handler, new PurchaseVariant.Builder().sku("gold")
        .developerPayload(UdpPayloadHelper.buildIntentPayload("payload-8", "order-8")).build());
    assertEquals("payload-8", own.getDeveloperPayload());
    assertEquals("order-8", own.getGameOrderId());

    // A payload that is not in compound form yields null for both the payload and the order id
    // rather than the cached values, while the product id still comes from the SKU.
    PurchaseInfo broken = helper.purchase2PurchaseInfo(host.handler, new PurchaseVariant.Builder().sku("gold")
        .developerPayload("not a compound payload").build());
    assertNull(broken.getDeveloperPayload());
    assertNull(broken.getGameOrderId());
    assertEquals("gold", broken.getProductId());
  }

  @Test
  public void queryInventoryFailsWhenTheStoreDoes() {
    // A non-Base64 key leaves the client not ready, so the SKU query answers SERVICE_UNAVAILABLE
    // and no inventory is returned.
    TestHost badKey = initialized(new TestHost("not base64!"));
    badKey.service.queryInventory(new String[] {"gold"}, badKey.purchaseCallback);
    Object[] answer = badKey.last();
    assertEquals(ResultCode.SDK_QUERY_INVENTORY_FAILED, answer[0]);
    assertEquals(ApplicationUtils.getResponseDesc(ResponseCode.SERVICE_UNAVAILABLE.getValue()), answer[1]);
    assertNull(answer[2]);
  }

  @Test
  public void consumeOfAnUnknownTokenFailsWithAnEmptyProductId() throws Exception {
    initialized(host).service.consumePurchase(new PurchaseInfo.Builder(null, null)
        .storePurchaseJsonString("{\"purchaseToken\":\"unknown\"}").build(), host.purchaseCallback);
    Object[] answer = host.last();
    assertEquals(ResultCode.SDK_CONSUME_PURCHASE_FAILED, answer[0]);
    assertEquals(ApplicationUtils.getResponseDesc(ResponseCode.ITEM_NOT_OWNED.getValue()), answer[1]);
    JSONObject consumed = new JSONObject((String) answer[2]);
    assertEquals("unknown", consumed.getString("purchaseToken"));
    assertFalse(consumed.has("sku"));
  }

  @Test
  public void purchaseJsonRoundTripsWithoutEmptyFields() throws Exception {
    initialized(host);
    ChannelProviderHelper<PurchaseVariant, ?> helper = host.service.getHelper();
    // The empty orderId is left out of the JSON, which leaves three fields: sku, purchaseToken and
    // signatureStr.
    PurchaseVariant purchase = new PurchaseVariant.Builder().sku("gold").purchaseToken("token-1")
        .orderId("").signatureStr("c2ln").build();
    JSONObject json = new JSONObject(helper.purchase2JsonString(purchase));
    assertEquals(3, json.length());
    assertFalse(json.has("orderId"));

    PurchaseVariant back = helper.jsonString2Purchase(json.toString());
    assertEquals("gold", back.getSku());
    assertEquals("token-1", back.getPurchaseToken());
    assertEquals("c2ln", back.getSignatureStr());
    // Input that cannot be parsed gives null instead of throwing.
    assertNull(helper.jsonString2Purchase("not json"));
  }

  @Test
  public void responseDescriptionsCoverKnownAndUnknownCodes() {
    assertEquals("Success", ApplicationUtils.getResponseDesc(ResponseCode.OK.getValue()));
    // No constant has the value 42, since the codes run from 0 to 8.
    assertEquals("Unknown response code: 42", ApplicationUtils.getResponseDesc(42));
  }
}
