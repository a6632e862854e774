package unnamed;

/**
 * A database password transition as it is stored: the password the database moves to
 * (targetPassword), the one it may still have (sourcePassword, null when unknown), whether the
 * native password was changed (committed), whether RoboFormV3.db existed when it began
 * (keepBackup), whether a native change was attempted (forced), whether completion is required
 * (ready) and whether the database side is done (verified).
 */
public final class TransitionState {
    public final String targetPassword;
    public final String sourcePassword;
    public final boolean committed;
    public final boolean keepBackup;
    public final boolean forced;
    public final boolean ready;
    public final boolean verified;

    public TransitionState(String targetPassword, String sourcePassword, boolean committed, boolean keepBackup,
                           boolean forced, boolean ready, boolean verified) {
        this.targetPassword = targetPassword;
        this.sourcePassword = sourcePassword;
        this.committed = committed;
        this.keepBackup = keepBackup;
        this.forced = forced;
        this.ready = ready;
        this.verified = verified;
    }

    /**
     * A copy with sourcePassword set to password. keep says which of the other fields come from
     * state: 1 targetPassword, 4 committed, 8 keepBackup, 16 forced, 32 ready, 64 verified; the
     * ones not kept are false (targetPassword is always kept).
     */
    public static TransitionState withPassword(TransitionState state, String password, int keep) {
        return new TransitionState(
                state.targetPassword,
                password,
                (keep & 4) != 0 && state.committed,
                (keep & 8) != 0 && state.keepBackup,
                (keep & 16) != 0 && state.forced,
                (keep & 32) != 0 && state.ready,
                (keep & 64) != 0 && state.verified);
    }
}
