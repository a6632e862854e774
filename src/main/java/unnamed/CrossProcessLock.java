package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/** An exclusive lock on a file of the app's files folder, held across processes (DataHolder3's kind 18). */
public final class CrossProcessLock {
    public final FileChannel value;
    public final FileLock extra;

    public CrossProcessLock(FileChannel channel, FileLock lock) { this.value = channel; this.extra = lock; }


    /**
     * channel.lock() blocks until an exclusive lock on the file is granted. On success the
     * returned holder owns both the channel and the lock, and releaseFileLock must be called to
     * free them. On any failure null is returned, and callers must treat that as running without
     * the lock.
     */
    public static CrossProcessLock createFileLock(Context ctx) {
        FileLock lock = null;
        FileChannel channel = null;

        try {
            File parentDir = new File(ctx.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(parentDir, "rw").getChannel();
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }

        // This point is reached only after a failure: release whatever was acquired before it and
        // ignore errors during that cleanup.
        if (lock != null) {
            try { lock.release(); } catch (IOException e) {}
        }
        if (channel != null) {
            try { channel.close(); } catch (IOException e) {}
        }
        return null;
    }

    /**
     * The lock is released before its channel is closed.
     */
    public void releaseFileLock() {
        try {
            FileLock lock = this.extra;
            lock.release();
            this.value.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
