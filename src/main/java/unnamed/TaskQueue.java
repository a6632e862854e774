package unnamed;

import java.util.ArrayDeque;

public final class TaskQueue implements QueueHandle {

    public final Object queue;

    public boolean isEnabled;

    /** A flag indicating whether the queue is currently draining. */
    public boolean isDraining;

    public boolean isInvoked;

    public TaskQueue(TaskDispatcher2 next) {
        this.queue = next;
    }

    public synchronized void enable() {
        this.isEnabled = true;
        runIfReady();
    }

    public void drain() {
        ArrayDeque queue = (ArrayDeque) this.queue;
        if (isDraining) {
            return; // exit if we're in the process of draining.
        }
        try {
            isDraining = true;
            while (!queue.isEmpty() && (isInvoked || !isEnabled)) {
                Runnable action = (Runnable) queue.poll();
                if (action != null) {
                    action.run();
                }
            }
        } finally {
            isDraining = false;
        }
    }

    public TaskQueue(int kind) {
        switch (kind) {
            case 2:
                this.isEnabled = true;
                queue = new Placeable();
                return;
            default:
                this.isEnabled = true;
                queue = new ArrayDeque<>();
                return;
        }
    }

    public void runIfReady() {
        if (isEnabled && !isDraining && !isInvoked) {
            isInvoked = true;
            ((TaskDispatcher2) queue).invoke();
        }
    }

    // Walks the occupied slots of the map before clearing it.
    public void clearEntries() {
        Placeable mScrapHeap = (Placeable) queue;
        long[] metadata = mScrapHeap.metadata;

        Object[] keys;
        keys = mScrapHeap.keys;
        int length = metadata.length - 2;
        if (length >= 0) {
            int i;
            for (i = 0; i <= length; i++) {
                long l = metadata[i];
                if ((~l << 7 & l & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(i - length) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((l & 255L) < 128L) {
                            Object entry = keys[(i << 3) + slot];
                            if (entry instanceof MutableItemList) {
                                androidx.collection.c list = (MutableItemList) entry;
                                Object[] content = list.a;
                                int size = list.b;
                                for (int i2 = 0; i2 < size; i2++) {
                                    Object item = content[i2];
                                }
                            }
                        }
                        l >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
            }
        }
        mScrapHeap.clear();
    }
}
