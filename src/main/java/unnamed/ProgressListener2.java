/*
 * Receives start, int progress and finish notifications; the order of calls is up to the caller.
 */
package unnamed;

public abstract interface ProgressListener2 {
	void onStart();

	void onProgress(int paramInt);

	void onFinish();
}
