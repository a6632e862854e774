package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.StarterActivity;

public abstract class StarterIntents {
    public static Intent createStarterIntent(Context context) {
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        Intent intent = new Intent(context, StarterActivity.class).addFlags(603979776);
        return intent;
    }
}
