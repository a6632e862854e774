/*
 * Immutable value for a chosen biometric route: its type, provider, whether it uses prompt
 * hardware, its required permissions, its API and an optional module. Equality, hashing and
 * toString cover all six fields.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricApi;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.List;

public final class SelectedBiometricRoute {
    public final BiometricType type;
    public final BiometricProviderType provider;
    public final boolean usesBiometricPromptHardware;
    public final List permissions;
    public final BiometricApi api;
    public final r0 module;

    /**
     * type and api are null-checked at once, but provider and permissions are not. hashCode calls
     * hashCode on both, and equals calls equals on this permissions list, so both must be non-null
     * for those calls.
     */
    public SelectedBiometricRoute(BiometricType biometricType, BiometricProviderType biometricProviderType, boolean z, List list, BiometricApi biometricApi, r0 biometricModule) {
        biometricType.getClass();
        biometricApi.getClass();
        this.type = biometricType;
        this.provider = biometricProviderType;
        this.usesBiometricPromptHardware = z;
        this.permissions = list;
        this.api = biometricApi;
        this.module = biometricModule;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SelectedBiometricRoute)) {
                return false;
            }
            SelectedBiometricRoute selectedBiometricRoute = (SelectedBiometricRoute) obj;
            // Enums are compared by identity, permissions by list contents, and module through
            // kotlin.jvm.internal.Intrinsics.areEqual.
            return this.type == selectedBiometricRoute.type && this.provider == selectedBiometricRoute.provider && this.usesBiometricPromptHardware == selectedBiometricRoute.usesBiometricPromptHardware && this.permissions.equals(selectedBiometricRoute.permissions) && this.api == selectedBiometricRoute.api && kotlin.jvm.internal.Intrinsics.areEqual(this.module, selectedBiometricRoute.module);
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in declaration order, with 31 given to each combining step. A null
        // module adds 0, so routes that are equal under equals produce the same hash.
        int c = HashUtils2.combine(HashUtils2.combine((this.provider.hashCode() + (this.type.hashCode() * 31)) * 31, 31, this.usesBiometricPromptHardware), 31, this.permissions);
        int hashCode = (this.api.hashCode() + c) * 31;
        r0 biometricModule = this.module;
        return hashCode + (biometricModule == null ? 0 : biometricModule.hashCode());
    }

    public final String toString() {
        return "SelectedBiometricRoute(type=" + this.type + ", provider=" + this.provider + ", usesBiometricPromptHardware=" + this.usesBiometricPromptHardware + ", permissions=" + this.permissions + ", api=" + this.api + ", module=" + this.module + ")";
    }
}
