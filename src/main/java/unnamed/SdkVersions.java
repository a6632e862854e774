package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class SdkVersions {
    public static final int PREVIEW_LEVEL;

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            android.os.ext.SdkExtensions.getExtensionVersion(30);
        }
        PREVIEW_LEVEL = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            android.os.ext.SdkExtensions.getExtensionVersion(31);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            android.os.ext.SdkExtensions.getExtensionVersion(33);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            android.os.ext.SdkExtensions.getExtensionVersion(1000000);
        }
    }

    public static final boolean isAtLeastTiramisu() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 32) {
            String codename = Build.VERSION.CODENAME;
            codename.getClass();
            if (isPreviewAtLeast("Tiramisu")) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isAtLeastUpsideDownCake() {
        if (Build.VERSION.SDK_INT >= 34) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            String codename = Build.VERSION.CODENAME;
            codename.getClass();
            if (isPreviewAtLeast("UpsideDownCake")) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isPreviewAtLeast(String apiLevel) {
        String versionString = Build.VERSION.CODENAME;
        Integer num2 = 0;
        versionString.getClass();
        if (!"".equals(versionString)) {
            Locale locale = Locale.ROOT;
            String upperCase = versionString.toUpperCase(locale);
            upperCase.getClass();
            Integer num;
            if (upperCase.equals("BAKLAVA")) {
                num = num2;
            } else {
                num = null;
            }
            String upperCase2 = apiLevel.toUpperCase(locale);
            upperCase2.getClass();
            if (!upperCase2.equals("BAKLAVA")) {
                num2 = null;
            }
            if (num != null && num2 != null) {
                return num.intValue() >= num2.intValue();
            } else if (num == null && num2 == null) {
                // Neither codename has a known level: compare the names
                String upperCase3 = versionString.toUpperCase(locale);
                upperCase3.getClass();
                String upperCase4 = apiLevel.toUpperCase(locale);
                upperCase4.getClass();
                if (upperCase3.compareTo(upperCase4) < 0) {
                    return false;
                }
            } else if (num == null) {
                return false;
            }
            return true;
        }
        return false;
    }
}
