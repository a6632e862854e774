package unnamed;

/** A push message that names no known share: nothing is shown for it. The number is the kind its caller passes. */
public final class EmptyShareInfo implements ShareInfo {
    public final int kind;

    public EmptyShareInfo(int kind) {
        this.kind = kind;
    }
}
