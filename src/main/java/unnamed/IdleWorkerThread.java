package unnamed;

import java.util.concurrent.locks.Lock;

public final class IdleWorkerThread extends Thread {
    public final int mode;

    public IdleWorkerThread(String str) {
        super(str);
        this.mode = 0;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        TimeoutNode timeout;
        int i = this.mode;
        switch (i) {
            case 0:
                while (true) {
                    try {
                        TimeoutNode.Companion.getClass();
                        Lock lock = TimeoutNode.lock;
                        lock.lock();
                        try {
                            TimeoutNode.Companion.getClass();
                            timeout = TimeoutQueue.awaitNext();
                            TimeoutNode.Companion.getClass();
                            if (timeout == TimeoutNode.idleSentinel) {
                                TimeoutNode.Companion.getClass();
                                TimeoutNode.idleSentinel = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // Fire the expired timeout outside the lock
                        if (timeout != null) {
                            timeout.timedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }

    public IdleWorkerThread(String str, ThreadGroup threadGroup) {
        super(threadGroup, str);
        this.mode = 1;
    }
}
