/*
 * Pairs an error message with a list in two final fields, and derives equality, hashing and the
 * text form from both, list first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SharedErrorsInfo {
    public final List grantedFileInfoList;
    public final String errorMessage;

    /**
     * The message comes first in this parameter list but second in equals, hashCode and toString.
     */
    public SharedErrorsInfo(String errorMessage, ArrayList grantedFileInfoList) {
        this.grantedFileInfoList = grantedFileInfoList;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedErrorsInfo)) {
            return false;
        }
        SharedErrorsInfo sharedErrorsInfo = (SharedErrorsInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.grantedFileInfoList, sharedErrorsInfo.grantedFileInfoList)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, sharedErrorsInfo.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced directly, so a null field throws NullPointerException here
        // even though equals accepts nulls through Intrinsics.areEqual; for list hash 2 and
        // message hash 5 the result is 5 + 2 * 31 = 67.
        int result = this.grantedFileInfoList.hashCode();
        return this.errorMessage.hashCode() + (result * 31);
    }

    @Override
    public final String toString() {
        return "SharedErrorsInfo(grantedFileInfoList=" + this.grantedFileInfoList + ", errorMessage=" + this.errorMessage + ")";
    }
}
