// Stand-in for the in-house framework's NetWorkChangeReceiver (a private library; nothing serves it): declared
// in the manifest for android.net.conn.CONNECTIVITY_CHANGE; each broadcast is handed to the one interface
// registered last through setNetworkChangeInterface.
package com.mobile.develop.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    private static NetworkChangeInterface networkChangeInterface;

    public interface NetworkChangeInterface {
        void doNetworkChange();
    }

    public static void setNetworkChangeInterface(NetworkChangeInterface iface) {
        networkChangeInterface = iface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkChangeInterface iface = networkChangeInterface;
        if (iface != null) {
            iface.doNetworkChange();
        }
    }
}
