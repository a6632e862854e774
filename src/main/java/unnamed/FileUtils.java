package unnamed;

import java.io.File;
import java.util.concurrent.Future;

public abstract class FileUtils {

    /**
     * Recursively deletes every file under {@code dir}; directories themselves are kept.
     *
     * @param dir the file or directory to clear
     * @return {@code false} if a directory could not be listed
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }
            boolean success = true;
            for (File file : files) {
                // The recursive call comes first, so one failure does not skip the remaining
                // files.
                success = deleteRecursively(file) && success;
            }
            return success;
        } else {
            // The result of delete is ignored. Only a directory that cannot be listed yields
            // false.
            dir.delete();
            return true;
        }
    }

    /**
     * Invokes {@code future.}{@link Future#get() get()} uninterruptibly.
     *
     * @throws CancellationException    if the computation was cancelled
     * @throws ExecutionException       if the computation threw an
     *                                  exception
     */
    public static Object getUninterruptibly(Future future) {
        boolean interrupted = false;
        try {
            // get is retried after each interrupt. The finally block then restores the interrupt
            // flag so callers still see it.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (Throwable e) {
            // Any other throwable, including a checked ExecutionException, is rethrown unchanged
            // and undeclared.
            throw sneakyThrow(e);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
