/*
 * Failure value naming the use cases that a camera feature requires, with value equality over both
 * fields.
 */
package unnamed;

public final class UseCaseMissing implements UseCaseFailure {
    public final String requiredUseCases;
    public final CameraFeature featureRequiring;

    public UseCaseMissing(String requiredUseCases, CameraFeature featureRequiring) {
        // A null feature is rejected with NullPointerException, while requiredUseCases is stored
        // without any check.
        featureRequiring.getClass();
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UseCaseMissing) {
                UseCaseMissing other = (UseCaseMissing)o;
                // Both fields must match: requiredUseCases is compared with String.equals and the
                // feature through areEqual.
                if (this.requiredUseCases.equals(other.requiredUseCases) && kotlin.jvm.internal.Intrinsics.areEqual(this.featureRequiring, other.featureRequiring)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the string's hash plus the feature's hash, so objects that are
        // equal by equals get equal hashes.
        return this.featureRequiring.hashCode() + this.requiredUseCases.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "UseCaseMissing(requiredUseCases=" + this.requiredUseCases + ", featureRequiring=" + this.featureRequiring + ")";
    }
}
