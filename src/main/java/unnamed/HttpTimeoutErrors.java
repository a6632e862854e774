/*
 * Builds the SocketTimeoutException for an HTTP request, naming its URL and socket timeout and
 * keeping the original IOException as cause.
 */
package unnamed;

import io.ktor.client.network.sockets.SocketTimeoutException;

import java.io.IOException;

public abstract class HttpTimeoutErrors {
   public static final LogChannel logger = LogChannels.named("io.ktor.client.plugins.HttpTimeout");

   public static final SocketTimeoutException socketTimeoutException(HttpRequestInfo request, IOException cause) {
      request.getClass();
      StringBuilder builder = new StringBuilder("Socket timeout has expired [url=").append(request.url).append(", socket_timeout=");
      io.ktor.client.plugins.f plugin = TimeoutPlugins.plugin;
      TimeoutConfig config = (TimeoutConfig)request.timeoutCapability();
      Object timeout;
      // Without a timeout capability or a set socket timeout the message reads "Socket timeout has
      // expired [url=..., socket_timeout=unknown] ms".
      if (config == null || (timeout = config.socketTimeoutMillis) == null) {
         timeout = "unknown";
      }

      return new SocketTimeoutException(builder.append(timeout).append("] ms").toString(), (Throwable)cause);
   }
}
