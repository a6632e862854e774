/*
 * Computes, for the request held by a BiometricEngineState, a set of BiometricType values the
 * device reports as usable, as a no-argument function. Kind 0 lists available types and expands
 * BIOMETRIC_ANY into every other type. Any other kind lists types found through LEGACY_API that
 * kind 0 did not find. It gets kind 0's set from owner.typesCache.getOrPut under Boolean.TRUE,
 * passing a kind-0 provider. owner.checkByProvider decides whether a type counts through the
 * owner's hasType test or through the request's availability status.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricApi;
import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.HashMap;
import java.util.HashSet;

public final class BiometricTypesProvider implements kotlin.jvm.functions.Function0
{
    /**
     * 0 selects the available-type set; every other value selects the legacy-only set.
     */
    public final int kind;
    
    /**
     * Supplies the request, the checkByProvider switch, hasType and typesCache that invoke reads.
     */
    public final BiometricEngineState owner;

    @Override
    public final Object invoke() {
        final BiometricEngineState owner = this.owner;
        switch (kind) {
            case 0: {
                final HashSet set = new HashSet();
                final HashMap entries = BiometricCache.entries;
                final BiometricAuthRequest request = owner.biometricRequest;
                // b is true when the implementation resolved for the request is a
                // BiometricAuthWrapper. It picks the API for per-type requests and gates the
                // COMBINED provider test.
                final boolean b = BiometricHelper.resolve(request).implementation instanceof BiometricAuthWrapper;
                final BiometricApi api = !b ? BiometricApi.BIOMETRIC_API : BiometricApi.LEGACY_API;
                final BiometricType s = request.s;
                // BIOMETRIC_ANY is not tested itself; each other type from BiometricType.q0 is
                // tested one by one.
                if (s == BiometricType.BIOMETRIC_ANY) {
                    final EntryList entryList = (EntryList)BiometricType.q0;
                    final EntryIterator iterator = TypeBuilder.iterate(entryList, entryList);
                    while (iterator.hasNext()) {
                        final BiometricType biometricType = (BiometricType)iterator.next();
                        if (biometricType == BiometricType.BIOMETRIC_ANY) {
                            continue;
                        }
                        // Derives from the owner's request a request carrying the API chosen above
                        // and then this loop's type.
                        final BiometricAuthRequest d = BiometricAuthRequest.b(request, api, null, null, 14).d(biometricType);
                        if (owner.checkByProvider) {
                            // The combined provider is only tried for the legacy wrapper; hardware is the fallback.
                            final boolean c = b && owner.hasType(biometricType,
                                    DeviceTypes.getAuthInfo(BiometricAuthRequest.b(d, null, null, BiometricProviderType.COMBINED, 7), true));
                            final boolean b3 = !c && owner.hasType(biometricType,
                                    DeviceTypes.getAuthInfo(BiometricAuthRequest.b(d, null, null, BiometricProviderType.HARDWARE, 7), true));
                            // A type found by neither provider is skipped; with checkByProvider
                            // set, the status test below is never reached.
                            if (!c && !b3) {
                                continue;
                            }
                            set.add(biometricType);
                            continue;
                        }
                        // Without checkByProvider, a type counts when its auth info status reports
                        // isAvailable.
                        if (DeviceTypes.getAuthInfo(d, true).status.isAvailable()) {
                            set.add(biometricType);
                        }
                    }
                }
                else if (owner.checkByProvider) {
                    // The same two-provider test as in the loop, applied to the requested type
                    // with the owner's request unchanged.
                    final boolean b4 = b && owner.hasType(s,
                            DeviceTypes.getAuthInfo(BiometricAuthRequest.b(request, null, null, BiometricProviderType.COMBINED, 7), true));
                    final boolean b5 = !b4 && owner.hasType(s,
                            DeviceTypes.getAuthInfo(BiometricAuthRequest.b(request, null, null, BiometricProviderType.HARDWARE, 7), true));
                    if (b4 || b5) {
                        set.add(s);
                    }
                }
                else if (DeviceTypes.getAuthInfo(request, true).status.isAvailable()) {
                    set.add(s);
                }
                // Example: with request type BIOMETRIC_ANY, checkByProvider false and concrete
                // types A, B and C of which only B reports available, the result is {B}. An empty
                // set means nothing was found.
                return set;
            }
            default: {
                final HashSet set2 = new HashSet();
                final HashMap entries = BiometricCache.entries;
                final BiometricAuthRequest request = owner.biometricRequest;
                // For a BiometricAuthWrapper implementation this branch is skipped and an empty
                // set is returned; kind 0 already probes with LEGACY_API in that case.
                if (!(BiometricHelper.resolve(request).implementation instanceof BiometricAuthWrapper)) {
                    final BiometricType s2 = request.s;
                    if (s2 == BiometricType.BIOMETRIC_ANY) {
                        final EntryList entryList = (EntryList)BiometricType.q0;
                        final EntryIterator iterator2 = TypeBuilder.iterate(entryList, entryList);
                        while (iterator2.hasNext()) {
                            final BiometricType biometricType2 = (BiometricType)iterator2.next();
                            if (biometricType2 == BiometricType.BIOMETRIC_ANY) {
                                continue;
                            }
                            // Here every per-type request is forced to LEGACY_API.
                            final BiometricAuthRequest d4 = BiometricAuthRequest.b(request, BiometricApi.LEGACY_API, null, null, 14).d(biometricType2);
                            // Unlike kind 0, only the COMBINED provider is consulted, with no
                            // HARDWARE fallback.
                            if (owner.checkByProvider && owner.hasType(biometricType2,
                                    DeviceTypes.getAuthInfo(BiometricAuthRequest.b(d4, null, null, BiometricProviderType.COMBINED, 7), true))) {
                                set2.add(biometricType2);
                                continue;
                            }
                            // Testing checkByProvider again keeps a type that failed the COMBINED
                            // test from falling through to the status test.
                            if (!owner.checkByProvider && DeviceTypes.getAuthInfo(d4, true).status.isAvailable()) {
                                set2.add(biometricType2);
                            }
                        }
                    }
                    else if (owner.checkByProvider && owner.hasType(s2,
                            DeviceTypes.getAuthInfo(BiometricAuthRequest.b(request, null, null, BiometricProviderType.COMBINED, 7), true))) {
                        set2.add(s2);
                    }
                    else if (!owner.checkByProvider && DeviceTypes.getAuthInfo(request, true).status.isAvailable()) {
                        set2.add(s2);
                    }
                    // Subtracts the types kind 0 found through BIOMETRIC_API, leaving those seen
                    // only through LEGACY_API. For example, a legacy set {A, B} and a kind-0 set
                    // {A} give {B}.
                    set2.removeAll((HashSet)owner.typesCache.getOrPut(Boolean.TRUE, new BiometricTypesProvider(owner, 0)));
                }
                return set2;
            }
        }
    }
    
    public BiometricTypesProvider(final BiometricEngineState biometricEngineState, final int kind) {
        this.kind = kind;
        this.owner = biometricEngineState;
    }
}
