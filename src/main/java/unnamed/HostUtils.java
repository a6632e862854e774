package unnamed;

import java.net.IDN;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class HostUtils {
   // Returns "scheme://host[:port]" for public http(s) URLs, or null when the URL is invalid or points to a blocked host.
   public static String normalizeOrigin(String url) {
      String origin;
      try {
         URL parsed = new URI(url).toURL();
         String protocol = parsed.getProtocol();
         Locale locale = Locale.ROOT;
         String scheme = protocol.toLowerCase(locale);
         String host = parsed.getHost();
         if (!scheme.equals("http") && !scheme.equals("https") || host == null || kotlin.text.StringsKt.isBlank(host) ||
                 isBlockedHost(host)) {
            origin = null;
         } else {
            String normalizedHost;
            if (kotlin.text.StringsKt.contains(host, ":", false) && kotlin.text.StringsKt.startsWith(host, "[", false)) {
               normalizedHost = host.toLowerCase(locale);
            } else if (kotlin.text.StringsKt.contains(host, ":", false)) {
               normalizedHost = "[" + host.toLowerCase(locale) + "]";
            } else {
               normalizedHost = IDN.toASCII(host, 2).toLowerCase(locale);
            }

            int port = parsed.getPort();
            String portPart;
            if (port != -1) {
               portPart = ":" + port;
            } else {
               portPart = null;
            }

            origin = scheme + "://" + normalizedHost + (portPart == null ? "" : portPart);
         }
      } catch (Throwable e) {
         origin = null;
      }

      return origin;
   }

   // Returns true for empty, local, private or otherwise non-public host names and addresses.
   public static boolean isBlockedHost(String hostname) {
      String trimmed = kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt
              .removeSuffix(kotlin.text.StringsKt.removePrefix(hostname, "["), "]"), ".");
      Locale locale = Locale.ROOT;
      String host = trimmed.toLowerCase(locale);
      if (host.length() != 0 && !host.equals("localhost")) {
         boolean isPublic = false;
         if (!kotlin.text.StringsKt.endsWith(host, ".localhost", false) &&
                 !kotlin.text.StringsKt.endsWith(host, ".local", false) &&
                 !kotlin.text.StringsKt.endsWith(host, ".lan", false)
               && !kotlin.text.StringsKt.endsWith(host, ".home", false) &&
                       !kotlin.text.StringsKt.endsWith(host, ".home.arpa", false) &&
                       !kotlin.text.StringsKt.endsWith(host, ".internal", false)) {
            if (!kotlin.text.StringsKt.contains(host, ':', false)) {
               for (int i = 0; i < host.length(); ++i) {
                  char c = host.charAt(i);
                  if (!Character.isDigit(c) && c != '.') {
                     if (!kotlin.text.StringsKt.contains(host, '.', false)) {
                        return true;
                     }

                     return isPrivateIpv4(host);
                  }
               }

               List parts = kotlin.text.StringsKt.split(host, new char[]{'.'}, false, 0);
               if (parts.size() == 4) {
                  Iterable iterable = (Iterable) parts;
                  if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                     Iterator iterator = iterable.iterator();
                     while (iterator.hasNext()) {
                        String part = (String) iterator.next();
                        // Octets with leading zeros are treated as suspicious.
                        if (part.length() > 1 && kotlin.text.StringsKt.startsWith(part, '0', false)) {
                           return !isPublic;
                        }
                     }
                  }

                  ArrayList<Integer> octets =
                          new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                  for (String part : (Iterable<String>) iterable) {
                     Integer octet = kotlin.text.StringsKt.toIntOrNull(part);
                     if (octet == null) {
                        return !isPublic;
                     }

                     octets.add(octet);
                  }

                  for (Integer octet : octets) {
                     if (octet < 0 || octet >= 256) {
                        return !isPublic;
                     }
                  }

                  isPublic = !isPrivateIpv4(host);
               }

               return !isPublic;
            }

            if (!host.equals("::") && !host.equals("::1")) {
               String lastPart = kotlin.text.StringsKt.substringAfterLast(host, ':', host);
               if (lastPart.equals(host) || !isPrivateIpv4(lastPart)) {
                  Integer firstGroup = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.substringBefore(host,
                          ':', host), 16);
                  if (firstGroup != null) {
                     int value = firstGroup;
                     // Unique local (fc00::/7) and link-local (fe80::/10) IPv6 ranges.
                     if (64512 <= value && value < 65024 || 65152 <= value && value < 65216) {
                        return true;
                     }
                  }

                  return false;
               }
            }
         }
      }

      return true;
   }

   // Returns true for dotted IPv4 addresses in private, loopback, link-local, shared or multicast/reserved ranges.
   public static boolean isPrivateIpv4(String host) {
      List parts = kotlin.text.StringsKt.split(host, new char[]{'.'}, false, 0);
      if (parts.size() != 4) {
         return false;
      }

      Iterable iterable = (Iterable) parts;
      ArrayList<Integer> octets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
      for (String part : (Iterable<String>) iterable) {
         Integer octet = kotlin.text.StringsKt.toIntOrNull(part);
         if (octet == null) {
            return false;
         }

         octets.add(octet);
      }

      for (Integer octet : octets) {
         if (octet < 0 || octet >= 256) {
            return false;
         }
      }

      int first = octets.get(0);
      int second = octets.get(1);
      switch (first) {
         case 0:
         case 10:
         case 127:
            return true;
         case 100:
            return 64 <= second && second < 128;
         case 169:
            return second == 254;
         case 172:
            return 16 <= second && second < 32;
         case 192:
            return second == 168;
         default:
            return first >= 224;
      }
   }

   public static boolean isPunctuation(int codePoint) {
      int type = Character.getType(codePoint);
      boolean result;
      if (type != 23 && type != 20 && type != 22 && type != 30 && type != 29 && type != 24 && type != 21) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }
}
