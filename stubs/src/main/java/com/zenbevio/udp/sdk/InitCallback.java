// Stand-in for the host SDK's init callback: the game gets the init result code and message.
package com.zenbevio.udp.sdk;

public interface InitCallback {
    void onInit(int resultCode, String message);
}
