package unnamed;

import kotlin.collections.CollectionsKt;

public final class HttpMethod2 {
   public static final HttpMethod2 GET = new HttpMethod2("GET");
   public static final HttpMethod2 POST = new HttpMethod2("POST");
   public static final HttpMethod2 HEAD;
   public final String value;

   static {
      HttpMethod2[] methods = new HttpMethod2[7];
      HttpMethod2 put = new HttpMethod2("PUT");
      HttpMethod2 patch = new HttpMethod2("PATCH");
      HttpMethod2 delete = new HttpMethod2("DELETE");
      HEAD = new HttpMethod2("HEAD");
      HttpMethod2 options = new HttpMethod2("OPTIONS");
      methods[0] = GET;
      methods[1] = POST;
      methods[2] = put;
      methods[3] = patch;
      methods[4] = delete;
      methods[5] = HEAD;
      methods[6] = options;
      CollectionsKt.listOf(methods);
   }

   public HttpMethod2(String value) {
      super();
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HttpMethod2)) {
         return false;
      } else {
         HttpMethod2 method = (HttpMethod2)other;
         return this.value.equals(method.value);
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return HashUtils2.appendFields(new StringBuilder("HttpMethod(value="), this.value, ')').toString();
   }

}
