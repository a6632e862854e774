/*
 * Immutable record pairing TOTP parameters with lists of hosts and files, compared and hashed by
 * all three fields in declaration order.
 */
package unnamed;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;

import java.util.List;

public final class MatchesResult {

    public final TotpParameters parameters;
    public final List hosts;
    public final List files;

    public MatchesResult(TotpParameters parameters, List hosts, List files) {
        // Each getClass() call throws NullPointerException on a null argument, so a constructed
        // instance always holds three non-null fields, which hashCode relies on.
        parameters.getClass();
        hosts.getClass();
        files.getClass();
        this.parameters = parameters;
        this.hosts = hosts;
        this.files = files;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MatchesResult)) {
            return false;
        } else {
            MatchesResult that = (MatchesResult) object;
            // Fields are compared in the order parameters, hosts, files, returning false at the
            // first mismatch.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.parameters, that.parameters)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hosts, that.hosts)) {
                return false;
            } else {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.files, that.files)) {
                    return false;
                }
                return true;
            }
        }
    }

    public final int hashCode() {
        // The hash starts from parameters and is multiplied by 31 before HashUtils2.combine folds
        // in the hosts list; the files hash is then added without a further multiply.
        int result = this.parameters.hashCode();
        result = HashUtils2.combine(result * 31, 31, this.hosts);
        return this.files.hashCode() + result;
    }

    public final String toString() {
        return "MatchesResult(parameters=" + this.parameters + ", hosts=" + this.hosts + ", files=" + this.files + ')';
    }
}
