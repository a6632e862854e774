/*
 * Reads an InlineSuggestionsRequest from an Intent, looking under both the platform autofill extra
 * key and a plain key.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.inputmethod.InlineSuggestionsRequest;

public abstract class InlineSuggestionsIntentUtils {

    /**
     * The result depends on both keys. It is null when the plain key exists but holds no request.
     * Otherwise it is the platform-key request if there is one, and failing that the plain-key
     * request, which may itself be null.
     */
    public static final InlineSuggestionsRequest getInlineSuggestionsRequest(Intent intent) {
        Parcelable augmentedInlineSuggestionsRequest = IntentExtras.getParcelableExtraCompat(
                intent,
                "android.view.autofill.extra.INLINE_SUGGESTIONS_REQUEST",
                InlineSuggestionsRequest.class
        );

        Parcelable normalInlineSuggestionsRequest = IntentExtras.getParcelableExtraCompat(
                intent,
                "inlineSuggestionsRequest",
                InlineSuggestionsRequest.class
        );

        // An extra under the plain key that holds no request yields no request at all
        if (intent.hasExtra("inlineSuggestionsRequest") && normalInlineSuggestionsRequest == null) {
            augmentedInlineSuggestionsRequest = null;
        } else if (augmentedInlineSuggestionsRequest == null) {
            // Falls back to the plain key only when the platform key gave nothing.
            augmentedInlineSuggestionsRequest = normalInlineSuggestionsRequest;
        }

        return (InlineSuggestionsRequest) augmentedInlineSuggestionsRequest;
    }
}
