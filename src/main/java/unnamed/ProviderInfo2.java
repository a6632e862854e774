/*
 * Value object for a provider name, an optional enabled flag and an optional revision; equality,
 * hashing and the text form all use the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderInfo2 {
    public final Boolean enabled;
    public final String name;
    public final String revision;

    public ProviderInfo2(String name, Boolean enabled, String revision) {
        this.name = name;
        this.enabled = enabled;
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderInfo2)) {
            return false;
        }
        ProviderInfo2 providerInfo2 = (ProviderInfo2) obj;
        // The name is compared with equals, so it must be non-null, while enabled and revision may
        // be null on either side.
        return this.name.equals(providerInfo2.name) && Intrinsics.areEqual(this.enabled, providerInfo2.enabled) && Intrinsics.areEqual(this.revision, providerInfo2.revision);
    }

    @Override
    public final int hashCode() {
        // Hash is (name * 31 + enabled) * 31 + revision, using 0 for a null field, which keeps it
        // consistent with equals.
        int hash = this.name.hashCode() * 31;
        Boolean bool = this.enabled;
        int hash2 = (hash + (bool == null ? 0 : bool.hashCode())) * 31;
        String str = this.revision;
        return hash2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as "Provider(name=..., enabled=..., revision=...)", and StringBuilder shows null
        // fields as "null".
        return new StringBuilder("Provider(name=").append(this.name).append(", enabled=").append(this.enabled).append(", revision=").append(this.revision).append(")").toString();
    }
}
