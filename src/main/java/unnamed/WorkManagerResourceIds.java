/*
 * Static resource id constants for WorkManager system service switches and test configuration,
 * stored as mutable fields.
 */
package unnamed;

public abstract class WorkManagerResourceIds {

    public static int enable_system_alarm_service_default = 2131034119;
    public static int enable_system_foreground_service_default = 2131034120;
    public static int enable_system_job_service_default = 2131034121;
    public static int workmanager_test_configuration = 2131034134;

}
