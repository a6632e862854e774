/*
 * Describes one exception by its type, an optional reason, its stack frames, an optional cause and
 * an overflow count, and gives it value equality, hashing and a readable toString. causedBy links
 * to another ExceptionInfo, so a chain of causes is compared and hashed recursively through that
 * object's own equals and hashCode.
 */
package unnamed;

import java.util.List;

public final class ExceptionRecord extends ExceptionInfo {
    public final List frames;
    public final int overflowCount;
    public final ExceptionInfo causedBy;
    public final String type;
    public final String reason;

    public ExceptionRecord(
            String type,
            String reason,
            List frames,
            ExceptionInfo causedBy,
            int overflowCount
    ) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ExceptionInfo) {
            ExceptionRecord that = (ExceptionRecord) (ExceptionInfo) o;
            // type and frames are dereferenced without null checks and must be non-null; reason
            // and causedBy may be null, and two nulls count as equal.
            return (this.type.equals(that.type))
                    && ((this.reason == null)
                    ? (that.reason == null)
                    : this.reason.equals(that.reason))
                    && this.frames.equals(that.frames)
                    && ((this.causedBy == null)
                    ? (that.causedBy == null)
                    : this.causedBy.equals(that.causedBy))
                    && this.overflowCount == that.overflowCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing its hash, and int
        // overflow simply wraps. A null reason or causedBy contributes 0, and overflowCount is
        // XORed in last as its raw value.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (this.reason == null) ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= this.frames.hashCode();
        h *= 1000003;
        h ^= (this.causedBy == null) ? 0 : this.causedBy.hashCode();
        h *= 1000003;
        h ^= this.overflowCount;
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Exception{type=").append(type)
                .append(", reason=").append(reason)
                .append(", frames=").append(frames)
                .append(", causedBy=").append(causedBy)
                .append(", overflowCount=");
        return HashUtils2.appendFields(builder, overflowCount, "}").toString();
    }

}
