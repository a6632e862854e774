/*
 * Value holder for crash-report application details: seven final fields set once by the
 * constructor and compared, hashed and printed by value. equals and hashCode both read every field
 * in declaration order, so they stay consistent with each other. execution is dereferenced
 * directly in both, so it must not be null, while the other reference fields may be null and count
 * as equal only to null.
 */
package unnamed;

import java.util.List;

public final class CrashReportApplication extends ReportApplication {
    public final Execution execution;
    public final List customAttributes;
    public final List internalKeys;
    public final Boolean background;
    public final ProcessDetails currentProcessDetails;
    public final List appProcessDetails;
    public final int uiOrientation;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ReportApplication is cast to this class and checked field by field; a mismatch at
        // any step falls through to false.
        if (obj instanceof ReportApplication) {
            Execution otherExecution = ((CrashReportApplication)((ReportApplication)obj)).execution;
            if (this.execution.equals(otherExecution)) {
                List list = ((CrashReportApplication)((ReportApplication)obj)).customAttributes;
                // Nullable fields use a null-safe comparison: two nulls match, but null against a
                // value does not.
                if (customAttributes == null ? list == null : customAttributes.equals(list)) {
                    List list2 = ((CrashReportApplication)((ReportApplication)obj)).internalKeys;
                    if (internalKeys == null ? list2 == null : internalKeys.equals(list2)) {
                        Boolean bl = ((CrashReportApplication)((ReportApplication)obj)).background;
                        if (background == null ? bl == null : background.equals(bl)) {
                            ProcessDetails otherProcessDetails = ((CrashReportApplication)((ReportApplication)obj)).currentProcessDetails;
                            if (currentProcessDetails == null ? otherProcessDetails == null : currentProcessDetails.equals(otherProcessDetails)) {
                                List list3 = ((CrashReportApplication)((ReportApplication)obj)).appProcessDetails;
                                if (appProcessDetails == null ? list3 == null : appProcessDetails.equals(list3)) {
                                    // uiOrientation is a primitive int, so it is compared last
                                    // with ==.
                                    if (uiOrientation == ((CrashReportApplication)((ReportApplication)obj)).uiOrientation) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step folds one field in as h = (h ^ fieldHash) * 1000003, with int overflow
        // wrapping and a null field contributing 0.
        int hashCode = (execution.hashCode() ^ 0xF4243) * 1000003;
        List list = customAttributes;
        int hashCode2 = (hashCode ^ (list == null ? 0 : ((List)list).hashCode())) * 1000003;
        List list2 = internalKeys;
        hashCode = (hashCode2 ^ (list2 == null ? 0 : list2.hashCode())) * 1000003;
        Boolean bl = background;
        hashCode = (hashCode ^ (bl == null ? 0 : bl.hashCode())) * 1000003;
        ProcessDetails processDetails = currentProcessDetails;
        hashCode = (hashCode ^ (processDetails == null ? 0 : processDetails.hashCode())) * 1000003;
        List list3 = appProcessDetails;
        // Multiplication binds tighter than ^, so uiOrientation is XORed in after the final
        // multiply. With all five nullable fields null, the result is uiOrientation ^
        // ((execution.hashCode() ^ 0xF4243) * 1000003^6), wrapped to int.
        return uiOrientation ^ (hashCode ^ (list3 != null ? list3.hashCode() : 0)) * 1000003;
    }

    @Override
    public final String toString() {
        // The label is "Application{", not the class name, and null fields print as null.
        return "Application{execution=" + execution + ", customAttributes=" + customAttributes + ", internalKeys=" + internalKeys + ", background=" + background + ", currentProcessDetails=" + currentProcessDetails + ", appProcessDetails=" + appProcessDetails + ", uiOrientation=" + uiOrientation + "}";
    }

    public CrashReportApplication(Execution execution, List customAttributes, List internalKeys, Boolean background, ProcessDetails currentProcessDetails, List appProcessDetails, int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }
}
