package unnamed;

/**
 * What a BackButtonAwareLinearLayout hands its back key to: the accessibility file list overlay
 * (AllFilesExternalFragment) closes itself.
 */
public interface BackButtonListener {
    void handleBack();
}
