package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BiometricErrorCallback extends s2 {

    public final ActionTarget listener;

    public final kc0 manager;

    public final long requestId;

    public final kotlin.jvm.functions.Function0 completion;

    public BiometricErrorCallback(kc0 manager, long j, kotlin.jvm.functions.Function0 function0, ActionTarget actionTarget) {
        super();
        this.manager = manager;
        this.requestId = j;
        this.completion = function0;
        this.listener = actionTarget;
    }

    @Override
    public final void a(int errorCode, String errString) {
        if (manager.o(this.requestId)) {
            if (errorCode >= 1000) {
                errorCode = errorCode % 1000;
            }
            AuthenticationFailureReason reason = errorCode != 1 ? errorCode != 7 ? errorCode != 9 ? errorCode != 12 ? errorCode != 13 ? AuthenticationFailureReason.UNKNOWN : AuthenticationFailureReason.MISSING_PERMISSIONS_ERROR : AuthenticationFailureReason.NO_HARDWARE : AuthenticationFailureReason.LOCKED_OUT : AuthenticationFailureReason.LOCKED_OUT : AuthenticationFailureReason.HARDWARE_UNAVAILABLE;

            HashSet AvailableTypes = manager.a_2.g();
            ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(AvailableTypes, 10));
            for (BiometricType type : (HashSet<BiometricType>) AvailableTypes) {
                String string = null;

                if (!(errString == null || StringsKt.isBlank(errString))) {
                    string = errString;
                }
                // Without a usable message, only a missing permission gets an explanatory text
                if (string == null) {
                    if (reason == AuthenticationFailureReason.MISSING_PERMISSIONS_ERROR) {
                        string = this.manager.l();
                    }
                }
                results.add(new BiometricResult(type, null, reason, string, 18));
            }
            Set resultSet = kotlin.collections.CollectionsKt.toSet(results);
            AtomicBoolean state = kc0.o;

            if (this.manager.j(this.requestId)) {
                this.listener.onResult(resultSet);
            }
        }
    }

    @Override
    public final void b() {
        if (this.manager.o(this.requestId)) {
            this.completion.invoke();
        }
    }
}
