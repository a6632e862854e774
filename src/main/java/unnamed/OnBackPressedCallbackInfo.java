/*
 * Value holder pairing a back-press callback with the fragment that owns it, compared by content.
 * Two instances are equal when their callbacks and their owners are equal. hashCode combines the
 * same two fields, and toString prints both. The owner may be null, but the callback is
 * dereferenced in hashCode and must not be.
 */
package unnamed;

public final class OnBackPressedCallbackInfo extends CallbackInfoBase {
    public final BackPressedCallback callback;
    public final HostFragment owner;

    public OnBackPressedCallbackInfo(BackPressedCallback callback, OwnerFragment owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        OnBackPressedCallbackInfo oBPCallback = (OnBackPressedCallbackInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so two entries with null owners and equal
        // callbacks match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.callback, oBPCallback.callback)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.owner, oBPCallback.owner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null owner adds 0, so the hash is then callback.hashCode() * 31.
        int hashCode = this.callback.hashCode() * 31;
        HostFragment hostFragment = this.owner;
        return hashCode + (hostFragment == null ? 0 : hostFragment.hashCode());
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
