/*
 * Static helpers. One copies a biometric state's enroll flag and texts into a prompt Bundle. The
 * other parses a long from at most the first 19 characters of a string.
 */
package unnamed;

import android.os.Bundle;

public abstract class PromptArgs {
    public static Bundle toPromptBundle(BiometricEngineState biometricEngineState) {
        CharSequence title = biometricEngineState.getTitle();
        String description = null;
        String titleText;
        if (title != null) {
            titleText = title.toString();
        } else {
            titleText = null;
        }
        CharSequence subtitle = biometricEngineState.subtitle;
        String subtitleText;
        if (subtitle != null) {
            subtitleText = subtitle.toString();
        } else {
            subtitleText = null;
        }
        CharSequence descriptionSequence = biometricEngineState.description;
        if (descriptionSequence != null) {
            description = descriptionSequence.toString();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEnroll", biometricEngineState.enrollMode);
        // Null texts are left out of the bundle rather than stored as null, while isEnroll is
        // always written.
        if (titleText != null) {
            bundle.putString("prompt_title", titleText);
        }
        if (subtitleText != null) {
            bundle.putString("prompt_subtitle", subtitleText);
        }
        if (description != null) {
            bundle.putString("prompt_description", description);
        }
        return bundle;
    }

    public static long parseLongClamped(String str) {
        // Longer strings keep only their first 19 characters. For example, "12345678901234567890"
        // parses as 1234567890123456789.
        if (str.length() > 19) {
            str = str.substring(0, 19);
        }
        return Long.parseLong(str);
    }
}
