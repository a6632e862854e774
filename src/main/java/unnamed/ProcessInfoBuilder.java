/*
 * Mutable builder for ProcessDetails. Each primitive property has a bit in flags that marks it as
 * set, and processName counts as set when it is non-null. a() returns the details only when all
 * four are present. Otherwise it throws an IllegalStateException that names every missing
 * property.
 */
package unnamed;

public final class ProcessInfoBuilder {
    // bit 0: pid set, bit 1: importance set, bit 2: defaultProcess set
    public byte flags;
    public boolean defaultProcess;
    public int importance;
    public String processName;
    public int pid;

    public ProcessInfoBuilder() {
    }

    public final ProcessDetails a() {
        // The value 7 means bits 0, 1 and 2 are all set.
        if (this.flags == (byte) 7 && this.processName != null) {
            return new ProcessDetails(this.processName, this.pid, this.importance, this.defaultProcess);
        }
        // Example: flags 5 (pid and defaultProcess set) with a name present yields "Missing
        // required properties: importance".
        StringBuilder stringBuilder = new StringBuilder();
        if (this.processName == null) {
            stringBuilder.append(" processName");
        }
        if ((this.flags & 1) == 0) {
            stringBuilder.append(" pid");
        }
        if ((this.flags & 2) == 0) {
            stringBuilder.append(" importance");
        }
        if ((this.flags & 4) == 0) {
            stringBuilder.append(" defaultProcess");
        }
        ThrowHelpers2.throwIllegalState(HashUtils2.concat("Missing required properties:", stringBuilder));
        return null;
    }
}
