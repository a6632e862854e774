/*
 * Handles a Boolean result by deciding which biometric types the engine keeps and preparing the
 * excluded ones for a start. A false argument first clears the controller's excluded types, so the
 * later steps see an empty set. Each registered type that is neither allowed nor excluded, and
 * whose selected route uses the SOFTWARE provider, is disabled through the engine. The excluded
 * types are then added to the pending types. If preparation was requested, a start plan is built
 * from the excluded available types, and its background and legacy parts are passed back to the
 * controller.
 */
package dev.tornelor.biometric.compat.impl;

import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.EmptySet;

import unnamed.BiometricEngineState;
import unnamed.DownloadFunction;
import unnamed.FilterResult;
import unnamed.OneArgCallback;
import unnamed.SelectedBiometricRoute;
import unnamed.VoidValue;
import unnamed.BiometricUtils;
import unnamed.SetUtils;

public final class AuthStartAction implements OneArgCallback {

    /**
     * Shared controller whose excludedTypes and pendingTypes fields this callback rewrites, and
     * whose engine is queried and changed.
     */
    public final BiometricAuthController state;

    public AuthStartAction(BiometricAuthController controller) {
        this.state = controller;
    }

    @Override // unnamed.OneArgCallback
    public final Object invoke(Object value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        BiometricAuthController controller = this.state;
        BiometricEngineState biometricEngineState = controller.engine;
        // Resetting here means a false argument adds nothing to pendingTypes and leaves no types
        // for the start plan.
        if (!booleanValue) {
            controller.excludedTypes = EmptySet.INSTANCE;
        }
        HashSet registeredTypes = biometricEngineState.registeredTypes();
        Set<BiometricType> allowedTypes = controller.allowedTypes;
        Set<BiometricType> excludedTypes = controller.excludedTypes;
        // Bound to the engine's disableBiometricType and applied to each collected type once the
        // scan is done.
        BiometricPromptApi28Impl$startAuth$4$2 disableAction = new BiometricPromptApi28Impl$startAuth$4$2(1, biometricEngineState, BiometricEngineState.class, "disableBiometricType", "disableBiometricType$biometric_release(Ldev/tornelor/biometric/compat/BiometricType;)V", 0);
        // Types are gathered first and disabled in a second loop, so disabling runs only after the
        // iteration of registeredTypes finishes.
        ArrayList<BiometricType> softwareTypes = new ArrayList<>();
        Iterator iterator = registeredTypes.iterator();

        // Collect software-backed types that are neither allowed nor excluded
        while (true) {
            boolean hasNext = iterator.hasNext();
            BiometricProviderType biometricProviderType = null;
            if (!hasNext) {
                break;
            }

            Object next = iterator.next();
            BiometricType biometricType = (BiometricType) next;
            // With registered {FACE, FINGERPRINT}, allowed {FINGERPRINT} and nothing excluded,
            // only FACE goes on to the provider check.
            if (!allowedTypes.contains(biometricType) && !excludedTypes.contains(biometricType)) {
                // Starts as null, so a type with no selected route never equals SOFTWARE and stays
                // enabled.
                BiometricProviderType type = biometricProviderType;
                SelectedBiometricRoute selectedRoute = biometricEngineState.selectedRoute(biometricType);
                if (selectedRoute != null) {
                    type = selectedRoute.provider;
                }
                if (type == BiometricProviderType.SOFTWARE) {
                    softwareTypes.add(biometricType);
                }
            }

        }

        for (BiometricType biometricType : softwareTypes) {
            disableAction.invoke((BiometricType) biometricType);
        }

        // Accumulates rather than replaces, so types excluded on earlier calls stay pending.
        controller.pendingTypes = SetUtils.plusSet(controller.pendingTypes, controller.excludedTypes);
        if (controller.preparationRequested.get()) {
            Iterable<BiometricType> availableTypes = controller.availableTypes();
            Set<BiometricType> set = controller.excludedTypes;

            ArrayList left = new ArrayList<>();

            // Keeps the order of availableTypes but only those that are excluded; an empty
            // exclusion set gives an empty list.
            for (Object element : availableTypes) {

                BiometricType biometricType = (BiometricType) element;
                if (set.contains(biometricType)) {
                    left.add(element);
                }
            }
            // The plan uses the engine's selectedRoute as its route lookup, the controller's
            // requiresReadyExtrasBeforeAuthentication as a readiness test, and a DownloadFunction
            // bound to the controller.
            FilterResult filterResult = BiometricUtils.createStartPlan(controller.context(), left, new BiometricPromptApi28Impl$startPreparedSoftware$plan$1(1, biometricEngineState, BiometricEngineState.class, "selectedRoute", "selectedRoute$biometric_release(Ldev/tornelor/biometric/compat/BiometricType;)Ldev/tornelor/biometric/compat/SelectedBiometricRoute;", 0), new BiometricPromptApi28Impl$startPreparedSoftware$plan$2(1, controller, BiometricAuthController.class, "requiresReadyExtrasBeforeAuthentication", "requiresReadyExtrasBeforeAuthentication(Ldev/tornelor/biometric/compat/BiometricType;)Z", 0), new DownloadFunction(controller));
            ArrayList list = filterResult.backgroundPreparationTypes;
            // Background preparation is started only when the plan lists at least one type.
            if (!list.isEmpty()) {
                controller.prepareBackgroundTypes(list);
            }
            // Legacy types are applied even when no background preparation was needed.
            controller.applyLegacyAuthTypes(filterResult.legacyAuthTypes);
        }

        controller.notifyResult(AuthResult$AuthResultState.FATAL_ERROR, null, false);
        return VoidValue.INSTANCE;
    }
}
