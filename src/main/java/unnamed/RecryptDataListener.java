package unnamed;

/**
 * Receiver of the native decrypter's events, fanned out by RecryptDataNativeCallback (one call per
 * event, in the order the native side reports them).
 */
public interface RecryptDataListener {
    void collectingFinished();

    void convertingAccountFinished(String accountName);

    void convertingDataFinished();

    void passwordRequired(String path);

    void progress(int percentage);

    void reencryptingFinished();
}
