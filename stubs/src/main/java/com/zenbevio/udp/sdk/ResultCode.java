// Stand-in for the host SDK's result codes that a channel sends to the game.
package com.zenbevio.udp.sdk;

public final class ResultCode {
    public static final int SDK_INIT_SUCCESS = 0;
    public static final int SDK_INIT_ERROR = 1;
    public static final int SDK_NOT_INIT = 2;
    public static final int SDK_PURCHASE_SUCCESS = 3;
    public static final int SDK_PURCHASE_FAILED = 4;
    public static final int SDK_QUERY_INVENTORY_SUCCESS = 5;
    public static final int SDK_QUERY_INVENTORY_FAILED = 6;
    public static final int SDK_CONSUME_PURCHASE_SUCCESS = 7;
    public static final int SDK_CONSUME_PURCHASE_FAILED = 8;

    private ResultCode() {
    }
}
