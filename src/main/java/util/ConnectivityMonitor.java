/*
 * Each addListener call registers a new default-network callback with ConnectivityManager. The
 * callback turns onAvailable into true and onLost into false. These callbacks run on a
 * ConnectivityManager thread, not the main thread. registerDefaultNetworkCallback needs API level
 * 24 and the network-state permission.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Reports Android's default-network changes to a listener.
 */
public class ConnectivityMonitor {

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }

    public static void addListener(Context context, final ConnectivityListener listener) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onConnectivityChanged(true);
            }

            @Override
            public void onLost(Network network) {
                listener.onConnectivityChanged(false);
            }
        });
    }
}
