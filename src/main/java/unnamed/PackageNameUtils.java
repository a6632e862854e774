package unnamed;

import android.content.Context;
import android.content.res.Resources;

public abstract class PackageNameUtils {
    public static final boolean containsPoint(OffsetPair bounds, float x, float y) {
        return bounds.left <= x && x <= bounds.right && bounds.top <= y && y <= bounds.bottom;
    }


    public static String getPackageNameOrDefault(Context context) {
        String packageName;
        try {
            Resources resources = context.getResources();
            int resId = CommonStrings.common_google_play_services_unknown_issue;
            packageName = resources.getResourcePackageName(resId);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }

        return packageName;
    }
}
