// Stand-in for the host SDK's InventoryInfo: the product infos and owned purchases of a query.
package com.zenbevio.udp.sdk;

import java.util.ArrayList;
import java.util.List;

public class InventoryInfo {
    private final List<ProductInfo> productInfos = new ArrayList<>();
    private final List<PurchaseInfo> purchaseInfos = new ArrayList<>();

    public void addProductInfo(ProductInfo productInfo) {
        productInfos.add(productInfo);
    }

    public void addPurchaseInfo(PurchaseInfo purchaseInfo) {
        purchaseInfos.add(purchaseInfo);
    }

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public List<PurchaseInfo> getPurchaseInfos() {
        return purchaseInfos;
    }
}
