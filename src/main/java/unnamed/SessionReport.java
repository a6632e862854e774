/*
 * Immutable value that pairs a crash report with its session id and report file. Equality, hash
 * and text are based on all three fields.
 */
package unnamed;

import java.io.File;

public final class SessionReport {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public SessionReport(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        // Only sessionId is checked; a null one fails at once with the message "Null sessionId".
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionReport)) {
            return false;
        }
        SessionReport sessionReport = (SessionReport) obj;
        return this.report.equals(sessionReport.report) && this.sessionId.equals(sessionReport.sessionId) && this.reportFile.equals(sessionReport.reportFile);
    }

    @Override
    public final int hashCode() {
        // Folds in the three field hashes in order, XOR then multiply by 1000003, so equal objects
        // hash alike.
        return (((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode());
    }

    @Override
    public final String toString() {
        // The text starts with the label CrashlyticsReportWithSessionId, not the class name.
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
