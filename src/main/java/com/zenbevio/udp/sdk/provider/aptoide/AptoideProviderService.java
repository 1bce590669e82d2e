/*
 * Implements the channel's provider service. init sets up the billing layer, the helper and the
 * two SharedPreferences caches, and the purchase, inventory and consume methods forward to
 * AptoidePurchasing, each with a new AptoideProviderCallback built around the caller's callback.
 * Besides forwarding, purchase records the compound payload by product id and consume records the
 * token's product id, and the callback and AptoideHelper read these back later. init must run
 * before any other method, because the helper, billing object, handler and caches are set only
 * there.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.aptoide.AptoidePurchasing;
import com.zenbevio.udp.aptoide.PurchaseVariant;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains implementation of the ChannelProviderService interface, providing hooks for the basic Channel API features: init, payment, inventory query and consume.
 */
public class AptoideProviderService extends ChannelProviderService {
	private static final String CHANNEL = "APTOIDE";
	private static final String DISPLAY_NAME = "Aptoide";

	private ChannelHandler handler;
	private AptoideHelper aptoideHelper;
	private AptoidePurchasing aptoidePurchasing;
	/**
	 * Package-private so AptoideHelper and AptoideProviderCallback can read the caches through the
	 * handler's provider service.
	 */
	AptoidePurchaseCache purchaseCache;
	AptoideConsumeCache aptoideConsumeCache;

	@Override
	public String getProviderName() {
		return CHANNEL;
	}

	@Override
	public String getProviderDisplayName() {
		return DISPLAY_NAME;
	}

	@Override
	public void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler, InitCallback callback) {
		this.aptoideHelper = AptoideHelper.getInstance();
		this.aptoidePurchasing = AptoidePurchasing.getInstance();
		this.handler = channelHandler;
		// The callback built here carries the init callback, so setup results go back to the
		// caller of init.
		aptoidePurchasing.init(activity, appInfo.getRSAPublicKey(), new AptoideProviderCallback(handler, callback));
		purchaseCache = new AptoidePurchaseCache(activity.getApplicationContext());
		aptoideConsumeCache = new AptoideConsumeCache(activity.getApplicationContext());
	}

	@Override
	public void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler, HashMap<String, String> extra, InitCallback callback) {
		// The overload with extras delegates to the superclass instead of running the setup above.
		super.init(activity, appInfo, channelHandler, extra, callback);
	}

	public void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback callback) {
	}

	@Override
	public void handlePremiseValidationError(Activity activity, int errorCode) {
	}

	@Override
	public void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback callback) {
		// The game's payload and order id are merged into one string, which AptoideHelper later
		// splits apart again with UdpPayloadHelper.
		String developerPayload = UdpPayloadHelper
				.buildIntentPayload(purchaseInfo.getDeveloperPayload(),
						purchaseInfo.getGameOrderId());

		aptoidePurchasing.purchase(activity, purchaseInfo.getProductId(), developerPayload, new AptoideProviderCallback(handler, callback));
		// The entry is keyed by product id, so two pending purchases of the same product share one
		// slot and the later payload replaces the earlier one.
		purchaseCache.add(purchaseInfo.getProductId(), developerPayload);
	}

	@Override
	public void queryInventory(String[] productIdsStr, PurchaseCallback callback) {
		ArrayList<String> productIdsList = new ArrayList<String>(productIdsStr.length);
		productIdsList.addAll(Arrays.asList(productIdsStr));
		aptoidePurchasing.queryInventory(productIdsList, new AptoideProviderCallback(handler, callback));
	}

	@Override
	public void consumePurchase(PurchaseInfo purchaseInfo, PurchaseCallback callback) {
		Logger.logInfo("consumePurchase");

		PurchaseVariant purchase = aptoideHelper.purchaseInfo2Purchase(purchaseInfo);

		aptoidePurchasing.consume(purchase.getPurchaseToken(), new AptoideProviderCallback(handler, callback));

		AptoideProviderService aptoideProviderService = (AptoideProviderService) handler.getProviderService();

		// Maps the purchase token to the product id so onConsumeResponse can name the product.
		aptoideProviderService.aptoideConsumeCache.add(purchase.getPurchaseToken(), purchaseInfo.getProductId());
	}

	@Override
	public void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback callback) {
		// Each purchase is consumed separately, and each one produces its own consume message on
		// the same callback.
		for (PurchaseInfo purchaseInfo : purchases) {
			consumePurchase(purchaseInfo, callback);
		}
	}

	@Override
	public ChannelProviderHelper getHelper() {
		return aptoideHelper;
	}
}
