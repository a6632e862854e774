package unnamed;

/** A WebView provider package that is installed and enabled. */
public final class ProviderResolution implements ProviderSelection {
    public final ProviderPackage providerPackage;

    public ProviderResolution(ProviderPackage providerPackage) {
        this.providerPackage = providerPackage;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ProviderResolution &&
                providerPackage.equals(((ProviderResolution) obj).providerPackage));
    }

    @Override
    public int hashCode() {
        return providerPackage.hashCode();
    }

    @Override
    public String toString() {
        return "ProviderResolution(providerPackage=" + providerPackage + ")";
    }
}
