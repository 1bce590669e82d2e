/*
 * Turns an integer billing response code into a fixed English description, which the callers use
 * as the message text of their answers.
 */
package com.zenbevio.udp.aptoide;

import com.evrobex.sdk.billing.ResponseCode;

/**
 * Readable descriptions of the billing client's response codes.
 */
public class ApplicationUtils {

  public static String getResponseDesc(int responseCode) {
    // Scans every ResponseCode for the one whose value equals the argument. A value that no
    // constant carries, such as 42, falls through to the fallback below.
    for (ResponseCode code : ResponseCode.values()) {
      if (code.getValue() == responseCode) {
        switch (code) {
          case OK:
            return "Success";
          case USER_CANCELED:
            return "User pressed back or canceled a dialog";
          case SERVICE_UNAVAILABLE:
            return "Network connection is down";
          case BILLING_UNAVAILABLE:
            return "Billing API version is not supported for the type requested";
          case ITEM_UNAVAILABLE:
            return "Requested product is not available for purchase";
          case DEVELOPER_ERROR:
            return "Invalid arguments provided to the API";
          case ERROR:
            return "Fatal error during the API action";
          case ITEM_ALREADY_OWNED:
            return "Failure to purchase since item is already owned";
          case ITEM_NOT_OWNED:
            return "Failure to consume since item is not owned";
        }
      }
    }
    // Reached when no constant's value matches. For example, 42 gives "Unknown response code: 42".
    return "Unknown response code: " + responseCode;
  }
}
