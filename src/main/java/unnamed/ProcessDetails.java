/*
 * Immutable record of a process: its name, pid, importance and whether it is the default process,
 * with equals, hashCode and toString over all four fields.
 */
package unnamed;

public final class ProcessDetails {
    public final int importance;
    public final boolean isDefaultProcess;
    public final String processName;
    public final int pid;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProcessDetails) {
                ProcessDetails thatObj = (ProcessDetails)other;
                // Equal only when every field matches. processName is compared with equals, so a
                // null name on this side throws NullPointerException.
                if (this.processName.equals(thatObj.processName) && this.pid == thatObj.pid && this.importance == thatObj.importance && this.isDefaultProcess == thatObj.isDefaultProcess) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The name's hash times 31 is folded with pid and then importance through
        // HashUtils2.combine, and the flag's Boolean hash, 1231 or 1237, is added last.
        return Boolean.hashCode(this.isDefaultProcess) + HashUtils2.combine(this.importance, HashUtils2.combine(this.pid, this.processName.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ')';
    }
}
