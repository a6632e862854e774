package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.sync.SyncActivity;

/** Intents that open the sync screen. */
public final class SyncIntents {
    private SyncIntents() {}

    public static Intent create(Context context) {
        return new Intent(context, SyncActivity.class);
    }
}
