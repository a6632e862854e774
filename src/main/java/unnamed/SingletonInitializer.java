/*
 * Creates FaceRecognizer.instance when it is null, holding FaceRecognizer.lock around the check. A
 * Throwable from lock() or unlock() is caught and wrapped in a Result.Failure that is not kept.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

public abstract class SingletonInitializer {

    public static void ensureInitialized() {
        ReentrantLock reentrantLock = FaceRecognizer.lock;

        try {
            reentrantLock.lock();
        } catch (Throwable e) {
            new Result.Failure(e);
        }

        try {
            if (FaceRecognizer.instance == null) {
                FaceRecognizer.instance = new FaceRecognizer();
            }
        } finally {
            ReentrantLock reentrantLock2 = FaceRecognizer.lock;

            try {
                reentrantLock2.unlock();
            } catch (Throwable e) {
                new Result.Failure(e);
            }
        }
    }
}
