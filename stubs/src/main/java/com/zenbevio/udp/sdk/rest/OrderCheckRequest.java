// Stand-in for the host SDK's OrderCheckRequest: the check data the host sends for a server check.
package com.zenbevio.udp.sdk.rest;

public class OrderCheckRequest {
    private String checkData;

    public String getCheckData() {
        return checkData;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }
}
