/*
 * Channel content in two variants chosen by kind. Kind 0 is built from a call and hands out its
 * source as a ReadChannel; kind 1 is built from a request and passes an InputStream source to the
 * javaio helper on each readFrom. Both constructors take the length from the request headers'
 * Content-Length value and default the type to OCTET_STREAM.
 */
package unnamed;

import java.io.InputStream;
import java.util.List;

public final class ContentBody extends ChannelContent {
   public final int kind;
   public final Object source;
   public final Long contentLength;
   public final MediaType2 contentType;

   public ContentBody(ClientCall call, MediaType2 contentType, Object source) {
      super();
      kind = 0;
      this.source = source;
      io.ktor.util.c headers = ((io.ktor.client.request.a) call.request).c;
      List unsafeHeaders = HttpHeaderNames.UNSAFE_HEADERS;
      String length = headers.e("Content-Length");
      // A missing header leaves the length null, meaning unknown; a non-numeric value makes
      // Long.parseLong throw from the constructor.
      contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
      // When no type is given, OCTET_STREAM is used.
      if (contentType == null) {
         MediaType2 any = ApplicationContentTypes.ANY;
         contentType = ApplicationContentTypes.OCTET_STREAM;
      }
      this.contentType = contentType;
   }

   public ContentBody(io.ktor.client.request.a request, MediaType2 contentType, Object source) {
      super();
      kind = 1;
      this.source = source;
      io.ktor.util.c headers = request.c;
      List unsafeHeaders = HttpHeaderNames.UNSAFE_HEADERS;
      String length = headers.e("Content-Length");
      contentLength = length != null ? Long.valueOf(Long.parseLong(length)) : null;
      if (contentType == null) {
         MediaType2 any = ApplicationContentTypes.ANY;
         contentType = ApplicationContentTypes.OCTET_STREAM;
      }
      this.contentType = contentType;
   }

   @Override
   public final Long getContentLength() {
      switch (kind) {
         case 0:
            return contentLength;
         default:
            return contentLength;
      }
   }

   @Override
   public final MediaType2 getContentType() {
      switch (kind) {
         case 0:
            return contentType;
         default:
            return contentType;
      }
   }

   @Override
   public final ReadChannel readFrom() {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            // Kind 0 expects a ReadChannel source; any other type fails with ClassCastException
            // here, not in the constructor.
            return (ReadChannel) source;
         default:
            // The second variant wraps an input stream
            return io.ktor.utils.io.jvm.javaio.e.a((InputStream) source);
      }
   }
}
