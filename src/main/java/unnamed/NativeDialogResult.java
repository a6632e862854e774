package unnamed;

/**
 * What DialogStyleCache read about the system's biometric prompt for one configuration:
 * packageName is the source it was read from, "<package that draws the prompt>/".
 */
public final class NativeDialogResult {
    public final String packageName;

    public NativeDialogResult(String packageName) {
        this.packageName = packageName;
    }
}
