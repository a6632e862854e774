/*
 * Tab state naming the chosen identity or contact by its file path. Two states are equal exactly
 * when their paths are equal, and toString shows the path.
 */
package com.evvitia.roboform.filefragments.identity;

import unnamed.HashUtils2;

import unnamed.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityState extends TabState {

    public final String fileItemPath;

    public IdentityState(String str) {
        this.fileItemPath = str;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IdentityState) {
            return Intrinsics.areEqual(this.fileItemPath, ((IdentityState) obj).fileItemPath);
        }
        return false;
    }

    public int hashCode() {
        // The hash is the path's hash plus 527, so equal paths give equal hashes, as equals needs.
        return this.fileItemPath.hashCode() + 527;
    }

    public String toString() {
        return HashUtils2.concat("IdentityState(fileItemPath=", this.fileItemPath, ")");
    }
}
