/*
 * Immutable value type describing a process by name, pid, importance and a default-process flag,
 * with field-by-field equality, a matching hash and a readable toString.
 */
package unnamed;

public final class ProcessDetails2 extends ProcessDetailsBase {
    public final boolean defaultProcess;
    public final int importance;
    public final String processName;
    public final int pid;

    public ProcessDetails2(String str, int i, int i2, boolean z) {
        this.processName = str;
        this.pid = i;
        this.importance = i2;
        this.defaultProcess = z;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProcessDetailsBase) {
            ProcessDetails2 processDetails2 = (ProcessDetails2) ((ProcessDetailsBase) obj);
            // processName is dereferenced directly here and in hashCode, so it must not be null.
            return this.processName.equals(processDetails2.processName) && this.pid == processDetails2.pid && this.importance == processDetails2.importance && this.defaultProcess == processDetails2.defaultProcess;
        }
        return false;
    }

    public final int hashCode() {
        // Each field is XORed in and multiplied by 1000003. The flag adds 1231 for true and 1237
        // for false, the values Boolean.hashCode uses, so equal instances hash alike.
        return (true != this.defaultProcess ? 1237 : 1231) ^ ((((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProcessDetails{processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", defaultProcess=");
        return HashUtils2.appendFields(sb, this.defaultProcess, "}").toString();
    }
}
