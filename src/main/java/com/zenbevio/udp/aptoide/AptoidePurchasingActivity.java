package com.zenbevio.udp.aptoide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by AptoidePurchasing.purchase with the product id and payload: launches the billing flow,
 * hands the wallet's result back to AptoidePurchasing, then finishes.
 */
public class AptoidePurchasingActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    AptoidePurchasing.getInstance().launchPurchaseFlow(this,
        intent.getStringExtra(AptoidePurchasing.SKU),
        intent.getStringExtra(AptoidePurchasing.DEVELOPER_PAYLOAD));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AptoidePurchasing.getInstance().onActivityResult(requestCode, resultCode, data);
    finish();
  }
}
