/*
 * Final subclass of LockFreeTaskQueue that adds no members of its own.
 */
package unnamed;

public final class LockFreeTaskQueueImpl extends LockFreeTaskQueue {
}
