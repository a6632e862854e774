package unnamed;

import com.evvitia.roboform.rasp.RaspManager;

import java.util.concurrent.atomic.AtomicReference;

public final class RaspChecker {
    public static final int CACHE_SIZE = 8;

    private final kotlin.jvm.functions.Function2<String, LinkageError, ?> checks;
    private final AtomicReference<RaspStatus> result;

    public RaspChecker(kotlin.jvm.functions.Function2<String, LinkageError, ?> action) {
        this.checks = action;
        this.result = new AtomicReference<>();
    }

    public final RaspStatus reportFailure(final String stage, LinkageError error) {
        RaspStatus failure = new RaspStatus(RaspManager.Type.CHECK_FAILED, "stage=" + stage + "; error=" + error.getClass().getName());
        AtomicReference<RaspStatus> ref = this.result;
        // Only the first recorded failure is reported to the callback.
        do {
            if (ref.compareAndSet(null, failure)) {
                this.checks.invoke(stage, error);
                break;
            }
        } while (ref.get() == null);
        RaspStatus current = current();
        if (current != null) {
            return current;
        }
        ThrowHelpers2.throwIllegalArgument("Required value was null.");
        return null;
    }

    public final RaspStatus runChecks(kotlin.jvm.functions.Function0<?> rooted, kotlin.jvm.functions.Function0<?> tamper, kotlin.jvm.functions.Function0<?> signature, kotlin.jvm.functions.Function0<?> packer) {
        RaspStatus current = current();
        if (current != null) {
            return current;
        }
        String stage = "root";
        try {
            String rootedReason = (String) rooted.invoke();
            if (rootedReason.length() > 0) {
                return new RaspStatus(RaspManager.Type.ROOTED, rootedReason);
            }
            stage = "evasion";
            String tamperReason = (String) tamper.invoke();
            if (tamperReason.length() > 0) {
                return new RaspStatus(RaspManager.Type.TAMPERED, tamperReason);
            }
            stage = "signature";
            if (!((Boolean) signature.invoke())) {
                return new RaspStatus(RaspManager.Type.REPACK, "App signature mismatch");
            }
            stage = "network";
            return (RaspStatus) packer.invoke();
        } catch (LinkageError ex) {
            return reportFailure(stage, ex);
        }
    }

    public final RaspStatus current() {
        return (RaspStatus) this.result.get();
    }
}
