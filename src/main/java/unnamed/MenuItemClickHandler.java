/*
 * Menu click listener with two behaviours chosen by type. Type 0 passes the item to a
 * ShowHistoryDialog, and any other type sends the PendingIntent of a RemoteAction. Both paths
 * report the click as handled.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import com.evvitia.roboform.web.dialog.ShowHistoryDialog;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final Object payload;

    public MenuItemClickHandler(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.type) {
            case 0:
                ShowHistoryDialog dialog = (ShowHistoryDialog) this.payload;
                dialog.onMenuItemSelected(item);
                return true;
            default:
                PendingIntent pendingIntent = ((RemoteAction) this.payload).getActionIntent();
                // On API 34 and higher the intent is sent with a basic ActivityOptions bundle, and
                // a cancelled intent is only logged. Below 34 the cancellation is rethrown.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(ActivityOptionsBridge.wrap(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                    }
                } else {
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // sneakyThrow never returns. Its RuntimeException return type only lets
                        // this line be written as a throw, so the compiler treats the branch as
                        // ending.
                        throw sneakyThrow(e);
                    }
                }
                return true;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
