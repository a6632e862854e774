/*
 * Value wrapper for one unsupported camera use case. Equality, hash code and text are all derived
 * from that use case alone.
 */
package unnamed;

public final class UnsupportedUseCaseHolder implements UseCaseFailure {
    public final androidx.camera.core.e unsupportedUseCase;

    public UnsupportedUseCaseHolder(androidx.camera.core.e unsupportedUseCase) {
        this.unsupportedUseCase = unsupportedUseCase;
    }

    public final boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the holder equals only another holder
        // whose use case is equal. A null use case makes equals and hashCode throw
        // NullPointerException.
        if (this != o) {
            if (!(o instanceof UnsupportedUseCaseHolder)) {
                return false;
            }
            UnsupportedUseCaseHolder other = (UnsupportedUseCaseHolder) o;
            if (!this.unsupportedUseCase.equals(other.unsupportedUseCase)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.unsupportedUseCase.hashCode();
    }

    public final String toString() {
        // The output is "UnsupportedUseCase(unsupportedUseCase=", followed by the use case's own
        // toString and then ")".
        return "UnsupportedUseCase(unsupportedUseCase=" + this.unsupportedUseCase + ")";
    }
}
