/*
 * OkHttp RequestBody wrapper that reports its own media type. Length and written bytes come
 * unchanged from the delegate body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ContentTypeOverrideBody extends RequestBody {
   public final RequestBody delegate;
   public final MediaType contentType;

   public ContentTypeOverrideBody(RequestBody delegate, MediaType contentType) {
      this.delegate = delegate;
      this.contentType = contentType;
   }

   @Override
   public long contentLength() throws IOException {
      return this.delegate.contentLength();
   }

   @Override
   public MediaType contentType() {
      return this.contentType;
   }

   @Override
   public void writeTo(qj0 sink) throws IOException {
      this.delegate.writeTo(sink);
   }
}
