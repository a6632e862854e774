/*
 * Builds an explicit intent for SyncActivity with a fixed set of launch flags; the caller starts
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.sync.SyncActivity;

public abstract class SyncScreens {
    public static Intent createSyncIntent(Context context) {
        Intent addFlags = new Intent(context, SyncActivity.class).addFlags(603979776);
        return addFlags;
    }
}
