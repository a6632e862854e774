/*
 * An immutable value that pairs a BillingResponse with a purchase list. Equality, hash and text
 * form are all built from both fields in that order.
 */
package unnamed;

import java.util.List;

public final class PurchasesResult {
    public final BillingResponse billingResult;
    public final List purchasesList;

    public PurchasesResult(BillingResponse billingResult, List purchasesList) {
        // getClass() rejects a null for either argument with NullPointerException, so hashCode can
        // call methods on both fields without null checks.
        billingResult.getClass();
        purchasesList.getClass();

        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof PurchasesResult)) {
                return false;
            }

            PurchasesResult purchasesResult = (PurchasesResult) object;

            // Equal only when both fields are equal by their own equals; the billing result is
            // compared first.
            return !kotlin.jvm.internal.Intrinsics.areEqual(this.billingResult, purchasesResult.billingResult)
                    ? false
                    : kotlin.jvm.internal.Intrinsics.areEqual(this.purchasesList, purchasesResult.purchasesList)
                            ? true
                            : false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-based combination: the billingResult hash times 31, plus the list hash. For
        // example, 2 and 5 give 67.
        return this.purchasesList.hashCode() + (this.billingResult.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasesResult(billingResult=");
        sb.append(this.billingResult);
        sb.append(", purchasesList=");
        sb.append(this.purchasesList);
        sb.append(')');
        return sb.toString();
    }
}
