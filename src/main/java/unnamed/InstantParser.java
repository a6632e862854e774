/*
 * Parses a credential-request Bundle into a GetCredentialRequestData, and offers small helpers for
 * reading and writing instant text. The helpers pad two-digit numbers, read two digits at a
 * position, check one character against a predicate and build error results. Each error message
 * embeds the input, cut to 64 characters. Parse errors in the Bundle go through
 * Logger5.throwIllegalArgumentMessage, followed by returning null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.EmptySet;

public abstract class InstantParser {
   /**
    * Entry k equals 10^k for k from 0 to 9; 10^9 still fits in an int.
    */
   public static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
   public static final int[] dateTimeIndices = new int[]{1, 2, 4, 5, 7, 8, 10, 11, 13, 14};
   public static final int[] dashIndices = new int[]{3, 6};
   public static final int[] digitIndices = new int[]{1, 2, 4, 5, 7, 8};

   /**
    * The zero pad goes to padTarget and the digits go to sb, so passing the same builder twice
    * turns 7 into "07". Values of 10 or more are appended unchanged, e.g. 123 gives "123", and -5
    * gives "0-5".
    */
   public static final void appendTwoDigits(StringBuilder padTarget, StringBuilder sb, int value) {

      if (value < 10) {
         padTarget.append('0');
      }

      sb.append(value);
   }

   /**
    * Requires both the package name and the signing info; the origin may be null. For each index
    * from 0 to the option size minus 1, it needs a type, candidate query data and retrieval data;
    * the first one missing stops parsing. A size of 0 yields an empty option list.
    */
   public static GetCredentialRequestData parseCredentialRequest(Bundle cx) {
      Set emptySet = EmptySet.b;
      String requestOrigin = cx.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_ORIGIN");
      String packageName = cx.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_PACKAGE_NAME");
      androidx.credentials.provider.CallingAppInfo callingAppInfo;
      SigningInfo signingInfo;
      if (packageName != null
              && (signingInfo = (SigningInfo) cx.getParcelable("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_SIGNING_INFO"))
              != null) {
         callingAppInfo = new androidx.credentials.provider.CallingAppInfo(packageName, signingInfo, requestOrigin);
      } else {
         callingAppInfo = null;
      }
      // A missing size key reads as -1, so it fails the negative-size check.
      int optionSize = cx.getInt("androidx.credentials.provider.extra.CREDENTIAL_OPTION_SIZE", -1);
      ArrayList result = new ArrayList();
      if (callingAppInfo != null) {
         if (optionSize < 0) {
            Logger5.throwIllegalArgumentMessage("Bundle had invalid option size as " + optionSize + '.');
            return null;
         } else {
            int i = 0;

            while(true) {
               if (i >= optionSize) {
                  return new GetCredentialRequestData(result, callingAppInfo);
               }

               // Per-option keys end in the index, e.g. "…CREDENTIAL_OPTION_TYPE_0" for the first
               // option.
               String type = cx.getString("androidx.credentials.provider.extra.CREDENTIAL_OPTION_TYPE_" + i);
               if (type != null) {
                  Bundle candidateQueryData = cx.getBundle("androidx.credentials.provider.extra.CREDENTIAL_OPTION_CANDIDATE_QUERY_DATA_" + i);
                  if (candidateQueryData != null) {
                     Bundle credentialRetrievalData = cx.getBundle("androidx.credentials.provider.extra.CREDENTIAL_OPTION_CREDENTIAL_RETRIEVAL_DATA_" + i);
                     if (credentialRetrievalData != null) {
                        boolean isSystemRequired = cx.getBoolean("androidx.credentials.provider.extra.CREDENTIAL_OPTION_IS_SYSTEM_PROVIDER_REQUIRED_" + i, false);
                        Set allowedProviders;

                        try {
                           Parcelable[] compArr = cx.getParcelableArray("androidx.credentials.provider.extra.CREDENTIAL_OPTION_ALLOWED_PROVIDERS_" + i);
                           if (compArr != null) {
                              ArrayList compList = new ArrayList();

                              // Null entries are skipped, and toSet collapses duplicate
                              // components. Any exception in this block, such as a
                              // non-ComponentName element failing the cast, yields the empty set.
                              for (Parcelable parcelable : compArr) {
                                 ComponentName component = (ComponentName) parcelable;
                                 if (component != null) {
                                    compList.add(component);
                                 }
                              }

                              allowedProviders = kotlin.collections.CollectionsKt.toSet(compList);
                           } else {
                              allowedProviders = emptySet;
                           }
                        } catch (Exception e) {
                           allowedProviders = emptySet;
                        }

                        result.add(CredentialRequestParser2.createRequestFromBundle(type, credentialRetrievalData, candidateQueryData, isSystemRequired, allowedProviders));
                     } else {
                        Logger5.throwIllegalArgumentMessage("Bundle was missing request data at index " + i + '.');
                        return null;
                     }
                  } else {
                     Logger5.throwIllegalArgumentMessage("Bundle was missing candidate query data at index " + i + '.');
                     return null;
                  }
               } else {
                  Logger5.throwIllegalArgumentMessage("Bundle was missing option type at index " + i + '.');
                  return null;
               }

               ++i;
            }
         }
      } else {
         Logger5.throwIllegalArgumentMessage("Bundle was missing CallingAppInfo.");
         return null;
      }
   }

   /**
    * Returns null when the predicate accepts the character at index, otherwise an error result. An
    * index outside the string throws from charAt.
    */
   public static final kotlin.time.a expectChar(String $this$expectChar, String expected, int index, Callback4 predicate) {
      char actual = $this$expectChar.charAt(index);
      return ((Boolean)predicate.invoke(actual)).booleanValue() ? null : instantError($this$expectChar, "Expected " + expected + ", but got '" + actual + "' at position " + index);
   }

   public static final kotlin.time.a instantError(String $this$instantError, String message) {
      // Builds text like "Expected a digit, but got 'x' at position 4 when parsing an Instant from
      // "…"", with the quoted input cut to 64 characters, and also passes the full input.
      return new kotlin.time.a(HashUtils2.startBuilder(message, " when parsing an Instant from \"").append(truncate(64, $this$instantError)).append('"').toString(), $this$instantError);
   }

   /**
    * The first argument is the position; 48 is '0'. For "x12" at position 1 this gives 1*10+2 =
    * 12. Characters are not checked, so ':' counts as 10.
    */
   public static final int parseTwoDigits(int $this$parseTwoDigitsAt, String str) {
      return (str.charAt($this$parseTwoDigitsAt) - 48) * 10 + str.charAt($this$parseTwoDigitsAt + 1) - 48;
   }

   /**
    * A string over the limit keeps its first $this$truncate characters plus "...", so a
    * 100-character string at limit 64 becomes 67 characters.
    */
   public static final String truncate(int $this$truncate, String text) {
      return text.length() <= $this$truncate ? text.toString() : text.subSequence(0, $this$truncate).toString() + "...";
   }
}
