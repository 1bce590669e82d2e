// Stand-in for the host SDK's UdpPayloadHelper: packs the game's payload and order id into one
// JSON string for the store, and unpacks them, throwing on text that is not such a string.
package com.zenbevio.udp.sdk.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class UdpPayloadHelper {
    private static final String PAYLOAD = "payload";
    private static final String CP_ORDER_ID = "cpOrderId";

    private UdpPayloadHelper() {
    }

    public static String buildIntentPayload(String payload, String cpOrderId) {
        try {
            return new JSONObject().put(PAYLOAD, payload).put(CP_ORDER_ID, cpOrderId).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getPayload(String compoundPayload) throws JSONException {
        return new JSONObject(compoundPayload).optString(PAYLOAD, null);
    }

    public static String getCpOrderId(String compoundPayload) throws JSONException {
        return new JSONObject(compoundPayload).optString(CP_ORDER_ID, null);
    }
}
