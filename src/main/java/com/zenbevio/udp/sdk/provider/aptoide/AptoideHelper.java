/*
 * Converts between the channel's purchase and product types and the SDK's generic PurchaseInfo and
 * ProductInfo, as a lazily created singleton shared by the provider service and its callbacks.
 * Purchases are turned into JSON by reflection over their declared fields and rebuilt through the
 * PurchaseVariant JSON constructor, so a PurchaseInfo carries the raw store purchase as a string.
 * When a purchase arrives without a developer payload, the compound payload is read from the
 * provider service's purchase cache. That lookup needs the handler's provider service to be an
 * AptoideProviderService whose init has already run.
 */
package com.zenbevio.udp.sdk.provider.aptoide;

import com.evrobex.sdk.billing.SkuDetails;
import com.zenbevio.udp.aptoide.PurchaseVariant;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.sdk.rest.OrderQueryToken;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class AptoideHelper implements ChannelProviderHelper<PurchaseVariant, SkuDetails> {
    private static AptoideHelper instance;

    private static final String CHANNEL = "APTOIDE";

    private AptoideHelper() {
    }

    public static AptoideHelper getInstance() {
        if (instance == null) {
            instance = new AptoideHelper();
        }
        return instance;
    }

    @Override
    public PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, PurchaseVariant purchase) {
        String compoundPayload = "";

        // An empty payload on the purchase falls back to the value cached under the same SKU by
        // purchase(); if nothing was cached, the cache returns an empty string.
        if(Utils.isEmptyString(purchase.getDeveloperPayload()))
        {
            AptoideProviderService aptoideProviderService = (AptoideProviderService) handler.getProviderService();
            compoundPayload = aptoideProviderService.purchaseCache.getDeveloperPayload(purchase.getSku());
        } else {
            compoundPayload = purchase.getDeveloperPayload();
        }

        String developerPayload = null;
        String cpOrderId = null;

        // The compound payload holds the game's payload and its order id; if parsing throws, both
        // stay null and the PurchaseInfo is still built with null values.
        try {
            developerPayload = UdpPayloadHelper.getPayload(compoundPayload);
            cpOrderId = UdpPayloadHelper.getCpOrderId(compoundPayload);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("compoundPayload is empty");
        }

        // SKU, channel, order id, client id and package name are bundled into the encoded string
        // that is attached to the PurchaseInfo below.
        OrderQueryToken orderQueryToken = new OrderQueryToken();
        orderQueryToken.setChannelProductId(purchase.getSku());
        orderQueryToken.setChannelType(CHANNEL);
        orderQueryToken.setCpOrderId(cpOrderId);
        orderQueryToken.setClientId(handler.getAppInfo().getClientId());
        orderQueryToken.setPackageName(Utils.getPackageName());

        PurchaseInfo.Builder builder = new PurchaseInfo.Builder(purchase.getSku(), cpOrderId);
        builder.storePurchaseJsonString(purchase2JsonString(purchase)).
                store(CHANNEL).developerPayload(developerPayload).
                orderQueryToken(orderQueryToken.genOrderQueryToken());
        return builder.build();
    }

    @Override
    public PurchaseVariant purchaseInfo2Purchase(PurchaseInfo purchaseInfo) {
        return jsonString2Purchase(purchaseInfo.getStorePurchaseJsonString());
    }

    @Override
    public String purchase2JsonString(PurchaseVariant purchase) {
        return toJsonObject(purchase).toString();
    }

    @Override
    public PurchaseVariant jsonString2Purchase(String jsonString) {
        return fromJsonString(jsonString);
    }

    @Override
    public ProductInfo product2ProductInfo(ChannelHandler handler, SkuDetails skuDetail) {

        ProductInfo product = new ProductInfo();
        // The SKU is mapped through the handler's item slug, and that mapped id is also the key
        // for the catalog lookup below.
        product.setProductId(handler.getItemSlug(skuDetail.getSku()));
        product.setCurrency(skuDetail.getPriceCurrencyCode());
        product.setDescription(skuDetail.getDescription());
        product.setItemType(skuDetail.getType());
        product.setPrice(skuDetail.getPrice());
        product.setPriceAmountMicros(skuDetail.getPriceAmountMicros());
        product.setTitle(skuDetail.getTitle());

        // Take the consumable flag from the catalog entry, if there is one.
        ProductInfo configProduct = handler.getCatalog().get(product.getProductId());
        // Products absent from the catalog keep whatever consumable value a new ProductInfo starts
        // with.
        if (configProduct != null) {
            product.setConsumable(configProduct.isConsumable());
        }

        return product;
    }

    @Override
    public void setOrderCheckRequest(PurchaseInfo purchaseInfo, OrderCheckRequest orderCheckRequest) {
        PurchaseVariant purchase = purchaseInfo2Purchase(purchaseInfo);
        JSONObject checkDataJson = new JSONObject();
        try {
            // The check data wraps the store's raw purchase JSON and signature with a fixed
            // success code; a JSON error is logged and the partly filled object is still sent.
            checkDataJson.put("RESPONSE_CODE", 0);
            checkDataJson.put("INAPP_PURCHASE_DATA", purchase.getOriginalJson());
            checkDataJson.put("INAPP_DATA_SIGNATURE", purchase.getSignatureStr());
        } catch (JSONException je) {
            Logger.logError("Assemble orderCheckRequest JSON error: " + je.getMessage());
        }
        orderCheckRequest.setCheckData(checkDataJson.toString());
    }

    private JSONObject toJsonObject(PurchaseVariant purchase) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only fields declared on the runtime class are read, not inherited ones; null and
            // empty-string fields are skipped, so they are absent from the JSON rather than
            // present as empty values.
            Field[] fields = purchase.getClass().getDeclaredFields();

            for (Field field : fields) {
                field.setAccessible(true);
                if (field.get(purchase) == null || field.get(purchase).equals("")) {
                    continue;
                }
                jsonObject.put(field.getName(), field.get(purchase));
            }
        } catch (IllegalAccessException ie) {
            Logger.logError("IllegalAccessException: " + ie.getMessage());
        } catch (JSONException je) {
            Logger.logError("JSONException: " + je.getMessage());
        }

        return jsonObject;
    }

    private PurchaseVariant fromJsonString(String string) {
        try {
            return new PurchaseVariant(string);
        } catch (JSONException je) {
            Logger.logError("JSONException: " + je.getMessage());
        }
        // Unparseable JSON is logged and yields null.
        return null;
    }

}
