/*
 * Immutable description of the running app: its package name, two version strings, the current
 * process's details and a list of process details. The device manufacturer is not stored; it is
 * read from Build.MANUFACTURER each time it is used. The constructor checks some of its inputs and
 * then stores all five fields. equals compares the stored fields, while hashCode and toString also
 * include the manufacturer.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

/**
 * Describes the running Android application.
 */
public final class AndroidApplicationInfo {

    /**
     * The application's package name.
     */
    public final String packageName;

    /**
     * The application's version name.
     */
    public final String versionName;

    /**
     * The app's build version.
     */
    public final String appBuildVersion;

    /**
     * The current {@link ProcessDetails} for the given app.
     */
    public final ProcessDetails currentProcessDetails;

    /**
     * The app's currently running processes.
     */
    public final ArrayList appProcessDetails;

    public AndroidApplicationInfo(
            String packageName,
            String versionName,
            String appBuildVersion,
            ProcessDetails currentProcessDetails,
            ArrayList appProcessDetails
    ) {
        // Only the two version strings and the manufacturer go through Helpers.checkNotNull.
        // packageName, currentProcessDetails and appProcessDetails are stored as given, yet equals
        // and hashCode dereference them, so callers must pass non-null values for these three.
        Helpers.checkNotNull(
                versionName,
                appBuildVersion,
                Build.MANUFACTURER
        );
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AndroidApplicationInfo)) return false;
        AndroidApplicationInfo that = (AndroidApplicationInfo) o;
        // packageName and both process fields are compared with their own equals, so a null on
        // this side throws. The version strings go through Intrinsics.areEqual, which treats two
        // nulls as equal.
        return  packageName.equals(that.packageName) &&
                kotlin.jvm.internal.Intrinsics.areEqual(versionName, that.versionName) &&
                kotlin.jvm.internal.Intrinsics.areEqual(appBuildVersion, that.appBuildVersion) &&
                kotlin.jvm.internal.Intrinsics.areEqual(Build.MANUFACTURER, Build.MANUFACTURER) &&
                currentProcessDetails.equals(that.currentProcessDetails) &&
                appProcessDetails.equals(that.appProcessDetails);
    }

    @Override
    public int hashCode() {
        // Values are folded left to right: package hash, then the version name, build version and
        // manufacturer via HashUtils2.combine, then the current process details, and finally the
        // process list, added after one more multiplication by 31.
        int i = packageName.hashCode();
        i = HashUtils2.combine(i * 31, 31, this.versionName);
        i = HashUtils2.combine(i, 31, this.appBuildVersion);
        i = HashUtils2.combine(i, 31, Build.MANUFACTURER);
        i = (currentProcessDetails.hashCode() + i) * 31;
        return appProcessDetails.hashCode() + i;
    }

    @Override
    public String toString() {
        // The deviceManufacturer entry shows the live Build.MANUFACTURER value, not a stored
        // field.
        return "AndroidApplicationInfo(packageName=" +
                this.packageName +
                ", " +
                "versionName=" +
                this.versionName +
                ", " +
                "appBuildVersion=" +
                this.appBuildVersion +
                ", " +
                "deviceManufacturer=" +
                Build.MANUFACTURER +
                ", " +
                "currentProcessDetails=" +
                this.currentProcessDetails +
                ", " +
                "appProcessDetails=" +
                this.appProcessDetails +
                ")";
    }
}
