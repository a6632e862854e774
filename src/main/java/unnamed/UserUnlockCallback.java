/*
 * Base callback with no-op onError, onResult and onStart hooks, plus a static check asking
 * UserManager whether the user is unlocked.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockCallback {
    public void onError(int i, CharSequence charSequence) {
    }

    public void onResult(AuthResult result) {
    }

    public void onStart() {
    }

    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
