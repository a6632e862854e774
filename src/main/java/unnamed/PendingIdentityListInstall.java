/*
 * Value object for a token, a path and a host view, with equality, hashing and printing over all
 * three fields. The path and view must be non-null; the getClass calls throw NullPointerException
 * otherwise.
 */
package unnamed;

import android.view.View;

public final class PendingIdentityListInstall {
    public final long token;
    public final String path;
    public final View hostView;

    public PendingIdentityListInstall(long j, String str, View view) {
        str.getClass();
        view.getClass();
        this.token = j;
        this.path = str;
        this.hostView = view;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingIdentityListInstall)) {
            return false;
        }
        PendingIdentityListInstall pendingIdentityListInstall = (PendingIdentityListInstall) obj;
        // The token is compared by value, and the path and view through areEqual, which falls back
        // to equals.
        return this.token == pendingIdentityListInstall.token && kotlin.jvm.internal.Intrinsics.areEqual(this.path, pendingIdentityListInstall.path) && kotlin.jvm.internal.Intrinsics.areEqual(this.hostView, pendingIdentityListInstall.hostView);
    }

    public int hashCode() {
        // The token hash is scaled by 31 and combined with the path through HashUtils2.combine,
        // then the view's hash is added last. Equal objects therefore hash equally.
        return this.hostView.hashCode() + HashUtils2.combine(Long.hashCode(this.token) * 31, 31, this.path);
    }

    public String toString() {
        return "PendingIdentityListInstall(token=" + this.token + ", path=" + this.path + ", hostView=" + this.hostView + ")";
    }
}
