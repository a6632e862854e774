/*
 * Callback interface that adds an indexed setter for SoftwarePromptStatus values.
 */
package unnamed;

public interface IndexedSetter extends BiometricCallback {
    void setEntry(int index, SoftwarePromptStatus value);
}
