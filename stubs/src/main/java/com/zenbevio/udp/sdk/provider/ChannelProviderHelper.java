// Stand-in for the host SDK's ChannelProviderHelper: a channel's conversions between its store's
// purchase (P) and product (S) types and the host's types.
package com.zenbevio.udp.sdk.provider;

import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

public interface ChannelProviderHelper<P, S> {
    PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, P purchase);

    P purchaseInfo2Purchase(PurchaseInfo purchaseInfo);

    String purchase2JsonString(P purchase);

    P jsonString2Purchase(String jsonString);

    ProductInfo product2ProductInfo(ChannelHandler handler, S product);

    void setOrderCheckRequest(PurchaseInfo purchaseInfo, OrderCheckRequest orderCheckRequest);
}
