/*
 * Non-reentrant exclusive lock on AbstractQueuedSynchronizer, whose state is 0 when free and 1
 * when held. Each Lock method passes 1 to the inner Sync. Sync's tryAcquire and tryRelease decide
 * the state changes, and the base class queues and parks the threads that wait. Conditions come
 * from the same Sync, so they wait on this lock.
 */
package com.evvitia.lib_util;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class Mutex implements Lock, Serializable {
    public static final long serialVersionUID = 6785435L;

    public final Sync sync;

    public Mutex(){
        sync = new Sync();
    }

    public final boolean isLocked(){
        return sync.isHeldExclusively();
    }

    @Override
    public final void lock() {
        sync.acquire(1);
    }

    @Override
    public final void lockInterruptibly() throws InterruptedException {
        sync.acquireInterruptibly(1);
    }

    @Override
    public final Condition newCondition() {
        return sync.new ConditionObject();
    }

    @Override
    public final boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException {
        if (unit == null) throw new NullPointerException();
        return sync.tryAcquireNanos(1, unit.toNanos(timeout));
    }

    @Override
    public final void unlock() {
        sync.release(1);
    }

    @Override
    public final boolean tryLock() {
        return sync.tryAcquire(1);
    }

    public final class Sync extends AbstractQueuedSynchronizer {

        @Override
        public final boolean isHeldExclusively() {
            return getState() == 1;
        }

        @Override
        public final boolean tryAcquire(int acquires) {
            // A single compare-and-set from 0 to 1 means the thread already holding the lock fails
            // here too, so calling lock twice without unlock blocks forever.
            return compareAndSetState(0, 1);
        }

        @Override
        public final boolean tryRelease(int releases) {
            // Releasing a free mutex throws IllegalMonitorStateException instead of quietly
            // succeeding.
            if (getState() == 0) throw new IllegalMonitorStateException();
            setState(0);
            return true;
        }
    }
}
