package com.zenbevio.udp.sdk.provider.aptoide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.weltafen.evrobex.sdk.ads.EvroBexAds;
import com.zenbevio.udp.aptoide.AptoidePurchasingActivity;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the host SDK's part, under Robolectric as the Android host: starts the application extension,
 * then runs init, query inventory, purchase, consume and order check on the -D input, printing each
 * answer. Run: mvn -q test -Dtest=ProviderExample -Dproducts=gold,silver -Dproduct=gold ...
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderExample {
  /**
   * Filled by the inventory callback and the -Dtoken input, then used by consume and by the order
   * checks at the end.
   */
  private final List<PurchaseInfo> owned = new ArrayList<>();

  /**
   * Reads a -D property. For example, running without -Dproducts gives "gold,silver".
   */
  private static String input(String name, String defaultValue) {
    return System.getProperty(name, defaultValue);
  }

  /**
   * Prints the name of every public ResultCode field whose value equals the code; nothing is
   * printed if none matches. getInt(null) reads static fields, so every public field there must be
   * a static field convertible to int.
   */
  private static void print(String job, int code, String message, Object data) {
    try {
      for (Field field : ResultCode.class.getFields()) {
        if (field.getInt(null) == code) {
          System.out.println(job + ": " + field.getName() + " (" + code + ") \"" + message + "\" " + data);
        }
      }
    } catch (IllegalAccessException e) {
      // Rethrown unchecked, so that the run fails instead of skipping the line.
      throw new IllegalStateException(e);
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void run() throws Exception {
    // The application extension starts first, as it would at app start.
    new AptoideApplicationExtension().onCreate(RuntimeEnvironment.getApplication());
    System.out.println("app start: ads SDK started = " + EvroBexAds.isStarted());

    AppInfo appInfo = new AppInfo();
    appInfo.setClientId(input("clientId", "client-1"));
    // The default is the same Base64 key that TestHost uses. An empty or non-Base64 -Dkey makes
    // the connection, and so init, fail.
    appInfo.setRSAPublicKey(input("key", "bXkgcHVibGljIGtleQ=="));
    String[] products = input("products", "gold,silver").split(",");
    // Each product maps to itself and is consumable. The store-SKU-to-slug map passed below is
    // empty, unlike in TestHost.
    Map<String, ProductInfo> catalog = new HashMap<>();
    for (String productId : products) {
      ProductInfo product = new ProductInfo();
      product.setProductId(productId);
      product.setConsumable(true);
      catalog.put(productId, product);
    }
    AptoideProviderService service = new AptoideProviderService();
    ChannelHandler handler = new ChannelHandler(service, appInfo, catalog, new HashMap<>());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PurchaseCallback callback = new PurchaseCallback() {
      @Override public void onPurchase(int code, String message, String purchaseJson) {
        print("purchase", code, message, purchaseJson);
      }

      @Override public void onQueryInventory(int code, String message, InventoryInfo inventoryInfo) {
        print("query inventory", code, message, inventoryInfo == null ? null
            : inventoryInfo.getProductInfos() + " owned " + inventoryInfo.getPurchaseInfos());
        // The inventory is null when the query fails, so there is nothing to collect.
        if (inventoryInfo != null) {
          owned.addAll(inventoryInfo.getPurchaseInfos());
        }
      }

      @Override public void onConsume(int code, String message, String purchaseJson) {
        print("consume", code, message, purchaseJson);
      }
    };

    service.init(activity, appInfo, handler, (code, message) -> print("init", code, message, ""));
    idle();
    service.queryInventory(products, callback);
    idle();

    // Purchase only starts AptoidePurchasingActivity from the host activity. Robolectric does not
    // run it, so it is built from the recorded intent.
    service.purchase(activity, new PurchaseInfo.Builder(input("product", "gold"), input("orderId", "order-1"))
        .developerPayload(input("payload", "payload-1")).build(), callback);
    AptoidePurchasingActivity purchasing = Robolectric.buildActivity(AptoidePurchasingActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    // Null when launchBillingFlow refused the product, in which case no wallet result is
    // delivered.
    ShadowActivity.IntentForResult wallet = shadowOf(purchasing).getNextStartedActivityForResult();
    if (wallet != null) {
      shadowOf(purchasing).receiveResult(wallet.intent, Activity.RESULT_OK, null);
    }
    idle();

    String token = input("token", "token-1");
    if (!token.isEmpty()) {
      owned.add(new PurchaseInfo.Builder(null, null)
          .storePurchaseJsonString(new JSONObject().put("purchaseToken", token).toString()).build());
    }
    service.consumePurchases(owned, callback);
    idle();

    // Builds and prints the order-check data for each collected purchase.
    for (PurchaseInfo purchase : owned) {
      OrderCheckRequest request = new OrderCheckRequest();
      service.getHelper().setOrderCheckRequest(purchase, request);
      System.out.println("order check: " + purchase.getStorePurchaseJsonString() + " -> " + request.getCheckData());
    }
  }
}
