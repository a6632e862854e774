/*
 * Lazily creates the shared FaceRecognitionHelper instance while holding its static lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

public abstract class InstanceLock {
    public static void ensureInstance() {
        try {
            ReentrantLock lock = FaceRecognitionHelper.lock;
            // Lock failures are swallowed, as with runCatching.
            try {
                lock.lock();
            } catch (Throwable e) {
                new Result.Failure(e);
            }
            // The check and creation come after the lock attempt, so while the lock is held at
            // most one instance is created.
            if (FaceRecognitionHelper.instance == null) {
                FaceRecognitionHelper.instance = new FaceRecognitionHelper();
            }
        } finally {
            // unlock runs in finally, and a failure from it is caught and dropped, like a failure
            // from lock.
            ReentrantLock lock = FaceRecognitionHelper.lock;
            try {
                lock.unlock();
            } catch (Throwable e) {
                new Result.Failure(e);
            }
        }
    }
}
