/*
 * Wraps a ThreadLocal as an fb1 value whose equality and hash both come from the wrapped
 * ThreadLocal, so two keys match exactly when their ThreadLocal objects are equal.
 */
package unnamed;

public final class ThreadLocalKey implements fb1 {
    public final ThreadLocal threadLocal;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        ThreadLocalKey threadLocalKey = (ThreadLocalKey) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.threadLocal, threadLocalKey.threadLocal);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null threadLocal, while equals accepts null through areEqual.
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ')';
    }

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }
}
