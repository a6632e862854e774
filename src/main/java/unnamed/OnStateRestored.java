/*
 * Immutable value holder pairing an Intent with an optional Bundle. Equality, hashing and toString
 * all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

public final class OnStateRestored {
    public final Intent starterIntent;
    public final Bundle tabHostActivityCreateBundle;

    public OnStateRestored(final Intent starterIntent, final Bundle tabHostActivityCreateBundle) {
        this.starterIntent = starterIntent;
        this.tabHostActivityCreateBundle = tabHostActivityCreateBundle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnStateRestored)) {
            return false;
        }
        final OnStateRestored onStateRestored = (OnStateRestored)o;
        // starterIntent is dereferenced directly, so it must not be null. The bundle may be null,
        // and two null bundles count as equal.
        return this.starterIntent.equals(onStateRestored.starterIntent) && Intrinsics.areEqual(this.tabHostActivityCreateBundle, onStateRestored.tabHostActivityCreateBundle);
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.starterIntent.hashCode();
        final Bundle tabHostActivityCreateBundle = this.tabHostActivityCreateBundle;
        // Uses the usual 31-multiplier combination, with a null bundle contributing 0. For
        // example, with an intent hash of 5 and no bundle, the result is 155.
        return hashCode * 31 + (tabHostActivityCreateBundle == null ? 0 : tabHostActivityCreateBundle.hashCode());
    }

    @Override
    public final String toString() {
        return "OnStateRestored(starterIntent=" + this.starterIntent + ", tabHostActivityCreateBundle=" + this.tabHostActivityCreateBundle + ')';
    }
}
