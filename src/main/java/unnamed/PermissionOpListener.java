/*
 * Listens for app-op changes. When both the op name and the package match the values given at
 * construction, it logs the change and schedules the callback.
 */
package unnamed;

import android.app.AppOpsManager;

public final class PermissionOpListener implements AppOpsManager.OnOpChangedListener {
  public final String opName;
  public final String packageName;
  public final Runnable callback;

  public PermissionOpListener(String opName, String packageName, Runnable callback) {
    this.opName = opName;
    this.packageName = packageName;
    this.callback = callback;
  }

  @Override
  public final void onOpChanged(String op, String packageName) {
    if (this.opName.equals(op)) {
      // The package names are compared with areEqual, so two null names also count as a match.
      if (kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, packageName)) {
        Object[] message = new Object[]{HashUtils2.concat("PermissionUtils.onOpChanged - ", op, " - ", packageName)};
        if (LogSettings.enabled) {
          TypeBuilder.log(1, "LogCat", message);
        }
        // The callback is not run inside the listener but posted with a 250 ms delay through the
        // object returned by dev.tornelor.common.misc.a.a().
        dev.tornelor.common.misc.a.a().postDelayed(this.callback, 250L);
      }
    }
  }
}
