/*
 * Probes the device's current network through Android's ConnectivityManager, WifiManager and
 * TelephonyManager and Java's networking classes, and gathers the answers into a
 * LocalNetworkResult. getLocalNetworkResult is the entry point: it runs the address, transport,
 * security, VPN and proxy probes in turn and logs the combined result. The connectivity manager is
 * looked up lazily once and shared by the capability-based probes. Those probes use network
 * capabilities on API 29 or later, and fall back to the deprecated NetworkInfo on older versions
 * or when capabilities give no match. Exceptions inside most probes are logged and turned into a
 * default answer instead of being thrown.
 */
package com.evvitia.roboform.rasp.net.localnet;

import kotlin.collections.ArraysKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import unnamed.DebugLog;
import unnamed.ReadyValue;
import kotlin.text.StringsKt;

@SuppressLint("WifiManagerLeak")
public final class LocalNetwork {
   public static final int $stable = 8;
   private final Context context;
   /**
    * Resolved on the first getValue call and reused after that, so the system service is fetched
    * at most once per instance, even when the lookup gives null.
    */
   private final kotlin.Lazy<ConnectivityManager> connectivityManager$delegate;

   public LocalNetwork(Context context) {
      super();
      this.context = context;
      this.connectivityManager$delegate = LazyKt.lazy(() -> connectivityManager_delegate$lambda$0(this));
   }

   /**
    * Calls the lookup lambda directly, so each call fetches the system service afresh and neither
    * reads nor fills the lazy cache.
    */
   public static ConnectivityManager getSystemConnectivityManager(LocalNetwork $this) {
      return connectivityManager_delegate$lambda$0($this);
   }

   private static final ConnectivityManager connectivityManager_delegate$lambda$0(LocalNetwork this$0) {
      // The service lookup can give null, which is why every caller of getConnectivityManager
      // checks for null before use.
      return (ConnectivityManager)this$0.context.getSystemService("connectivity");
   }

   private final ConnectivityManager getConnectivityManager() {
      return (ConnectivityManager)this.connectivityManager$delegate.getValue();
   }

   /**
    * Null when there is no manager or no active network; callers pass this value straight into
    * capability and info queries.
    */
   private final Network getNetwork() {
      ConnectivityManager connectivityManager = this.getConnectivityManager();
      return connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
   }

   /**
    * Asks for the info of the active network first and, only when that gives null, asks the
    * manager for its active network info directly; both calls go through the same cached manager.
    */
   @Deprecated
   private final NetworkInfo getNetworkInfo() {
      ConnectivityManager connectivityManager = this.getConnectivityManager();
      if (connectivityManager != null) {
         NetworkInfo networkInfo = connectivityManager.getNetworkInfo(this.getNetwork());
         if (networkInfo != null) {
            return networkInfo;
         }
      }
      ConnectivityManager fallbackManager = this.getConnectivityManager();
      return fallbackManager != null ? fallbackManager.getActiveNetworkInfo() : null;
   }

   /**
    * Returns a dotted IPv4 address on Wi-Fi, the operator name or code on mobile data, and null
    * when neither check passes.
    */
   private final String getNetworkIp() {
      if (this.isWiFi()) {
         // On API 29 and later the address is read from the active network's Wi-Fi transport info;
         // a miss or an exception falls through to the WifiManager path below.
         if (Build.VERSION.SDK_INT >= 29) {
            try {
               ConnectivityManager connectivityManager = this.getConnectivityManager();
               NetworkCapabilities capabilities;
               if (connectivityManager != null) {
                  capabilities = connectivityManager.getNetworkCapabilities(this.getNetwork());
               } else {
                  capabilities = null;
               }

               TransportInfo transportInfo;
               if (capabilities != null) {
                  transportInfo = capabilities.getTransportInfo();
               } else {
                  transportInfo = null;
               }

               if (transportInfo instanceof WifiInfo) {
                  return Formatter.formatIpAddress(((WifiInfo)transportInfo).getIpAddress());
               }
            } catch (Throwable e) {
               RfLogger.logErrorDetail("LocalNetwork", e);
            }
         }

         try {
            WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
            WifiInfo connectionInfo;
            if (wifiManager != null) {
               connectionInfo = wifiManager.getConnectionInfo();
            } else {
               connectionInfo = null;
            }

            int ipAddress;
            if (connectionInfo != null) {
               ipAddress = connectionInfo.getIpAddress();
            } else {
               ipAddress = 0;
            }

            return Formatter.formatIpAddress(ipAddress);
         } catch (Throwable e) {
            RfLogger.logErrorDetail("LocalNetwork", e);
         }
      }

      if (this.isMobileData()) {
         TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
         if (telephonyManager != null) {
            // The display name is preferred; only a null name falls back to the operator code,
            // which can itself be null.
            String operatorName = telephonyManager.getNetworkOperatorName();
            if (operatorName != null) {
               return operatorName;
            }
         }

         String operator;
         if (telephonyManager != null) {
            operator = telephonyManager.getNetworkOperator();
         } else {
            operator = null;
         }

         return operator;
      } else {
         return null;
      }
   }

   // Secure if any protected key management scheme is allowed or a WEP key is set.
   private final boolean isSecureWifiConfig(WifiConfiguration cfg) {
      if (cfg.allowedKeyManagement.get(3)) {
         return true;
      } else if (cfg.allowedKeyManagement.get(9)) {
         return true;
      } else if (cfg.allowedKeyManagement.get(8)) {
         return true;
      } else if (cfg.allowedKeyManagement.get(10)) {
         return true;
      } else if (cfg.allowedKeyManagement.get(2)) {
         return true;
      } else if (cfg.allowedKeyManagement.get(1)) {
         return true;
      } else {
         // WEP counts only if at least one key slot holds a non-empty string. For slots {null, "",
         // "k1", null}, the third slot returns true, while slots that are all null or all empty
         // return false.
         String[] wepKeys = cfg.wepKeys;
         if (wepKeys.length != 0) {
            Iterable<?> keys = (Iterable<?>)ArraysKt.asList(cfg.wepKeys);
            for (Object key : keys) {
               String wepKey = (String)key;
               if (wepKey != null && wepKey.length() != 0) {
                  return true;
               }
            }
         }
         return false;
      }
   }

   public final LocalNetworkResult getLocalNetworkResult() {
      // The probes run in the argument order shown and each one queries the system itself, so the
      // Wi-Fi check runs again inside getNetworkIp and isSecure.
      LocalNetworkResult res = new LocalNetworkResult(
         this.getNetworkIp(),
         this.isMobileData(),
         this.isWiFi(),
         this.isSecure(),
         this.isVpn(),
         this.isProxy()
      );
      String message = res.toString();
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      // The result's string form goes to the debug log before it is returned.
      DebugLog.log("LocalNetwork", message);
      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable e) {
      }
      return res;
   }

   @SuppressLint({"MissingPermission"})
   public final WifiConfiguration getWifiConfiguration() {
      // Finds the saved configuration whose network id equals the connected network's id. A
      // missing manager gives an empty list, and missing connection info means the loop runs but
      // no entry can match.
      WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
      WifiInfo connectionInfo;
      if (wifiManager != null) {
         connectionInfo = wifiManager.getConnectionInfo();
      } else {
         connectionInfo = null;
      }

      List configurations;
      if (wifiManager == null || (configurations = wifiManager.getConfiguredNetworks()) == null) {
         configurations = EmptyList.INSTANCE;
      }

      int size = configurations.size();
      for (int i = 0; i < size; i++) {
         WifiConfiguration configuration = (WifiConfiguration)configurations.get(i);
         if (connectionInfo != null && configuration.networkId == connectionInfo.getNetworkId()) {
            return configuration;
         }
      }

      // No match for the connected network gives null.
      return null;
   }

   public final boolean isMobileData() {
      // On API 29 and later, either source is enough for true: capabilities with transport 0, or
      // else a legacy NetworkInfo of type 0.
      if (Build.VERSION.SDK_INT >= 29) {
         ConnectivityManager connectivityManager = this.getConnectivityManager();
         NetworkCapabilities capabilities;
         if (connectivityManager != null) {
            capabilities = connectivityManager.getNetworkCapabilities(this.getNetwork());
         } else {
            capabilities = null;
         }

         if (capabilities == null || !capabilities.hasTransport(0)) {
            NetworkInfo networkInfo = this.getNetworkInfo();
            if (networkInfo == null || networkInfo.getType() != 0) {
               return false;
            }
         }

         return true;
      }

      // Below API 29 only the legacy network type is consulted.
      NetworkInfo networkInfo = this.getNetworkInfo();
      return networkInfo != null && networkInfo.getType() == 0;
   }

   public final boolean isProxy() {
      // Stays false if the selector loop finds nothing and http.proxyHost is set and non-empty, so
      // the final negation gives true; a missing or empty property gives false.
      boolean noProxyHost = false;
      try {
         ProxySelector selector = ProxySelector.getDefault();
         // Each host becomes an https URI for the default selector. Any returned entry other than
         // NO_PROXY ends the probe with true; if all three hosts get only NO_PROXY, the system
         // property decides.
         String[] addresses = new String[]{"1.1.1.1", "google.com", "aliexpress.com"};

         for (int i = 0; i < 3; ++i) {
            String address = addresses[i];
            for (Proxy proxy : selector.select(new URL("https://" + address).toURI())) {
               if (!Objects.equals(proxy, Proxy.NO_PROXY)) {
                  return true;
               }
            }
         }

         String proxyHost = System.getProperty("http.proxyHost");
         if (proxyHost == null || proxyHost.length() == 0) {
            noProxyHost = true;
         }
      } catch (Throwable e) {
         // Any exception is logged and reported as no proxy.
         RfLogger.logErrorDetail("LocalNetwork", e);
         return false;
      }

      return !noProxyHost;
   }

   @SuppressLint({"WrongConstant"})
   public final boolean isSecure() {
      if (this.isWiFi()) {
         int sdk = Build.VERSION.SDK_INT;
         // Below API 31 the saved configurations are scanned; on 31 and later the security type
         // comes directly from the active network's transport info.
         if (sdk < 31) {
            try {
               WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
               List configurations;
               if (wifiManager == null || (configurations = wifiManager.getConfiguredNetworks()) == null) {
                  configurations = EmptyList.INSTANCE;
               }

               // The whole configuration list is written to the debug log.
               String message = "Configs " + configurations;
               RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
               DebugLog.log("LocalNetwork", message);
               try {
                  RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
               } catch (Throwable e) {
               }

               for (Object item : configurations) {
                  WifiConfiguration configuration = (WifiConfiguration)item;
                  // Only the currently connected configuration is checked.
                  if (configuration.status == 0) {
                     return this.isSecureWifiConfig(configuration);
                  }
               }
            } catch (Throwable e) {
               RfLogger.logErrorDetail("LocalNetwork", e);
            }
         } else {
            try {
               ConnectivityManager connectivityManager = this.getConnectivityManager();
               TransportInfo transportInfo = null;
               NetworkCapabilities capabilities;
               if (connectivityManager != null) {
                  capabilities = connectivityManager.getNetworkCapabilities(this.getNetwork());
               } else {
                  capabilities = null;
               }

               if (capabilities != null) {
                  transportInfo = capabilities.getTransportInfo();
               }

               if (transportInfo instanceof WifiInfo) {
                  // Any security type above 0 counts as secure; a type of 0 or below returns
                  // false.
                  return ((WifiInfo)transportInfo).getCurrentSecurityType() > 0;
               }
            } catch (Throwable e) {
               RfLogger.logErrorDetail("LocalNetwork", e);
            }
         }

         // Whenever security cannot be determined, including with Wi-Fi off, the result is true.
         // Only a determined security state can return false.
         RfLogger.logWithFlags(12, "LocalNetwork", "No NetworkSpecifier; WIFi is ON");
         return true;
      }

      RfLogger.logWithFlags(12, "LocalNetwork", "No NetworkSpecifier; WIFi is OFF");
      return true;
   }

   /**
    * Runs two independent checks: capabilities across all networks, then interface names. A
    * failure in the first is logged, and the second still runs.
    */
   public final boolean isVpn() {
      try {
         ConnectivityManager connectivityManager = this.getConnectivityManager();
         Network[] networks;
         if (connectivityManager == null || (networks = connectivityManager.getAllNetworks()) == null) {
            networks = new Network[0];
         }

         int length = networks.length;
         for (int i = 0; i < length; ++i) {
            Network network = networks[i];
            ConnectivityManager manager = this.getConnectivityManager();
            NetworkCapabilities capabilities;
            if (manager != null) {
               capabilities = manager.getNetworkCapabilities(network);
            } else {
               capabilities = null;
            }

            // A network is flagged if it has transport 4 or lacks capability 15; networks whose
            // capabilities are null are skipped.
            if (capabilities != null && (capabilities.hasTransport(4) || !capabilities.hasCapability(15))) {
               return true;
            }
         }
      } catch (Throwable e) {
         RfLogger.logErrorDetail("LocalNetwork", e);
      }

      try {
         List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         for (NetworkInterface ni : interfaces) {
            // Loopback and down interfaces are skipped, so only an active, non-loopback interface
            // can match.
            if (ni.isLoopback() || !ni.isUp()) {
               continue;
            }

            // Prefix matching is case-sensitive: tun0 or ppp0 matches, while TUN0 or wlan0 does
            // not.
            String name = ni.getName();
            // Tunnel interfaces indicate an active VPN.
            if (StringsKt.startsWith(name, "tun", false) || StringsKt.startsWith(name, "ppp", false) || StringsKt.startsWith(name, "pptp", false)) {
               return true;
            }
         }

         // Reached when no interface matches; an exception in this block is logged and also ends
         // in false.
         return false;
      } catch (Throwable e) {
         RfLogger.logErrorDetail("LocalNetwork", e);
      }

      return false;
   }

   public final boolean isWiFi() {
      // Uses the same two-source logic as isMobileData, but with transport 1 and legacy type 1.
      if (Build.VERSION.SDK_INT >= 29) {
         ConnectivityManager connectivityManager = this.getConnectivityManager();
         NetworkCapabilities capabilities;
         if (connectivityManager != null) {
            capabilities = connectivityManager.getNetworkCapabilities(this.getNetwork());
         } else {
            capabilities = null;
         }

         if (capabilities == null || !capabilities.hasTransport(1)) {
            NetworkInfo networkInfo = this.getNetworkInfo();
            if (networkInfo == null || networkInfo.getType() != 1) {
               return false;
            }
         }

         return true;
      }

      NetworkInfo networkInfo = this.getNetworkInfo();
      return networkInfo != null && networkInfo.getType() == 1;
   }
}
