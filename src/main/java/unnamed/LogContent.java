/*
 * LogEvent subtype carrying a single content string; equality and hashing look only at that
 * string.
 */
package unnamed;

public final class LogContent extends LogEvent {
    public final String content;

    public LogContent(String content) {
        this.content = content;
    }

    public final boolean equals(Object attr) {
        if (attr == this) {
            return true;
        }
        if (attr instanceof LogEvent) {
            String content = ((LogContent) ((LogEvent) attr)).content;
            return this.content.equals(content);
        }
        return false;
    }

    public final int hashCode() {
        // XOR of 1000003 with the content hash keeps hashCode consistent with equals, which
        // compares only content.
        return 1000003 ^ this.content.hashCode();
    }

    public final String toString() {
        return StringFormatter.format(new StringBuilder("Log{content="), this.content, "}");
    }
}
