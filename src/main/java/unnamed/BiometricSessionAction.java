/*
 * Deferred callback that reports a biometric outcome for one type back to its controller, chosen
 * by mode. Both modes act only when the controller is not canceled and its attemptId still equals
 * the captured token, so a callback from an older attempt does nothing. Mode 0 records the status
 * and calls notifyCancel only when recordResult returns non-null. Other modes drop the type's
 * stored result, mark the type as blocked, and always call notifyCancel.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import dev.tornelor.biometric.compat.BiometricType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public final class BiometricSessionAction implements Function0 {
    public final int mode;
    public final BiometricAuthController session;
    public final long token;
    public final BiometricType type;
    public final SoftwarePromptStatus info;

    public BiometricSessionAction(BiometricAuthController biometricAuthController, long token, BiometricType biometricType, SoftwarePromptStatus softwarePromptStatus, int i) {
        this.mode = i;
        this.session = biometricAuthController;
        this.token = token;
        this.type = biometricType;
        this.info = softwarePromptStatus;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BiometricAuthController biometricAuthController = this.session;
                long token = this.token;
                BiometricType type = this.type;
                SoftwarePromptStatus softwarePromptStatus = this.info;
                if (!biometricAuthController.isCanceled && biometricAuthController.attemptId == token && biometricAuthController.authState.recordResult(softwarePromptStatus, type) != null) {
                    biometricAuthController.notifyCancel();
                }
                return kotlin.Unit.INSTANCE;
            default:
                BiometricAuthController biometricAuthController2 = this.session;
                long token2 = this.token;
                BiometricType type2 = this.type;
                SoftwarePromptStatus softwarePromptStatus2 = this.info;
                if (!biometricAuthController2.isCanceled && biometricAuthController2.attemptId == token2) {
                    BiometricStateTracker biometricStateTracker = biometricAuthController2.authState;
                    Set blockedTypes = biometricStateTracker.blockedTypes;
                    // A disabled tracker or an already blocked type skips this bookkeeping, but
                    // notifyCancel below still runs.
                    if (!biometricStateTracker.disabled && !blockedTypes.contains(type2)) {
                        LinkedHashMap linkedHashMap = biometricStateTracker.lastResultByType;
                        linkedHashMap.remove(type2);
                        BiometricResult biometricResult = biometricStateTracker.lastResult;
                        // When the last result belonged to this type, it is replaced by what
                        // kotlin.collections.a.T returns for the remaining per-type results, which
                        // a LinkedHashMap keeps in insertion order.
                        if ((biometricResult != null ? biometricResult.type : null) == type2) {
                            Collection collection = linkedHashMap.values();
                            collection.getClass();
                            biometricStateTracker.lastResult = (BiometricResult) kotlin.collections.a.T((Iterable) collection);
                        }
                        if (softwarePromptStatus2 != null) {
                            // A status, if present, is recorded as a copy made through
                            // copy$default with mask 3, and only then is the type added to
                            // blockedTypes.
                            biometricStateTracker.recordResult(SoftwarePromptStatus.copy$default(softwarePromptStatus2, null, null, 3), type2);
                        }
                        blockedTypes.add(type2);
                    }
                    biometricAuthController2.notifyCancel();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
