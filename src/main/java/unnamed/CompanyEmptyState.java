/*
 * Immutable value holding a list of companies and an optional selected company name, with
 * equality, hashing and a string form derived from both fields.
 */
package unnamed;

import java.util.List;

public final class CompanyEmptyState {
    public final List companies;
    public final String selectedCompany;

    public CompanyEmptyState(List list, String str) {
        this.companies = list;
        this.selectedCompany = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompanyEmptyState)) {
            return false;
        }
        CompanyEmptyState companyEmptyState = (CompanyEmptyState) obj;
        // companies must be non-null because equals is called on it directly, while
        // selectedCompany may be null and is compared null-safely.
        if (this.companies.equals(companyEmptyState.companies) && kotlin.jvm.internal.Intrinsics.areEqual(this.selectedCompany, companyEmptyState.selectedCompany)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A null selectedCompany adds 0, so a state with a null selection hashes to
        // companies.hashCode() * 31.
        int iHashCode = this.companies.hashCode() * 31;
        String str = this.selectedCompany;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        // The printed label is EmptyState, not the class name.
        return "EmptyState(companies=" + this.companies + ", selectedCompany=" + this.selectedCompany + ")";
    }
}
