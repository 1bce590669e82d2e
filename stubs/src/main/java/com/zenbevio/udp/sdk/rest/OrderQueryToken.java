// Stand-in for the host SDK's OrderQueryToken: encodes the fields that identify an order as
// Base64 of their JSON.
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderQueryToken {
    private final Map<String, String> fields = new HashMap<>();

    public void setChannelProductId(String channelProductId) {
        fields.put("channelProductId", channelProductId);
    }

    public void setChannelType(String channelType) {
        fields.put("channelType", channelType);
    }

    public void setCpOrderId(String cpOrderId) {
        fields.put("cpOrderId", cpOrderId);
    }

    public void setClientId(String clientId) {
        fields.put("clientId", clientId);
    }

    public void setPackageName(String packageName) {
        fields.put("packageName", packageName);
    }

    public String genOrderQueryToken() {
        byte[] json = new JSONObject(fields).toString().getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(json, Base64.NO_WRAP);
    }
}
