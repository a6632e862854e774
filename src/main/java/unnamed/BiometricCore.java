/*
 * Runs biometric authentication over registered modules and keeps one cancel signal per module in
 * cryptoSessions, so a new attempt on a module first cancels that module's earlier attempt.
 * authenticateAll takes a copy of registeredSessions and filters it by target method ids and the
 * continue condition. When a purpose is given, it prepares a keystore crypto object for each
 * module, then hands each module to startAuthentication. Both maps are synchronized wrappers, and
 * iteration always runs over copies taken inside the map's lock. Failures do not propagate: they
 * are logged when logging is enabled and reported to the callback as INTERNAL_ERROR or
 * CRYPTO_ERROR attempt failures.
 */
package unnamed;

import android.util.Log;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.crypto.BiometricCryptoException;
import dev.tornelor.biometric.compat.crypto.CryptoAccessType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orchestrates biometric authentication across modules.
 * Handles registered sessions and CryptoObject lifecycle.
 */
public final class BiometricCore {

    /**
     * Maps each module to the CancelSignal of its running attempt; startAuthentication adds
     * entries and cancelSession removes them.
     */
    public static final Map cryptoSessions =
            Collections.synchronizedMap(new HashMap<>());
    /**
     * Registered modules; only the values are read here, authenticateAll iterates them and
     * cancelAll empties the map.
     */
    public static final Map registeredSessions =
            Collections.synchronizedMap(new HashMap<>());

    public static void startAuthentication(
            BiometricCryptoObject cryptoObject,
            BiometricModule module,
            IndexedSetter callback,
            WorkManagerLogger debugMode) {
        try {
            // Cancels and drops any earlier attempt for the same module before the new signal is
            // stored, so the map holds at most one live signal per module.
            cancelSession(module);
            CancelSignal cancelSignal = new CancelSignal();
            cryptoSessions.put(module, cancelSignal);

            // A non-null callback is wrapped with the module's method id and a PredicateSupplier
            // built over this attempt's signal; a null callback reaches the module as null.
            module.authenticate(
                    cryptoObject,
                    cancelSignal,
                    callback != null
                            ? new DelegatingBiometricCallback(callback, module.getMethodId(),
                            new PredicateSupplier(cancelSignal, 0))
                            : null,
                    debugMode);
        } catch (Throwable e) {
            // Any throwable, including one thrown by the module, is logged and turned into an
            // INTERNAL_ERROR failure; with a null callback it is only logged.
            Object[] args = {e.getMessage()};
            if (LogConfig.enabled) {
                CommonHelpers.logError(args, 1, "BiometricLogging", e);
            }
            if (callback != null) {
                callback.onAttemptFailed(
                        module.getMethodId(),
                        AuthenticationFailureReason.INTERNAL_ERROR,
                        e.getMessage());
            }
        }
    }

    public static void cancelSession(BiometricModule module) {
        try {
            // startAuthentication stores CancelSignal values here, which is what this cast relies
            // on.
            CancelSignal signal = (CancelSignal) cryptoSessions.get(module);
            // An already canceled signal is not canceled again, but its entry is removed in either
            // case.
            if (signal != null && !signal.isCanceled()) {
                signal.cancel();
            }
            cryptoSessions.remove(module);
        } catch (Throwable e) {
            Object[] args = {e.getMessage()};
            if (LogConfig.enabled) {
                CommonHelpers.logError(args, 1, "BiometricLogging", e);
            }
        }
    }

    public static void authenticateAll(CryptographyPurpose requestedPurpose, AuthCallbackAdapter callback, Set targets, Condition shouldContinue) {
        // One logger instance is shared by every module attempt in this call.
        WorkManagerLogger logger = new WorkManagerLogger();
        BiometricCryptoObject cryptoObject = null;
        // Tracked so that failures caught outside the loop can be attributed to the module being
        // processed when they happened.
        BiometricModule currentModule = null;

        try {
            // Lets the checked BiometricCryptoException be caught below.
            if (false) {
                throw (BiometricCryptoException) null;
            }
            Map sessions = registeredSessions;
            List<BiometricModule> moduleList;
            synchronized (sessions) {
                // Copies the values while holding the map's lock, so the loop runs on a snapshot
                // that is not affected by later registrations or removals.
                moduleList = kotlin.collections.CollectionsKt.toList((Iterable) sessions.values());
            }

            for (BiometricModule module : moduleList) {
                // The condition is checked before each module; once it returns false, the
                // remaining modules are skipped.
                if (!((Boolean) shouldContinue.invoke())) break;
                // A null target set means every module is attempted.
                if (targets != null && !targets.contains(module.getMethodId())) {
                    continue;
                }
                currentModule = module;

                boolean appFlowAuthentication = false;
                // With a null purpose, cryptoObject stays null and every module authenticates
                // without one.
                if (requestedPurpose != null) {
                    // The alias is the prefix followed by the method id's string form; a method id
                    // printing as X gives BiometricModuleX.
                    String storeAlias = "BiometricModule" + module.getMethodId();
                    boolean prepareFailed = false;
                    boolean markAppFlow = false;
                    // Modules that cannot bind to a keystore crypto object are reported as
                    // CRYPTO_ERROR and skipped through prepareFailed.
                    if (!(module instanceof CryptoBoundModule)) {
                        prepareFailed = true;
                        callback.onAttemptFailed(module.getMethodId(),
                                AuthenticationFailureReason.CRYPTO_ERROR,
                                module.getClass().getSimpleName()
                                        + " cannot bind authentication to Android Keystore CryptoObject");
                    } else {
                        // If this throws, the loop ends in the catch below, so later modules are
                        // not attempted.
                        BiometricCryptoObject preparedCryptoObject =
                                CryptographyManager.createCryptoObject(requestedPurpose, storeAlias, module instanceof CryptoBoundModule);
                        // The access type recorded for this alias decides whether the module goes
                        // through app flow.
                        markAppFlow = AccessTypeStore.getAccessType(storeAlias) == CryptoAccessType.APP_FLOW;
                        cryptoObject = preparedCryptoObject;
                    }
                    appFlowAuthentication = markAppFlow;
                    if (appFlowAuthentication) {
                        // In app flow the module authenticates without a CryptoObject;
                        // the prepared one is handed to the adapter instead.
                        Object[] args = {"Core.authenticate: app-flow crypto is prepared for " +
                                module.getClass().getSimpleName() +
                                "; authenticate without module CryptoObject"};
                        if (LogConfig.enabled) {
                            Log.d("BiometricLogging", LogFormatter.format(Arrays.copyOf(args, 1)).toString());
                        }
                    }
                    if (prepareFailed) {
                        continue;
                    }
                }

                // In app flow the module receives null and the AppFlowAdapter receives the
                // prepared object; otherwise the module receives it directly and the original
                // callback is used.
                BiometricCryptoObject moduleCryptoObject = appFlowAuthentication ? null : cryptoObject;
                startAuthentication(
                        moduleCryptoObject,
                        module,
                        appFlowAuthentication ? new AppFlowAdapter(callback, cryptoObject) : callback,
                        logger);
            }
        } catch (BiometricCryptoException e) {
            Object[] args = {e.getMessage()};
            if (LogConfig.enabled) {
                Log.e("BiometricLogging", LogFormatter.format(Arrays.copyOf(args, 1)).toString(), e);
            }
            // Failures that happen before any module is selected are attributed to the method id
            // of a DefaultTarget built with null.
            BiometricTarget exceptionOrMessage = currentModule != null
                    ? currentModule.getMethodId()
                    : new DefaultTarget(null).methodId;
            callback.onAttemptFailed(
                    exceptionOrMessage,
                    AuthenticationFailureReason.CRYPTO_ERROR,
                    e.getMessage());
        } catch (Throwable e) {
            Object[] args = {e.getMessage()};
            if (LogConfig.enabled) {
                CommonHelpers.logError(args, 1, "BiometricLogging", e);
            }
            BiometricTarget exceptionOrMessage = currentModule != null
                    ? currentModule.getMethodId()
                    : new DefaultTarget(null).methodId;
            callback.onAttemptFailed(
                    exceptionOrMessage,
                    AuthenticationFailureReason.INTERNAL_ERROR,
                    e.getMessage());
        }
    }

    public static void cancelAll() {
        try {
            Map sessions = registeredSessions;
            Map snapshot;
            synchronized (sessions) {
                // Copies and clears under a single lock, so registrations made afterwards survive,
                // and cancelSession runs outside the lock.
                snapshot = new LinkedHashMap(sessions);
                sessions.clear();
            }

            for (BiometricModule module : (Collection<BiometricModule>) snapshot.values()) {
                // Cancels each module's running attempt, if it has one, and removes its signal
                // entry.
                cancelSession(module);
            }
        } catch (Throwable e) {
            Object[] args = {e.getMessage()};
            if (LogConfig.enabled) {
                CommonHelpers.logError(args, 1, "BiometricLogging", e);
            }
        }
    }
}
