package unnamed;

import android.os.Bundle;

/**
 * Callback that receives a long value, a bundle and two strings for each report.
 */
public interface ReportCallback {
   void onReport(long value, Bundle bundle, String first, String second);
}
