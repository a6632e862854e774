/*
 * Coroutine context element that records the data store an update runs for and links to the
 * enclosing element. checkReentrancy walks this chain to reject a nested update on the same store.
 * The remaining methods delegate to CoroutineContextUtils under the fixed key ClipboardHelper.KEY.
 */
package unnamed;

public final class UpdateDataGuardContext implements CoroutineContextElement {
    public final UpdateDataGuardContext parent;
    public final androidx.datastore.core.d dataStore;

    public UpdateDataGuardContext(UpdateDataGuardContext parent, androidx.datastore.core.d dataStore) {
        this.parent = parent;
        this.dataStore = dataStore;
    }

    /**
     * Compares by identity up the parent chain: for an element on store A whose parent is on store
     * B, checkReentrancy(B) skips A, matches B and calls Logger5.throwIllegalState; a null parent
     * ends the walk with no error.
     */
    public final void checkReentrancy(androidx.datastore.core.d other) {
        if (this.dataStore == other) {
            Logger5.throwIllegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        } else {
            UpdateDataGuardContext parent = this.parent;
            if (parent != null) {
                parent.checkReentrancy(other);
            }
        }

    }

    @Override
    public final Object fold(Object obj, BinaryFunction function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        return CoroutineContextUtils.get(this, key);
    }

    @Override
    public final CoroutineContextKey getKey() {
        return ClipboardHelper.KEY;
    }

    @Override
    public final CoroutineContextBase minusKey(CoroutineContextKey key) {
        return CoroutineContextUtils.minusKey(this, key);
    }

    @Override
    public final CoroutineContextBase plus(CoroutineContextBase context) {
        return CoroutineContextUtils.plus(this, context);
    }
}
