package unnamed;

/**
 * An error the biometric prompt reports: the BiometricPrompt error code and its message.
 */
public final class ResultMessage {
    public final int errorCode;
    public final CharSequence errorMessage;

    public ResultMessage(int errorCode, CharSequence errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
