/*
 * Holds one immutable snapshot of a process exit: pid, process name, reason code, importance, pss,
 * rss, timestamp, an optional trace file and optional build-id mappings. Every field is set once
 * in the constructor. equals, hashCode and toString all read all nine fields, so equal instances
 * also hash alike.
 */
package unnamed;

import java.util.List;

public final class AppExitInfo extends ExitInfo {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;
    /**
     * Raw List that may be null; equals and hashCode treat null as a value of its own.
     */
    public final List buildIdMappings;

    public AppExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappings) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappings = buildIdMappings;
    }

    @Override
    public final boolean equals(Object o) {
        String otherTraceFile;
        String thisTraceFile;
        if (o == this) {
            return true;
        }
        List thisBuildIdMappings;
        List otherBuildIdMappings;
        if (o instanceof ExitInfo) {
            AppExitInfo other = (AppExitInfo) (ExitInfo) o;
            // traceFile and buildIdMappings may be null and then match only another null, while
            // processName is compared with equals directly, so it must be non-null.
            if (this.pid == other.pid && this.processName.equals(other.processName) && this.reasonCode == other.reasonCode && this.importance == other.importance && this.pss == other.pss && this.rss == other.rss && this.timestamp == other.timestamp && ((thisTraceFile = this.traceFile) == null ? (otherTraceFile = other.traceFile) == null : thisTraceFile.equals(other.traceFile)) && ((thisBuildIdMappings = this.buildIdMappings) == null ? (otherBuildIdMappings = other.buildIdMappings) == null : thisBuildIdMappings.equals(other.buildIdMappings))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-xor chain with 1000003: each field is xored into the running value and then
        // multiplied, in the same order equals compares them; buildIdMappings, the last field, is
        // xored in without a final multiply.
        int reasonCodeHash = (pid ^ 1000003) * 1000003;
        reasonCodeHash = (reasonCodeHash ^ this.processName.hashCode()) * 1000003;
        int importanceHash = (reasonCodeHash ^ this.reasonCode) * 1000003;
        importanceHash = (importanceHash ^ this.importance) * 1000003;
        long pss = this.pss;
        long rss = this.rss;
        long timestamp = this.timestamp;
        // A null traceFile hashes as 0, as a null list does below.
        int traceFileHash = this.traceFile == null ? 0 : this.traceFile.hashCode();
        // Each long is folded to an int by xoring its high and low halves, e.g. pss = 2^32 + 5
        // gives 5 ^ 1 = 4.
        int pssHash = (importanceHash ^ (int) (pss ^ (pss >>> 32))) * 1000003;
        int rssHash = (pssHash ^ (int) (rss ^ (rss >>> 32))) * 1000003;
        int timestampHash = (rssHash ^ (int) (timestamp ^ (timestamp >>> 32))) * 1000003;
        traceFileHash = (timestampHash ^ traceFileHash) * 1000003;
        List list = this.buildIdMappings;
        int buildIdMappingsHash = list != null ? list.hashCode() : 0;
        return traceFileHash ^ buildIdMappingsHash;
    }

    @Override
    public final String toString() {
        // buildIdMappings is printed under the label buildIdMappingForArch.
        String str = "ApplicationExitInfo{pid=" + pid + ", processName=" + processName + ", reasonCode=" + reasonCode + ", importance=" + importance + ", pss=" + pss + ", rss=" + rss + ", timestamp=" + timestamp + ", traceFile=" + traceFile + ", buildIdMappingForArch=" + buildIdMappings + "}";
        return str;
    }
}
