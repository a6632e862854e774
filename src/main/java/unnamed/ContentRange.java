/*
 * Immutable byte range with a start, an inclusive end and a total size. It compares and hashes on
 * all three fields and can derive the range's length.
 */
package unnamed;

public final class ContentRange {
    public final long start;
    public final long endInclusive;
    public final long totalBytes;

    /**
     * Returns null instead of a length that would be negative or would overflow. Otherwise the
     * result is end minus start plus one, so start 0 and end 499 give 500.
     */
    public final Long getContentLength() {
        long j = this.start;
        long j2 = this.endInclusive;
        if (j2 < j || j2 == Long.MAX_VALUE) {
            return null;
        }
        // The subtraction can still reach Long.MAX_VALUE with a negative start, for example start
        // -1 and end Long.MAX_VALUE - 1. Adding one would then wrap around.
        if (j2 - j == Long.MAX_VALUE) {
            return null;
        }
        return Long.valueOf(1 + (j2 - j));
    }

    public final int hashCode() {
        // Mixes the same three fields that equals compares, so equal ranges always hash alike.
        return Long.hashCode(this.totalBytes) + HashUtils2.combine(Long.hashCode(this.start) * 31, this.endInclusive, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParsedContentRange(start=");
        sb.append(this.start);
        sb.append(", endInclusive=");
        sb.append(this.endInclusive);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(")");
        return sb.toString();
    }

    public ContentRange(long j, long j2, long j3) {
        this.start = j;
        this.endInclusive = j2;
        this.totalBytes = j3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentRange)) {
            return false;
        }
        ContentRange contentRange = (ContentRange) obj;
        if (this.start != contentRange.start) {
            return false;
        }
        if (this.endInclusive != contentRange.endInclusive) {
            return false;
        }
        return this.totalBytes == contentRange.totalBytes;
    }
}
