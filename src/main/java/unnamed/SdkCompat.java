/*
 * Static one-call wrappers around newer Android platform APIs: window contexts, CloseGuard,
 * keystore authentication, SDK extension versions and inline autofill suggestions.
 */
package unnamed;

import android.content.Context;
import android.os.ext.SdkExtensions;
import android.security.keystore.KeyGenParameterSpec;
import android.service.autofill.Dataset;
import android.service.autofill.InlinePresentation;
import android.util.CloseGuard;
import android.view.inputmethod.InlineSuggestionsRequest;

public abstract class SdkCompat {
   public static Context createWindowContext(Context context, int type) {
      // A null options Bundle is passed, so the window context gets no extra options.
      return context.createWindowContext(type, null);
   }

   public static CloseGuard createCloseGuard() {
      return new CloseGuard();
   }

   public static void configureUserAuthentication(KeyGenParameterSpec.Builder builder) {
      // A timeout of 0 requires user authentication for every use of the key.
      builder.setUserAuthenticationParameters(0, 2);
   }

   public static int getExtensionVersion() {
      return SdkExtensions.getExtensionVersion(30);
   }

   public static int getExtensionVersion2() {
      return SdkExtensions.getExtensionVersion(31);
   }

   public static int getCurrentExtensionVersion() {
      return SdkExtensions.getExtensionVersion(1000000);
   }

   public static void applyInlinePresentation(Dataset.Builder builder, InlinePresentation presentation) {
      // Attaches the inline presentation to the dataset being built so it can be shown as an
      // inline suggestion.
      builder.setInlinePresentation(presentation);
   }

   public static void touchMaxSuggestionCount(InlineSuggestionsRequest request) {
      request.getMaxSuggestionCount();
   }
}
