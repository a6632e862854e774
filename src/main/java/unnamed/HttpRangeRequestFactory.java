/*
 * Builds OkHttp requests for a download record: a HEAD request, a one-byte probe, a bounded range
 * request and a resume request. Each one starts from a shared header map taken from the record.
 * That map holds the forwarded headers, then the length-capped Cookie, Referer, Origin and
 * User-Agent, plus Range and If-Range when resuming from an offset. Any entry with an invalid
 * value is then dropped. Each builder then overrides Range, If-Range and Accept-Encoding for its
 * own purpose.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.Regex;

import okhttp3.Request;

public final class HttpRangeRequestFactory {
   public static final HttpRangeRequestFactory INSTANCE = new HttpRangeRequestFactory();

   /**
    * The mask works like a defaults flag. Bit 4 forces offset to 0, so the shown callers that pass
    * 6 never get Range or If-Range from here, while the resume call passes 2 and keeps its offset.
    */
   public static LinkedHashMap<String, String> buildHeaders$default(HttpRangeRequestFactory factory, DownloadRecord record, long offset, int mask) {
      String cookie = record.requestCookieHeader;
      if ((mask & 4) != 0) {
         offset = 0L;
      }

      LinkedHashMap<String, String> headers = new LinkedHashMap<>();
      Regex headerRegex = ImmutableMapHelper.HEADER_REGEX;
      // Forwarded headers go in first, so the named headers put below replace any forwarded entry
      // with the same key.
      headers.putAll(ImmutableMapHelper.parseHeaders(record.forwardableRequestHeaders));
      // Each optional header is capped to its own length and only added when the limiter gives
      // back a non-null value.
      String cookieValue = TextLimiter.limit(16384, cookie);
      if (cookieValue != null) {
         headers.put("Cookie", cookieValue);
      }

      String referer = TextLimiter.limit(4096, record.referer);
      if (referer != null) {
         headers.put("Referer", referer);
      }

      String origin = TextLimiter.limit(2048, record.requestOriginHeader);
      if (origin != null) {
         headers.put("Origin", origin);
      }

      String userAgent = TextLimiter.limit(1024, record.userAgent);
      if (userAgent != null) {
         headers.put("User-Agent", userAgent);
      }

      // An open-ended range resumes from the offset. For example, offset 1000 gives "bytes=1000-".
      if (offset > 0L) {
         headers.put("Range", "bytes=" + offset + "-");
         Regex contentRangeRegex = ContentRangeParser.contentRangeRegex;
         String validator = TextLimiter.limit(1024, record.etag);
         // Weak ETags are not used as If-Range validators
         if (validator == null || StringsKt.startsWith(validator, "W/", true)) {
            validator = null;
         }

         // With no usable strong ETag, the Last-Modified value, capped at 128 characters, becomes
         // the If-Range validator. If neither exists, no If-Range is sent.
         if (validator == null) {
            validator = TextLimiter.limit(128, record.lastModified);
         }

         if (validator != null) {
            headers.put("If-Range", validator);
         }
      }

      // Only entries that pass isValidHeaderValue survive, including those copied from the
      // forwarded headers. Insertion order is kept.
      LinkedHashMap<String, String> filtered = new LinkedHashMap<>();
      for (Map.Entry<String, String> entry : headers.entrySet()) {
         if (Closeables.isValidHeaderValue(entry.getValue())) {
            filtered.put(entry.getKey(), entry.getValue());
         }
      }

      return filtered;
   }

   public final Request buildHeadRequest(DownloadRecord record) {
      String url = record.sourceUrl;
      Request.Builder builder = (new Request.Builder()).url(url).tag(RequestTag.class, new RequestTag(url));
      // Mask 6 means offset 0. The removes below still strip any Range or If-Range that arrived
      // through the forwarded headers.
      for (Map.Entry<String, String> entry : buildHeaders$default(this, record, 0L, 6).entrySet()) {
         builder.addHeader(entry.getKey(), entry.getValue());
      }

      builder.removeHeader("Range");
      builder.removeHeader("If-Range");
      // Identity encoding asks for an unencoded body, so any reported length refers to the raw
      // bytes.
      builder.header("Accept-Encoding", "identity");
      return builder.head().build();
   }

   public final Request buildProbeRequest(DownloadRecord record) {
      String url = record.sourceUrl;
      Request.Builder builder = (new Request.Builder()).url(url).tag(RequestTag.class, new RequestTag(url));
      for (Map.Entry<String, String> entry : buildHeaders$default(this, record, 0L, 6).entrySet()) {
         builder.addHeader(entry.getKey(), entry.getValue());
      }

      // The probe asks for just the first byte. The server's answer shows whether it honours
      // ranges without sending the whole body.
      builder.header("Range", "bytes=0-0");
      builder.removeHeader("If-Range");
      builder.header("Accept-Encoding", "identity");
      return builder.get().build();
   }

   public final Request buildRangeRequest(DownloadRecord record, ByteRange range) {
      String url = record.sourceUrl;
      // Without a parsable ETag this method returns null and builds nothing, so callers must
      // handle null.
      String validator = HttpRangeUtils.parseEtag(record.etag);
      if (validator == null) {
         return null;
      } else {
         Request.Builder builder = (new Request.Builder()).url(url).tag(RequestTag.class, new RequestTag(url));
         for (Map.Entry<String, String> entry : buildHeaders$default(this, record, 0L, 6).entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
         }

         // HTTP ranges include both ends. For example, start 0 and end 99 request 100 bytes, and
         // If-Range below ties them to the ETag.
         builder.header("Range", "bytes=" + range.start + "-" + range.end);
         builder.header("If-Range", validator);
         builder.header("Accept-Encoding", "identity");
         return builder.get().build();
      }
   }

   public final Request buildResumeRequest(long offset, DownloadRecord record) {
      String url = record.sourceUrl;
      Request.Builder builder = (new Request.Builder()).url(url).tag(RequestTag.class, new RequestTag(url));
      // Mask 2 keeps the offset, so a positive offset adds Range and, if available, If-Range from
      // the shared header builder.
      for (Map.Entry<String, String> entry : buildHeaders$default(this, record, offset, 2).entrySet()) {
         builder.addHeader(entry.getKey(), entry.getValue());
      }

      return builder.get().build();
   }
}
