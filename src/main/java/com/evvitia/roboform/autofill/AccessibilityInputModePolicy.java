/*
 * Decides, from detected input modes and field text, how accessibility-based autofill treats a
 * form or a field. Field text is screened case-insensitively for challenge words such as captcha
 * or one-time codes. That screen can suppress an email-only login form and can override the
 * blocking of plain text inputs. The remaining checks test modes alone, and user-entered text is
 * never used for login detection.
 */
package com.evvitia.roboform.autofill;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AccessibilityInputModePolicy {
    public static final int $stable = 8;

    public static final AccessibilityInputModePolicy INSTANCE = new AccessibilityInputModePolicy();

    private static final List<String> CHALLENGE_FIELD_MARKERS = CollectionsKt.listOf(new String[]{"captcha", "challenge", "verification", "verify", "security code", "security_code", "security-code", "one time", "one-time"});

    private AccessibilityInputModePolicy() {
    }

    /**
     * Case-insensitive substring test against each marker that stops at the first hit; for example
     * "Enter Security Code" matches "security code". A null bucket throws at the getClass check.
     */
    public final boolean hasChallengeMarker(String bucket) {
        bucket.getClass();
        for (String marker : CHALLENGE_FIELD_MARKERS) {
            if (StringsKt.contains(bucket, marker, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A password or TOTP mode makes the form a login form whatever the challenge flag says.
     * Without one, an email mode is enough only when no challenge marker was seen. An empty
     * collection gives false.
     */
    public final boolean shouldAllowEmailOnlyLoginForm(Collection<InputMode> inputModes, boolean hasChallengeMarker) {
        inputModes.getClass();
        boolean hasAuthInput = false;
        boolean hasAmbiguousInput = false;
        Iterator<InputMode> it = inputModes.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InputMode next = it.next();
            if (Intrinsics.areEqual(next, InputMode.MODE_PASSWORD) || Intrinsics.areEqual(next, InputMode.MODE_TOTP)) {
                hasAuthInput = true;
                break;
            }
        }
        if (hasAuthInput) {
            return true;
        }
        Iterator<InputMode> it2 = inputModes.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            InputMode next2 = it2.next();
            if (Intrinsics.areEqual(next2, InputMode.MODE_EMAIL)) {
                hasAmbiguousInput = true;
                break;
            }
        }
        return hasAmbiguousInput && !hasChallengeMarker;
    }

    public final boolean shouldUseMetadataTextFallback(InputMode inputMode) {
        inputMode.getClass();
        return inputMode == InputMode.MODE_UNKNOWN || inputMode == InputMode.MODE_TEXT;
    }

    public final boolean shouldUseUserEnteredTextForLoginDetection() {
        return false;
    }

    public final boolean isAutomaticCredentialTrigger(InputMode inputMode) {
        inputMode.getClass();
        return inputMode == InputMode.MODE_PASSWORD || inputMode == InputMode.MODE_EMAIL;
    }

    /**
     * A challenge marker in the text wins over the mode, so a captcha text field is not blocking;
     * otherwise only the five free-text style modes below count as blocking.
     */
    public final boolean isBlockingNonCredentialInput(InputMode inputMode, String textBucket) {
        inputMode.getClass();
        textBucket.getClass();
        if (hasChallengeMarker(textBucket)) {
            return false;
        }
        if (inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_PLAINTEXT || inputMode == InputMode.MODE_SEARCH || inputMode == InputMode.MODE_IM || inputMode == InputMode.MODE_URL) {
            return true;
        }
        return false;
    }
}
