/*
 * Helpers for suspending on a background task until its result is known, and for walking a text
 * view's ancestors while an input connection is set up.
 */
package unnamed

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object TaskUtils {
    /**
     * An already finished task is checked for an exception first, then cancellation, then its
     * result is returned; an unfinished task suspends until its completion listener resumes the
     * coroutine.
     */
    suspend fun awaitTask(task: BackgroundTask): Any? {
        return if (task.isComplete()) {
            val exception = task.getException()
            if (exception != null) {
                throw exception
            }
            if (task.canceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            task.getResult()
        } else {
            suspendCancellableCoroutine<Any?> { continuation ->
                task.addCompleteListener(
                    ImmediateExecutor.DIRECT,
                    TaskCompletionListener(17, continuation)
                )
            }
        }
    }

    fun scanParents(info: EditorInfo, inputConnection: InputConnection?, v: TextView) {
        if (inputConnection != null && info.hintText == null) {
            // Walks up through the ancestor views without acting on them
            var parent: ViewParent? = v.parent
            // The loop ends at the first ancestor that is not a View, such as the view hierarchy's
            // root or null.
            while (parent is View) {
                parent = parent.parent
            }
        }
    }
}
