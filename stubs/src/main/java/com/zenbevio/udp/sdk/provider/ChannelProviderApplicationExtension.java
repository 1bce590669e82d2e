// Stand-in for the host SDK's base of a channel's application extension: the host calls onCreate
// from its Application.
package com.zenbevio.udp.sdk.provider;

import android.app.Application;

public class ChannelProviderApplicationExtension {
    public void onCreate(Application application) {
    }
}
