/*
 * Reads the device's current connectivity into one snapshot of flags. The flags say whether the
 * active network has usable internet, whether a Wi-Fi or cellular network with usable internet
 * exists, whether that cellular network is roaming, whether background data is restricted and
 * whether the active network is a VPN. readNetworkState gathers the capabilities of every network
 * and uses hasInternetCapability for each internet check. ceilToInt is a separate rounding helper.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class NetworkStateReader {
    /**
     * Rounds up to a whole number: 2.1f gives 3 and -2.5f gives -2.
     */
    public static final int ceilToInt(float f) {
        return Math.round((float) Math.ceil(f));
    }

    public static final AppDownloadNetworkSnapshot readNetworkState(Context context) {
        // A null context throws here, before the try, so it is not turned into the all-false
        // snapshot.
        context.getClass();
        try {
            ConnectivityManager connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // With no active network the capabilities stay null, which makes the active-internet
            // and VPN flags false.
            NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
            Network[] allNetworks = connectivityManager.getAllNetworks();
            allNetworks.getClass();
            ArrayList arrayList = new ArrayList();
            for (Network network : allNetworks) {
                NetworkCapabilities networkCapabilities2 = connectivityManager.getNetworkCapabilities(network);
                // Networks whose capabilities are null are skipped, so the searches below see only
                // networks with known capabilities.
                if (networkCapabilities2 != null) {
                    arrayList.add(networkCapabilities2);
                }
            }
            // first network with Wi-Fi transport and usable internet
            Iterator it = arrayList.iterator();
            Object wifiCandidate;
            while (true) {
                if (!it.hasNext()) {
                    wifiCandidate = null;
                    break;
                }
                wifiCandidate = it.next();
                NetworkCapabilities networkCapabilities3 = (NetworkCapabilities) wifiCandidate;
                if (networkCapabilities3.hasTransport(1) && hasInternetCapability(networkCapabilities3)) {
                    break;
                }
            }
            NetworkCapabilities wifiCapabilities = (NetworkCapabilities) wifiCandidate;
            // first network with cellular transport and usable internet
            Iterator it2 = arrayList.iterator();
            Object cellularCandidate;
            while (true) {
                if (!it2.hasNext()) {
                    cellularCandidate = null;
                    break;
                }
                cellularCandidate = it2.next();
                NetworkCapabilities networkCapabilities4 = (NetworkCapabilities) cellularCandidate;
                if (networkCapabilities4.hasTransport(0) && hasInternetCapability(networkCapabilities4)) {
                    break;
                }
            }
            NetworkCapabilities cellularCapabilities = (NetworkCapabilities) cellularCandidate;
            boolean activeHasInternet = networkCapabilities != null && hasInternetCapability(networkCapabilities);
            boolean hasWifi = wifiCapabilities != null;
            boolean hasCellular = cellularCapabilities != null;
            // Roaming is true only when a qualifying cellular network was found and it lacks
            // NET_CAPABILITY_NOT_ROAMING (18).
            boolean cellularRoaming = cellularCapabilities != null && !cellularCapabilities.hasCapability(18);
            // Status 3 is ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED.
            boolean backgroundRestricted = connectivityManager.getRestrictBackgroundStatus() == 3;
            boolean activeIsVpn = networkCapabilities != null && networkCapabilities.hasTransport(4);
            // The fifth flag is always passed as false.
            return new AppDownloadNetworkSnapshot(activeHasInternet, hasWifi, hasCellular, cellularRoaming, false, backgroundRestricted, activeIsVpn);
        } catch (RuntimeException unused) {
            // Any runtime failure while querying, such as a null network array, yields a snapshot
            // with every flag false.
            return new AppDownloadNetworkSnapshot(false, false, false, false, false, false, false);
        }
    }

    /**
     * Requires all of NET_CAPABILITY_INTERNET (12), VALIDATED (16) and NOT_SUSPENDED (21); if any
     * one is missing, the network does not count as having internet.
     */
    public static final boolean hasInternetCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16) && networkCapabilities.hasCapability(21);
    }
}
