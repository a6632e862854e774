/*
 * List holder with no delegate list, whose only state is a fixed active flag. Its text form shows
 * Active or New depending on that flag.
 */
package unnamed;

public final class EmptyState2 implements ListHolder {
    public final boolean active;

    @Override // unnamed.ListHolder
    public final ChildList getDelegate() {
        return null;
    }

    @Override // unnamed.ListHolder
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return HashUtils2.finish(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }

    public EmptyState2(boolean z) {
        this.active = z;
    }
}
