/*
 * Holds one thread's id, name and CPU percentage as an immutable value. equals, hashCode and
 * toString all use these three fields.
 */
package unnamed;

public final class ThreadCpuUsage {
    public final int tid;
    public final String name;
    public final double cpuPercent;

    public ThreadCpuUsage(int tid, String tname, double cpuPercent) {
        super();
        this.tid = tid;
        this.name = tname;
        this.cpuPercent = cpuPercent;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ThreadCpuUsage) {
                // Double.compare makes two NaN percentages equal and treats 0.0 and -0.0 as
                // different, unlike ==.
                if((this.tid == ((ThreadCpuUsage)other).tid) && (this.name.equals(((ThreadCpuUsage)other).name)) && (Double.compare(this.cpuPercent, ((ThreadCpuUsage)other).cpuPercent) == 0)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the id (times 31), the name and the percentage hash, covering the same three
        // fields that equals compares.
        return Double.hashCode(this.cpuPercent) + HashUtils2.combine(Integer.hashCode(this.tid) * 0x1F, 0x1F, this.name);
    }

    @Override
    public final String toString() {
        return "ThreadCpuUsage(tid=" + this.tid + ", name=" + this.name + ", cpuPercent=" + this.cpuPercent + ")";
    }
}
