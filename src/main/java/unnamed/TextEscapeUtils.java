/*
 * Two static string helpers: picking the first of two strings that parses as an http or https URI,
 * and rendering a byte sequence as a C-style escaped string.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zztu;

import java.net.URI;
import java.util.Iterator;

import kotlin.Result;

public abstract class TextEscapeUtils {
   public static String findHttpUrl(String first, String second) {
      Iterator iterator = ((Iterable)CollectionsKt.listOf(new String[]{first, second})).iterator();

      while (true) {
         boolean hasNext = iterator.hasNext();
         String scheme = null;
         Object found = null;
         if (hasNext) {
            Object candidate = iterator.next();
            String url = (String)candidate;
            if (url != null) {
               Object parsed;
               try {
                  parsed = new URI(url).getScheme();
               } catch (Throwable e) {
                  // Any parse error is captured as a failure, which leaves the scheme null instead
                  // of propagating.
                  parsed = new Result.Failure(e);
               }

               if (!(parsed instanceof Result.Failure)) {
                  found = parsed;
               }

               scheme = (String)found;
               found = scheme;
            }

            if (!StringsKt.equals(scheme, "http", true) && !StringsKt.equals(scheme, "https", true)) {
               continue;
            }

            found = candidate;
         }

         return (String)found;
      }
   }

   /**
    * Walks the bytes in order and appends one escape or character per byte.
    */
   public static String escapeBytes(zztu bytes) {
      StringBuilder builder = new StringBuilder(bytes.j());

      for (int i = 0; i < bytes.j(); i++) {
         byte value = bytes.a(i);
         // Double quote, single quote and backslash get a backslash; codes 7 to 13 get their named
         // escapes.
         if (value != 34) {
            if (value != 39) {
               if (value != 92) {
                  switch (value) {
                     case 7:
                        builder.append("\\a");
                        break;
                     case 8:
                        builder.append("\\b");
                        break;
                     case 9:
                        builder.append("\\t");
                        break;
                     case 10:
                        builder.append("\\n");
                        break;
                     case 11:
                        builder.append("\\v");
                        break;
                     case 12:
                        builder.append("\\f");
                        break;
                     case 13:
                        builder.append("\\r");
                        break;
                     default:
                        // Printable ASCII, 32 to 126, is copied as is.
                        if (value >= 32 && value <= 126) {
                           builder.append((char)value);
                           break;
                        }
                        // octal escape for everything else
                        builder.append('\\');
                        // The byte is sign-extended, but the masks keep only its low eight bits as
                        // three octal digits: -1 gives \377 and 0 gives \000.
                        builder.append((char)((value >>> 6 & 3) + 48));
                        builder.append((char)((value >>> 3 & 7) + 48));
                        builder.append((char)((value & 7) + 48));
                        break;
                  }
               } else {
                  builder.append("\\\\");
               }
            } else {
               builder.append("\\'");
            }
         } else {
            builder.append("\\\"");
         }
      }

      return builder.toString();
   }
}
