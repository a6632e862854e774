package unnamed;

public final class ThreadCpuSample {
    public final long utimeTicks;
    public final long stimeTicks;

    public ThreadCpuSample(long l, long l2) {
        this.utimeTicks = l;
        this.stimeTicks = l2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThreadCpuSample)) {
            return false;
        }
        ThreadCpuSample other = (ThreadCpuSample) object;
        if (this.utimeTicks != other.utimeTicks) {
            return false;
        }
        return this.stimeTicks == other.stimeTicks;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.utimeTicks) * 31 + Long.hashCode(this.stimeTicks);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = HashUtils2.startBuilder("ThreadCpuSample(utimeTicks=", this.utimeTicks, ", stimeTicks=");
        return StringFormatter.finishWithLong(this.stimeTicks, ")", stringBuilder);
    }
}
