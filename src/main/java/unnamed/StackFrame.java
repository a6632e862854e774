/*
 * Value object for one stack frame, holding a program counter, a symbol, an optional file, an
 * offset and an importance level. equals compares these field by field, and hashCode mixes the
 * same fields in the same order, so equal frames hash alike.
 */
package unnamed;

public final class StackFrame extends FrameBase {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(int importance, long pc, long offset, String symbol, String file) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FrameBase) {
            final var stackFrame = (StackFrame)o;

            // symbol must be non-null here. Only file is compared in a null-safe way.
            if (this.pc == stackFrame.pc && this.symbol.equals(stackFrame.symbol)) {
                final boolean equals1 = (this.file == null) ? (stackFrame.file == null) : this.file.equals(stackFrame.file);
                return equals1 && this.offset == stackFrame.offset && this.importance == stackFrame.importance;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long pc = this.pc;
        // Folds the 64-bit pc into 32 bits the way Long.hashCode does, then mixes in each later
        // field using the multiplier 1000003.
        int result = (int)(pc ^ pc >>> 32);
        result = ((result ^ 1000003) * 1000003 ^ this.symbol.hashCode()) * 1000003;
        final String file = this.file;
        // A null file contributes 0 to the hash, which matches equals treating two null files as
        // equal.
        final int n = (file == null) ? 0 : file.hashCode();
        final long offset = this.offset;
        return (((result ^ n) * 1000003) ^ (int)(offset ^ offset >>> 32)) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        // Builds text of the form Frame{pc=..., symbol=..., file=..., offset=..., importance=...},
        // and a missing file prints as null.
        final StringBuilder sb = new StringBuilder();
        sb.append("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return HashUtils2.appendFields(sb, this.importance, "}").toString();
    }
}
