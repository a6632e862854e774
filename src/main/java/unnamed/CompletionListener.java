package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes, whether it succeeded, failed or was canceled.
 */
public interface CompletionListener {
    void onComplete(Task task);
}
