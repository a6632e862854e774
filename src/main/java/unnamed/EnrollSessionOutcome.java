/*
 * Immutable outcome of an enrollment session: the terminal status, the set of results, whether
 * confirmation happened in this run, and whether successful enrolls should be rolled back. equals
 * compares all four fields, hashCode mixes all four, and toString prints them in declaration
 * order.
 */
package unnamed;

import dev.tornelor.biometric.compat.EnrollTerminalStatus;

import java.util.Set;

public final class EnrollSessionOutcome {
    public final boolean confirmedThisRun;
    public final boolean rollbackSuccessfulEnrolls;
    public final Set results;
    public final EnrollTerminalStatus status;

    /**
     * The parameter order differs from the field order: status first, then results, then the two
     * flags.
     */
    public EnrollSessionOutcome(EnrollTerminalStatus enrollTerminalStatus, Set set, boolean z, boolean z2) {
        this.status = enrollTerminalStatus;
        this.results = set;
        this.confirmedThisRun = z;
        this.rollbackSuccessfulEnrolls = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EnrollSessionOutcome) {
            EnrollSessionOutcome enrollSessionOutcome = (EnrollSessionOutcome) obj;
            // status is compared with ==, so it must be the same instance, and results must be
            // non-null for the set comparison.
            if (this.status == enrollSessionOutcome.status && this.results.equals(enrollSessionOutcome.results) && this.confirmedThisRun == enrollSessionOutcome.confirmedThisRun && this.rollbackSuccessfulEnrolls == enrollSessionOutcome.rollbackSuccessfulEnrolls) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // status and results are folded with multiplier 31, the running value goes to
        // HashUtils2.combine together with confirmedThisRun, and the rollback flag's Boolean hash
        // is added last.
        return Boolean.hashCode(this.rollbackSuccessfulEnrolls) + HashUtils2.combine((this.results.hashCode() + (this.status.hashCode() * 31)) * 31, 31, this.confirmedThisRun);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EnrollSessionOutcome(status=");
        sb.append(this.status);
        sb.append(", results=");
        sb.append(this.results);
        sb.append(", confirmedThisRun=");
        // The last two field labels, their values and the closing parenthesis are appended by
        // StringFormatter.appendFields.
        return StringFormatter.appendFields(sb, this.confirmedThisRun, ", rollbackSuccessfulEnrolls=", this.rollbackSuccessfulEnrolls, ")");
    }
}
