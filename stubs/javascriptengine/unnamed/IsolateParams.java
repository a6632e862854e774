// Stand-in for androidx.javascriptengine's IsolateStartupParameters (not served by the registry),
// under the name the app's code gives it: the limits an isolate is started with.
package unnamed;

public final class IsolateParams {
    private long maxHeapSizeBytes;
    private int maxEvaluationReturnSizeBytes;

    public long getMaxHeapSizeBytes() {
        return maxHeapSizeBytes;
    }

    public void setMaxHeapSizeBytes(long size) {
        maxHeapSizeBytes = size;
    }

    public int getMaxEvaluationReturnSizeBytes() {
        return maxEvaluationReturnSizeBytes;
    }

    public void setMaxEvaluationReturnSizeBytes(int size) {
        maxEvaluationReturnSizeBytes = size;
    }
}
