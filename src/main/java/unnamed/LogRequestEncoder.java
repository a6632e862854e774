/*
 * Writes a log request's list of requests as the single logRequest field through the field writer
 * passed as the context, using one shared instance.
 */
package unnamed;

import java.io.IOException;

public final class LogRequestEncoder implements Acceptor {
   public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
   public static final FieldKey LOG_REQUEST_KEY;

   static {
      LOG_REQUEST_KEY = FieldKey.of("logRequest");
   }

   @Override
   public final void accept(Object value, Object context) throws IOException {
      LogRequest request = (LogRequest)value;
      ((FieldValueWriter)context).add(LOG_REQUEST_KEY, ((LogRequestData)request).logRequests);
   }
}
