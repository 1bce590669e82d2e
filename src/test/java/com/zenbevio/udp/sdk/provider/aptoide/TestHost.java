package com.zenbevio.udp.sdk.provider.aptoide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrobex.sdk.billing.EvrobexBillingClient;
import com.zenbevio.udp.aptoide.AptoidePurchasingActivity;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the host SDK in the tests: it joins the provider service, a ChannelHandler whose catalogue
 * maps the store SKU "gold" to the consumable slug "gold.slug", and callbacks that record each answer
 * as {result code, message, data}.
 */
public class TestHost {
  public static final String KEY = "bXkgcHVibGljIGtleQ==";

  public final List<Object[]> answers = new ArrayList<>();
  public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  public final AptoideProviderService service = new AptoideProviderService();
  public final AppInfo appInfo = new AppInfo();
  public final ChannelHandler handler;
  public final InitCallback initCallback = (code, message) -> answers.add(new Object[] {code, message});
  public final PurchaseCallback purchaseCallback = new PurchaseCallback() {
    @Override public void onPurchase(int code, String message, String purchaseJson) {
      answers.add(new Object[] {code, message, purchaseJson});
    }

    @Override public void onQueryInventory(int code, String message, InventoryInfo inventoryInfo) {
      answers.add(new Object[] {code, message, inventoryInfo});
    }

    @Override public void onConsume(int code, String message, String purchaseJson) {
      answers.add(new Object[] {code, message, purchaseJson});
    }
  };

  public TestHost(String rsaPublicKey) {
    appInfo.setClientId("client-1");
    appInfo.setRSAPublicKey(rsaPublicKey);
    ProductInfo gold = new ProductInfo();
    gold.setProductId("gold.slug");
    gold.setConsumable(true);
    handler = new ChannelHandler(service, appInfo, Map.of("gold.slug", gold), Map.of("gold", "gold.slug"));
  }

  /** Runs what the main looper holds and gives the latest answer. */
  public Object[] last() {
    shadowOf(Looper.getMainLooper()).idle();
    return answers.get(answers.size() - 1);
  }

  /** Sets the billing stand-in to paid or unpaid; only tests do this. */
  public static void setPaid(boolean paid) throws ReflectiveOperationException {
    Field field = EvrobexBillingClient.class.getDeclaredField("paid");
    field.setAccessible(true);
    field.set(null, paid);
  }

  /**
   * Buys as the game does: runs the AptoidePurchasingActivity that purchase starts and hands it
   * the wallet's result as Android would.
   */
  public ActivityController<AptoidePurchasingActivity> purchase(String productId) {
    service.purchase(activity, new PurchaseInfo.Builder(productId, "order-7").developerPayload("payload-7").build(),
        purchaseCallback);
    ActivityController<AptoidePurchasingActivity> controller = Robolectric.buildActivity(
        AptoidePurchasingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    ShadowActivity.IntentForResult wallet = shadowOf(controller.get()).getNextStartedActivityForResult();
    if (wallet != null) {
      shadowOf(controller.get()).receiveResult(wallet.intent, Activity.RESULT_OK, null);
    }
    return controller;
  }
}
