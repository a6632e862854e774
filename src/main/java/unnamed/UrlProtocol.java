/*
 * A value type for a URL scheme name and its default port, with five built-in schemes (http 80,
 * https 443, ws 80, wss 443, socks 1080) indexed by name in BY_NAME. The constructor requires
 * lower-case names, and equality and hashing use both fields.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;

public final class UrlProtocol {

    public static final UrlProtocol HTTP;
    public static final LinkedHashMap BY_NAME;

    public final String name;
    public final int defaultPort;

    static {
        HTTP = new UrlProtocol("http", 80);
        final UrlProtocol[] arr = new UrlProtocol[5];
        final UrlProtocol URLProtocol = new UrlProtocol("https", 443);
        final UrlProtocol URLProtocol2 = new UrlProtocol("ws", 80);
        final UrlProtocol URLProtocol3 = new UrlProtocol("wss", 443);
        final UrlProtocol URLProtocol4 = new UrlProtocol("socks", 1080);
        arr[0] = HTTP;
        arr[1] = URLProtocol;
        arr[2] = URLProtocol2;
        arr[3] = URLProtocol3;
        arr[4] = URLProtocol4;
        final Iterable $this$map$iv = (Iterable) CollectionsKt.listOf(arr);
        final int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        // For five entries mapCapacity returns less than 16, so the floor of 16 sets the initial
        // size, and LinkedHashMap keeps declaration order.
        final LinkedHashMap destination$iv$iv = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (Object element$iv$iv : $this$map$iv) {
            // The key is the name only, so a later entry with the same name would replace an
            // earlier one; the five built-ins all differ.
            destination$iv$iv.put(((UrlProtocol) element$iv$iv).name, element$iv$iv);
        }

        BY_NAME = destination$iv$iv;
    }

    public UrlProtocol(String input, int defaultPort) {
      this.name = input;
      this.defaultPort = defaultPort;

      for (int i = 0; i < name.length(); ++i) {
         char c = name.charAt(i);

         // Any character whose lower-case form differs rejects the name, so "Http" fails at 'H'
         // while digits and symbols pass; if fail returns, throw null raises NullPointerException.
         if (Character.toLowerCase(c) != c) {
            ErrorUtils.fail("All characters should be lower case");
            throw null;
         }
      }

      }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UrlProtocol) {
                UrlProtocol that = (UrlProtocol)o;

                if (this.name.equals(that.name) && this.defaultPort == that.defaultPort) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = this.name.hashCode();
        int port = defaultPort;
        result = result * 31 + port;
        return result;
    }

    public String toString() {
        return "URLProtocol(name=" + this.name + ", defaultPort=" + this.defaultPort + ')';
    }
}
