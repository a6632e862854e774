package unnamed;

/**
 * Told when a task completes, whether it succeeded, failed or was canceled.
 */
public interface CompletionListener {
    void onComplete(TaskCallback task);
}
