/*
 * Creates a new DialogBuilder from a fixed size and AdapterSpec on each create call, ignoring the
 * range passed in. Two factories are equal when both values match.
 */
package unnamed;

public final class SpecFactory implements AppSessionSource {
    public final int maxSize;
    public final AdapterSpec provider;

    public final Timeline create(IntRangePair iRange) {
        return new DialogBuilder(maxSize, provider);
    }

    public SpecFactory(int i, AdapterSpec adapterSpec) {
        maxSize = i;
        provider = adapterSpec;
    }

    public boolean equals(Object obj) {
        if (obj instanceof SpecFactory) {
            SpecFactory specFactory = (SpecFactory) obj;
            return specFactory.maxSize == this.maxSize &&
                    kotlin.jvm.internal.Intrinsics.areEqual(specFactory.provider, this.provider);
        }
        return false;
    }

    public int hashCode() {
        // With maxSize 2 and a provider hash of 5, this gives (5 + 62) * 31 = 2077.
        return (provider.hashCode() + maxSize * 31) * 31;
    }
}
