// Stand-in for the host SDK's licence check callback; this channel does no licence check.
package com.zenbevio.udp.sdk;

public interface LicenseCheckCallback {
}
