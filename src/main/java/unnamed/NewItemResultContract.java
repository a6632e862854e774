package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the screen the given intent names (an item's file screen) and reports whether it ended
 * with RESULT_OK.
 */
public final class NewItemResultContract extends ActivityResultContract<Intent, Boolean> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}
