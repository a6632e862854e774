package com.evvitia.roboform.autofill

/**
 * Centralizes accessibility heuristics for input modes and login form detection.
 */
object AccessibilityInputModePolicy {

    /**
     * Markers that identify verification/challenge fields (captchas, one-time codes, etc.)
     * in field metadata. Matched case-insensitively.
     */
    private val CHALLENGE_FIELD_MARKERS = listOf(
        "captcha",
        "challenge",
        "verification",
        "verify",
        "security code",
        "security_code",
        "security-code",
        "one time",
        "one-time"
    )

    fun hasChallengeMarker(metadata: String): Boolean {
        // Substring match, so "verify" also hits words like "verified". Empty metadata never
        // matches.
        return CHALLENGE_FIELD_MARKERS.any { marker ->
            metadata.contains(marker, ignoreCase = true)
        }
    }

    /**
     * Whether user-typed text is used in login field detection; currently never.
     */
    fun shouldUseUserEnteredTextForLoginDetection(): Boolean = false

    /**
     * True for unknown or plain text input modes, where field metadata text is used as a fallback.
     */
    fun shouldUseMetadataTextFallback(inputMode: InputMode): Boolean {
        // Unknown mode also uses the fallback. Every other mode, including plaintext, returns
        // false.
        if (inputMode == InputMode.MODE_UNKNOWN) return true
        return inputMode == InputMode.MODE_TEXT
    }

    /**
     * True for generic text input modes (text, plaintext, search, IM, URL), unless the
     * metadata contains a challenge marker such as a captcha or one-time code.
     */
    fun isBlockingNonCredentialInput(inputMode: InputMode, metadata: String): Boolean {
        // Checked first: a challenge marker cancels blocking for every input mode, plain text
        // included.
        if (hasChallengeMarker(metadata)) return false
        return inputMode == InputMode.MODE_TEXT ||
                inputMode == InputMode.MODE_PLAINTEXT ||
                inputMode == InputMode.MODE_SEARCH ||
                inputMode == InputMode.MODE_IM ||
                inputMode == InputMode.MODE_URL
    }

    /**
     * Rule for password-less (email-only) auto-login: allowed when a password or TOTP field
     * is present, or when an email field is present and [suppressEmail] is false.
     */
    fun shouldAllowEmailOnlyLoginForm(inputModes: Collection<InputMode>, suppressEmail: Boolean): Boolean {
        val hasPasswordContext = inputModes.any {
            it == InputMode.MODE_PASSWORD || it == InputMode.MODE_TOTP
        }
        // A password or TOTP field allows the form even when suppressEmail is true.
        if (hasPasswordContext) return true

        val hasEmailField = inputModes.any { it == InputMode.MODE_EMAIL }
        // An empty collection returns false.
        return hasEmailField && !suppressEmail
    }

    /**
     * Only password and email style fields are automatic credential triggers.
     */
    fun isAutomaticCredentialTrigger(inputMode: InputMode): Boolean {
        return inputMode == InputMode.MODE_PASSWORD || inputMode == InputMode.MODE_EMAIL
    }
}
