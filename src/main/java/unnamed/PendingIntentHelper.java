package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The intent a notification's PendingIntent starts, with the given extras added (none when null). */
public final class PendingIntentHelper {
    private PendingIntentHelper() {
    }

    public static Intent wrapIntent(Context context, Intent intent, int requestCode, Bundle extras) {
        return extras != null ? intent.putExtras(extras) : intent;
    }
}
