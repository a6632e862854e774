/*
 * Immutable result that pairs a status with either data or an error. Which of the two counts for
 * equality depends on the status.
 */
package unnamed;

import com.evvitia.lib_util.model.Status;

public final class Resource {
    public final Status status;
    public final Object data;
    public final Throwable error;

    public Resource(Status status, Object obj, Throwable th) {
        this.status = status;
        this.data = obj;
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // For SUCCESS only data is compared, and for any other status only error. Two failed
            // resources with the same error but different data are therefore equal. Nulls are
            // compared null-aware.
            return (obj instanceof Resource) && this.status == ((Resource) obj).status && (this.status == Status.SUCCESS ? this.data != null ? this.data.equals(((Resource) obj).data) : ((Resource) obj).data == null : this.error != null ? this.error.equals(((Resource) obj).error) : ((Resource) obj).error == null);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Like equals, the hash mixes in data for SUCCESS resources and error otherwise, with multiplier 37.
        return (((this.status.hashCode() + 1147) * 37) + (this.status == Status.SUCCESS ? (this.data != null ? this.data.hashCode() : 0) : (this.error != null ? this.error.hashCode() : 0)));
    }

    @Override
    public final String toString() {
        // Prints all three fields, including the one that equals ignores for the current status.
        return "Resource(status=" + this.status + ", data=" + this.data + ", error=" + this.error + ")";
    }
}
