package unnamed;

/** The companion object that several classes share; kind tells whose companion it is. */
public final class SharedCompanion {
    public final int kind;

    public SharedCompanion(int kind) {
        this.kind = kind;
    }
}
