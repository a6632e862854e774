/*
 * Builds two things: one camera state callback out of a list of them, and the display text for a
 * load error. The callback helper picks between an empty callback, the list's only element, or a
 * composite that wraps the whole list. The message helper resolves a headline and a description.
 * Each prefers an auto-recovery string, then a resource id, then raw text. It joins the present,
 * non-blank, distinct lines with newlines.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.hardware.camera2.CameraDevice;

import com.evvitia.roboform.web.data.LoadError;

import java.util.ArrayList;

public abstract class CallbackAndErrorUtils {
    public static CameraDevice.StateCallback combineStateCallbacks(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return new EmptyStateCallback();
        }
        // A single element is returned as it is, so no composite wrapper is created for it.
        if (arrayList.size() == 1) {
            return (CameraDevice.StateCallback) arrayList.get(0);
        }
        return new CompositeStateCallback(arrayList);
    }

    public static String buildLoadErrorMessage(Context context, LoadError loadError) {
        String messageText;
        // Whenever an auto-recovery attempt is set, both lines come from the auto-recovery
        // strings, and the resource ids and raw texts are ignored.
        if (loadError.getAutoRecoveryAttempt() != null) {
            messageText = context.getString(StringResourceIds2.load_error_auto_recovery_message);
        } else {
            Integer messageResId = loadError.getMessageResId();
            messageText = messageResId != null ? context.getString(messageResId.intValue()) : loadError.getRawMessage();
        }

        String descriptionText;
        if (loadError.getAutoRecoveryAttempt() != null) {
            descriptionText = context.getString(StringResourceIds2.load_error_auto_recovery_attempt, loadError.getAutoRecoveryAttempt());
        } else {
            Integer descriptionResId = loadError.getDescriptionResId();
            if (descriptionResId != null) {
                descriptionText = context.getString(descriptionResId.intValue());
            } else {
                CharSequence rawDescription = loadError.getRawDescription();
                if (rawDescription != null) {
                    // A blank raw description is turned into null here, so it drops out below.
                    CharSequence blankCheckedText = StringsKt.isBlank(rawDescription) ? null : rawDescription;
                    descriptionText = blankCheckedText != null ? blankCheckedText.toString() : null;
                } else {
                    descriptionText = null;
                }
            }
        }

        // Nulls are removed first; the loop then removes blank strings, and the message itself can
        // be null if its raw text is null.
        ArrayList presentLines = kotlin.collections.CollectionsKt.filterNotNull((Iterable) ArraysKt.toList(new String[]{messageText, descriptionText}));
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object line : presentLines) {
            if (!StringsKt.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }

        // toMutableSet removes duplicates but keeps the order, so a message and a description that
        // are both "Offline" give "Offline". "Offline" with "Retry later" gives "Offline\nRetry
        // later". A limit of -1 means no truncation, and no lines give "".
        return kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(nonBlankLines)), "\n", "", "", -1, "...", null);
    }
}
