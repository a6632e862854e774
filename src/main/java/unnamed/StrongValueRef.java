/*
 * v54 implementation holding its value by a plain strong reference: e and get both return it, f
 * returns this whatever queue is given, g returns null, and c returns 1 but may be overridden by
 * subclasses.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public class StrongValueRef implements v54 {
    public final Object value;

    public StrongValueRef(Object obj) {
        this.value = obj;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public int c() {
        return 1;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final Object e() {
        return this.value;
    }

    @Override
    public final v54 f(ReferenceQueue referenceQueue, Object obj, TreeNode2 treeNode) {
        return this;
    }

    @Override
    public final TreeNode2 g() {
        return null;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
