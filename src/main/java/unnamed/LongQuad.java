package unnamed;

public final class LongQuad {
    public final long f1;
    public final long f2;
    public final long f3;
    public final long f4;

    public LongQuad(long j, long j2, long j3, long j4) {
        this.f1 = j;
        this.f2 = j2;
        this.f3 = j3;
        this.f4 = j4;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof LongQuad)) {
            return false;
        }
        LongQuad that = (LongQuad) other;
        long j = this.f1;
        long fIn = that.f1;
        if (!PackedColor.isSame(j, fIn)) {
            return false;
        }
        long j2 = this.f2;
        long fIn2 = that.f2;
        if (!PackedColor.isSame(j2, fIn2)) {
            return false;
        }
        long j3 = this.f3;
        long fIn3 = that.f3;
        if (!PackedColor.isSame(j3, fIn3)) {
            return false;
        }
        long j4 = this.f4;
        long fIn4 = that.f4;
        return PackedColor.isSame(j4, fIn4);
    }

    @Override
    public int hashCode() {
        int jHash = PackedColor.ZERO;
        int jHash2 = HashUtils2.combine(HashUtils2.combine(Long.hashCode(this.f1) * 31, this.f2, 31), this.f3, 31);
        return Long.hashCode(this.f4) + jHash2;
    }
}
