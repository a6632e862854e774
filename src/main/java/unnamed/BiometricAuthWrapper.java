/*
 * Reports and changes the state of the biometric engine modules picked out by the request held in
 * HardwareBase. Each method first branches on the BiometricType read from request.s. BIOMETRIC_ANY
 * works over the shared map a.b_2, while any other type asks a.d for the modules matching that
 * type and request.Y. Reads of the map happen inside blocks synchronized on the map itself, so
 * other code touching it must lock it the same way. getMatchingEngines supplies the module list
 * that both getAuthState's merge and applyLockout's check use.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class BiometricAuthWrapper extends HardwareBase {
    public BiometricAuthWrapper(BiometricAuthRequest biometricAuthRequest) {
        super(biometricAuthRequest);
    }

    @Override
    public final AuthParams getAuthState() {
        // Builds an AuthParams of present, enrolled, locked-out and permanently-locked flags,
        // either from one directly selected module or by merging the states of all matching
        // engines.
        BiometricAuthRequest request = this.request;
        BiometricType biometricType = request.s;
        ModuleState selectedState = null;
        // The direct path needs a specific type and a provider other than HARDWARE. It takes the
        // module from a.f only if it is a c whose g() is above zero and whose e() state is present
        // and not permanently locked. Any other outcome leaves selectedState null and falls
        // through to the merge.
        if (biometricType != BiometricType.BIOMETRIC_ANY) {
            BiometricProviderType providerType = request.Y;
            if (providerType != BiometricProviderType.HARDWARE) {
                dev.tornelor.biometric.compat.engine.a aVar = dev.tornelor.biometric.compat.engine.a.a_2;
                BiometricModule biometricModule = dev.tornelor.biometric.compat.engine.a.f(biometricType, providerType, false, EmptySet.b);
                if (biometricModule != null && biometricModule instanceof dev.tornelor.biometric.compat.engine.internal.c) {
                    dev.tornelor.biometric.compat.engine.internal.c legacyModule = (dev.tornelor.biometric.compat.engine.internal.c) biometricModule;
                    if (legacyModule.g() > 0) {
                        ModuleState moduleState = legacyModule.e();
                        if (moduleState.present && !moduleState.permanentlyLocked) {
                            selectedState = moduleState;
                        }
                    }
                }
            }
        }
        if (selectedState != null) {
            boolean isPresent = selectedState.present;
            boolean isEnrolled = isPresent && selectedState.enrolled;
            boolean isLockedOut = isPresent && selectedState.lockedOut;
            boolean isPermanentlyLocked = isPresent && selectedState.permanentlyLocked;
            Object[] args = new Object[1];
            AuthParams authParams = new AuthParams(isPresent, isEnrolled, isLockedOut, isPermanentlyLocked);
            args[0] = "LegacyHardware - getAuthState(selected)=" + authParams + " " + request;
            if (LoggingConfig.enabled) {
                Logger2.log(1, "BiometricLogging", args);
            }
            return authParams;
        }
        Iterable matchingEngines = (Iterable) getMatchingEngines();
        // Each module is wrapped as EngineWrapper(module, 1) and later invoked as a Function0 to
        // read its ModuleState. The list is presized from the source's size when it is a
        // Collection, else 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingEngines, 10));
        for (BiometricModule biometricModule : (Iterable<BiometricModule>) matchingEngines) {
            arrayList.add(new EngineWrapper(biometricModule, 1));
        }
        Iterator it = arrayList.iterator();
        boolean anyPresent = false;
        boolean anyEnrolled = false;
        boolean anyLockedOut = false;
        // This starts true so it survives only if every present module is permanently locked, and
        // it is ANDed with anyPresent at the end so an empty or all-absent list reports false.
        // Example: A enrolled and locked out, B enrolled and permanently locked gives (true, true,
        // true, false).
        boolean allPermanentlyLocked = true;
        AuthParams authParams;
        while (true) {
            if (!it.hasNext()) {
                authParams = new AuthParams(anyPresent, anyEnrolled, anyLockedOut, anyPresent && allPermanentlyLocked);
                break;
            }
            ModuleState itemState = (ModuleState) ((kotlin.jvm.functions.Function0) it.next()).invoke();
            boolean isPresent = itemState.present;
            boolean isPermanentlyLocked = itemState.permanentlyLocked;
            boolean isLockedOut = itemState.lockedOut;
            boolean isEnrolled = itemState.enrolled;
            // Absent modules add nothing, not even to the permanent-lock check.
            if (!isPresent) {
                continue;
            }
            anyEnrolled = anyEnrolled || isEnrolled;
            anyLockedOut = anyLockedOut || isLockedOut;
            allPermanentlyLocked = allPermanentlyLocked && isPermanentlyLocked;
            // A usable module ends the search
            if (isEnrolled && !isLockedOut && !isPermanentlyLocked) {
                authParams = new AuthParams(true, true, false, false);
                break;
            }
            // Set only after the usable check, because a usable module breaks out with its own
            // fixed result.
            anyPresent = true;
        }
        Object[] args = {"LegacyHardware - getAuthState=" + authParams + " " + request};
        if (LoggingConfig.enabled) {
            Logger2.log(1, "BiometricLogging", args);
        }
        return authParams;
    }

    @Override
    public final boolean isBiometricEnrolled() {
        // Returns true as soon as one module reports enrolled, and false when there are none. With
        // BIOMETRIC_ANY a module must also pass a.j, and the scan runs while holding the map's
        // lock.
        BiometricAuthRequest request = this.request;
        BiometricType biometricType = request.s;
        if (biometricType == BiometricType.BIOMETRIC_ANY) {
            Map modules = dev.tornelor.biometric.compat.engine.a.b_2;
            synchronized (modules) {
                for (BiometricModule biometricModule : (Iterable<BiometricModule>) modules.values()) {
                    dev.tornelor.biometric.compat.engine.a aVar = dev.tornelor.biometric.compat.engine.a.a_2;
                    if (dev.tornelor.biometric.compat.engine.a.j(biometricModule) && biometricModule.isEnrolled()) {
                        return true;
                    }
                }
            }
            return false;
        }
        dev.tornelor.biometric.compat.engine.a aVar3 = dev.tornelor.biometric.compat.engine.a.a_2;
        Iterable iterableD = (Iterable) dev.tornelor.biometric.compat.engine.a.d(biometricType, request.Y);
        // An empty Collection skips the loop, while any other iterable is scanned in full.
        if (!(iterableD instanceof Collection) || !((Collection) iterableD).isEmpty()) {
            for (BiometricModule biometricModule : (Iterable<BiometricModule>) iterableD) {
                if (biometricModule.isEnrolled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void applyLockout() {
        // If any matching engine reports isSecureEnabled, nothing is locked out. An empty engine
        // list does not block the lockout.
        for (BiometricModule biometricModule : (List<BiometricModule>) getMatchingEngines()) {
            if (biometricModule.isSecureEnabled()) {
                return;
            }
        }
        BiometricType biometricType = this.request.s;
        if (biometricType != BiometricType.BIOMETRIC_ANY) {
            LockoutHelper.lockout(biometricType);
            return;
        }
        // For BIOMETRIC_ANY every entry of BiometricType.q0 is locked out one by one, skipping
        // BIOMETRIC_ANY itself so LockoutHelper never receives it.
        IndexedList indexedListB = (IndexedList) BiometricType.q0;
        ObjectIterator objectIteratorIteratorOf = TypeBuilder.iteratorOf(indexedListB, indexedListB);
        while (objectIteratorIteratorOf.hasNext()) {
            BiometricType biometricType2 = (BiometricType) objectIteratorIteratorOf.next();
            if (biometricType2 != BiometricType.BIOMETRIC_ANY) {
                LockoutHelper.lockout(biometricType2);
            }
        }
    }

    @Override
    public final void resetModules() {
        // With BIOMETRIC_ANY, modules passing a.j are first copied to a list and then reset, all
        // while the map's lock is held. A specific type resets every module a.d returns for it and
        // request.Y.
        BiometricAuthRequest request = this.request;
        BiometricType biometricType = request.s;
        if (biometricType == BiometricType.BIOMETRIC_ANY) {
            dev.tornelor.biometric.compat.engine.a aVar = dev.tornelor.biometric.compat.engine.a.a_2;
            Map modules = dev.tornelor.biometric.compat.engine.a.b_2;
            synchronized (modules) {
                ArrayList loadedModules = new ArrayList();
                for (Object module : modules.values()) {
                    if (dev.tornelor.biometric.compat.engine.a.j((BiometricModule) module)) {
                        loadedModules.add(module);
                    }
                }
                for (BiometricModule biometricModule : (ArrayList<BiometricModule>) loadedModules) {
                    if (biometricModule instanceof BiometricModule) {
                        biometricModule.resetState();
                    }
                }
            }
            return;
        }
        dev.tornelor.biometric.compat.engine.a aVar3 = dev.tornelor.biometric.compat.engine.a.a_2;
        for (BiometricModule biometricModule2 : (List<BiometricModule>) dev.tornelor.biometric.compat.engine.a.d(biometricType, request.Y)) {
            if (biometricModule2 instanceof BiometricModule) {
                biometricModule2.resetState();
            }
        }
    }

    public final List getMatchingEngines() {
        BiometricAuthRequest request = this.request;
        BiometricType biometricType = request.s;
        // The descriptor.s value of each key is gathered under the lock and de-duplicated by
        // toMutableSet in first-seen order. a.d is then called per type outside the lock, and the
        // results are concatenated. Example: keys with types X, Y, X give two a.d calls, X then Y.
        if (biometricType == BiometricType.BIOMETRIC_ANY) {
            Map modules = dev.tornelor.biometric.compat.engine.a.b_2;
            List types;
            synchronized (modules) {
                Iterable keys = (Iterable) modules.keySet();
                ArrayList typeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (EngineKey engineKey : (Iterable<EngineKey>) keys) {
                    typeList.add(engineKey.descriptor.s);
                }
                types = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(typeList));
            }
            ArrayList arrayList = new ArrayList();
            for (BiometricType type : (Iterable<BiometricType>) types) {
                dev.tornelor.biometric.compat.engine.a aVar = dev.tornelor.biometric.compat.engine.a.a_2;
                ListAdditions.addAll(arrayList, (Iterable) dev.tornelor.biometric.compat.engine.a.d(type, this.request.Y));
            }
            return arrayList;
        }
        dev.tornelor.biometric.compat.engine.a aVar2 = dev.tornelor.biometric.compat.engine.a.a_2;
        return dev.tornelor.biometric.compat.engine.a.d(biometricType, request.Y);
    }
}
