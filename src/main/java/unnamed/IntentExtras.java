/*
 * Helpers for reading typed parcelable extras across Android versions and for describing an intent
 * as text.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

public abstract class IntentExtras {
    public static final Parcelable getParcelableExtraCompat(Intent intent, String name, Class clazz) {
        // A null intent throws NullPointerException here.
        intent.getClass();
        // From API 34 on, the class-checked getParcelableExtra overload is used; older versions
        // use the untyped one, and the result is cast to Parcelable either way.
        if (Build.VERSION.SDK_INT >= 34) {
            Intent target = intent;
            Parcelable extra = (Parcelable) target.getParcelableExtra(name, clazz);
            return extra;
        } else {
            Parcelable legacyExtra = intent.getParcelableExtra(name);
            return legacyExtra;
        }
    }

    /**
     * The focused field's AutofillId from the extra_focused_id extra (the autofill screens'
     * launch intents carry it); throws NullPointerException for a null intent.
     */
    public static final android.view.autofill.AutofillId requireAutofillId(Intent intent) {
        intent.getClass();
        return (android.view.autofill.AutofillId) getParcelableExtraCompat(intent, "extra_focused_id",
                android.view.autofill.AutofillId.class);
    }

    public static final String describeIntent(Intent intent) {
        // A null intent yields an empty string. Otherwise the result is the intent's toString and
        // the BundleHelper description of its extras, joined with a space.
        if (intent == null) {
            String empty = "";
            return empty;
        } else {
            String description = HashUtils2.concat(intent.toString(), " ", BundleHelper.describe(intent.getExtras()));
            return description;
        }
    }
}
