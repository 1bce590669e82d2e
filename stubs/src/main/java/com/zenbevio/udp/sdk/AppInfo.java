// Stand-in for the host SDK's AppInfo: the game's client id and its store RSA public key.
package com.zenbevio.udp.sdk;

public class AppInfo {
    private String clientId;
    private String rsaPublicKey;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRSAPublicKey() {
        return rsaPublicKey;
    }

    public void setRSAPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
