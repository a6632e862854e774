package unnamed;

import com.evvitia.roboform.rasp.RASPManager;

import java.util.concurrent.atomic.AtomicReference;

public final class RaspChecker {
    public static final int CACHE_SIZE = 8;

    private final ActionFunction checks;
    private final AtomicReference<RaspResult> result;

    public RaspChecker(ActionFunction action) {
        this.checks = action;
        this.result = new AtomicReference<>();
    }

    public final RaspResult reportFailure(final String stage, LinkageError error) {
        RaspResult failure = new RaspResult(RASPManager.Type.CHECK_FAILED, "stage=" + stage + "; error=" + error.getClass().getName());
        AtomicReference<RaspResult> ref = this.result;
        // Only the first recorded failure is reported to the callback.
        do {
            if (ref.compareAndSet(null, failure)) {
                this.checks.invoke(stage, error);
                break;
            }
        } while (ref.get() == null);
        RaspResult current = current();
        if (current != null) {
            return current;
        }
        Errors.fail("Required value was null.");
        return null;
    }

    public final RaspResult runChecks(NullaryFunction rooted, NullaryFunction tamper, NullaryFunction signature, NullaryFunction packer) {
        RaspResult current = current();
        if (current != null) {
            return current;
        }
        String stage = "root";
        try {
            String rootedReason = (String) rooted.invoke();
            if (rootedReason.length() > 0) {
                return new RaspResult(RASPManager.Type.ROOTED, rootedReason);
            }
            stage = "evasion";
            String tamperReason = (String) tamper.invoke();
            if (tamperReason.length() > 0) {
                return new RaspResult(RASPManager.Type.TAMPERED, tamperReason);
            }
            stage = "signature";
            if (!((Boolean) signature.invoke())) {
                return new RaspResult(RASPManager.Type.REPACK, "App signature mismatch");
            }
            stage = "network";
            return (RaspResult) packer.invoke();
        } catch (LinkageError ex) {
            return reportFailure(stage, ex);
        }
    }

    public final RaspResult current() {
        return (RaspResult) this.result.get();
    }
}
