/*
 * Callbacks that receive an int value at start, at end, and together with a float progress.
 */
package unnamed;

public interface ValueListener {
    void onStart(int value);

    void onEnd(int value);

    void onProgress(int value, float progress);
}
