/*
 * Builds a bookmark PasscardData for a new login. A display name is derived from the URL and
 * passed, together with the folder and type, through a reusable name validator. The validated file
 * name becomes the passcard's name. App accounts are named from the installed app's label and
 * flagged for recheck.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filefragments.login.creator.PassCardType;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;

public final class PasscardDataFactory {

    /**
     * Shared across calls; each call overwrites its name, folder and type before validating.
     */
    public final ValueTransformerFactory nameValidator;

    public PasscardDataFactory(){
        nameValidator = new ValueTransformerFactory(3);
    }

    public final PasscardData createPasscardData(Context context, CreateLoginData data, String folder) {
        String url = data.url;
        boolean isApp = data.passCardType == PassCardType.APP_ACCOUNT;
        String name = "";
        // Name source: an empty URL uses a localized string, a web login uses the URL's domain,
        // and an app account uses the app label. With no context, an app account keeps an empty
        // name.
        if (url.length() == 0) {
            if (context != null) {
                name = context.getString(StringResourceIds2.create_passcard_checkbox);

                if (name == null)
                    name = "";
            }
        } else if (!isApp) {
            name = RFlib.GetUrlDomain(url);
        } else if (context != null) {
            PackageManager pm = context.getPackageManager();
            String urlWithoutPrefix = url;

            if (StringsKt.startsWith(url, "android://", false)) {
                urlWithoutPrefix = StringsKt.replace(url, "android://", "", false);
            }

            try {
                urlWithoutPrefix = pm.getApplicationLabel(pm.getApplicationInfo(urlWithoutPrefix, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // keep the package name when the app is not installed
            }

            name = urlWithoutPrefix;

            if (name == null)
                name = "";
        }

        this.nameValidator.setDisplayName(name);
        this.nameValidator.folder = folder;
        this.nameValidator.setType(data.type);

        try {
            this.nameValidator.validate();
        } catch (ValidateNameException e) {
            this.nameValidator.fileName = "";
            this.nameValidator.displayName = "";
        }

        // An empty URL always ends with empty names, whatever the validator produced.
        if (url.length() == 0) {
            this.nameValidator.fileName = "";
            this.nameValidator.displayName = "";
        }

        String fileName = (String) nameValidator.fileName;
        PasscardData result = PasscardDataFactory2.createFromParts(folder, fileName, FileType.BOOKMARK);
        result.gotoUrl = data.getLaunchUrl();
        result.matchUrl = data.getLaunchUrl();
        // Only app accounts are marked for recheck; both URLs come from the same launch URL.
        result.needsRecheck = isApp;

        return result;
    }
}
