/*
 * Password credential entry that passes the fixed type
 * android.credentials.TYPE_PASSWORD_CREDENTIAL to CredentialEntry2. It also keeps a localized type
 * label from resources and reads the auto-select flag from the request's data bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

public final class PasswordCredential extends CredentialEntry2 {
    public final boolean autoSelectAllowed;
    public final Icon icon;
    public final PendingIntent pendingIntent;
    public final String type;
    public final CharSequence username;
    public final String password;

    public PasswordCredential(Context context, String username, PendingIntent pendingIntent, CredentialRequest requestInfo, String password, Icon icon) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", requestInfo, username);
        String string = context.getString(StringIds.android_credentials_TYPE_PASSWORD_CREDENTIAL);
        this.type = string;
        // Bundle.getBoolean yields false when the key is absent.
        this.autoSelectAllowed = requestInfo.data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED");
        this.username = username;
        this.password = password;
        this.pendingIntent = pendingIntent;
        this.icon = icon;
        // An empty username ends construction with an exception, and a null username throws
        // NullPointerException at length().
        if (!(username.length() > 0)) {
            Logger5.throwIllegalArgumentMessage("username must not be empty");
            throw null;
        }
    }
}
