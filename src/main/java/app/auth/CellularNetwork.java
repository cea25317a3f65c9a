/*
 * Keeps one process-wide handle on the connectivity service and obtains a cellular network with
 * internet capability, handing it to a listener. requestNetwork reuses the cached network while it
 * is still reported available and has not been lost. Otherwise it replaces any previous callback
 * with a fresh system request, whose onAvailable caches the network and notifies the listener.
 * unregisterNetworkCallback drops both the callback and the cached network. Two static helpers
 * pull the host out of a URL and resolve it to a packed IPv4 integer.
 */
package app.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.image.LogUtils;

public class CellularNetwork {
    private static CellularNetwork instance;
    private Network network;


    static ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;


    private CellularNetwork(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static CellularNetwork getInstance(Context context) {
        if (instance == null) {
            synchronized (CellularNetwork.class) {
                if (instance == null) {
                    instance = new CellularNetwork(context);
                }
            }
        }
        return instance;
    }


    /**
     * Does nothing below API 21 or when no callback is registered; errors from the system are
     * printed, not thrown.
     */
    public void unregisterNetworkCallback() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (connectivityManager != null && networkCallback != null) {
                    //注销网络
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                    network = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public interface NetworkReadyListener {
        void onNetworkReady(Network network);
    }

    /**
     * Set by onLost and cleared by onAvailable; while set, the cached network is not reused even
     * if still present.
     */
    private boolean networkUnavailable;

    void requestNetwork(NetworkReadyListener listener) {
        // Below API 21 the listener is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (network != null && !networkUnavailable) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.isAvailable()) {
                listener.onNetworkReady(network);
                return;
            }
        }

        // On a successful unregister the old reference stays until it is replaced just below; on
        // failure it is cleared here first.
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
                networkCallback = null;
            }
            LogUtils.debug("HttpUtils", "clear: ");
        }
        NetworkRequest request = new NetworkRequest.Builder()
                // 我们需要一个拥有互联网的网络
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                // 我们需要蜂窝网络
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The listener runs before the lost flag is cleared.
                CellularNetwork.this.network = network;
                listener.onNetworkReady(network);
                networkUnavailable = false;
            }

            @Override
            public void onLost(Network network) {
                networkUnavailable = true;
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
    }

    static String extractHost(String url) {
        int indexOfColonSlashSlash = url.indexOf("://");
        if (indexOfColonSlashSlash > 0) {
            url = url.substring(indexOfColonSlashSlash + "://".length());
        }
        int indexOfColon = url.indexOf(':');
        if (indexOfColon >= 0) {
            url = url.substring(0, indexOfColon);
        }
        int indexOfSlash = url.indexOf('/');
        if (indexOfSlash >= 0) {
            url = url.substring(0, indexOfSlash);
        }
        int indexOfQuestion = url.indexOf('?');
        if (indexOfQuestion >= 0) {
            url = url.substring(0, indexOfQuestion);
        }
        return url;
    }

    static int resolveIpv4(String host) {
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            byte[] bytes = inetAddress.getAddress();
            return (bytes[3] & 0xff) << 24 | (bytes[2] & 0xff) << 16 | (bytes[1] & 0xff) << 8 | (bytes[0] & 0xff);
        } catch (UnknownHostException e) {
            return -1;
        }
    }
}
