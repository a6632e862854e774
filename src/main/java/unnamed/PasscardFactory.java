/*
 * Builds a new PasscardData from CreateLoginData. It first derives a display name from the URL: a
 * localized placeholder when the URL is empty, an app label or domain for app accounts, and the
 * URL's domain otherwise. That name goes through the shared builderFactory for validation. The
 * passcard then gets its URLs, app-account flag, and user ID and password fields, plus a
 * basic-auth marker field for basic-auth accounts.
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
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;
import com.evvitia.roboform.web.UrlUtils;

public final class PasscardFactory {
    /**
     * Reused across calls. Each call overwrites its name, folder and type before validating, so no
     * earlier call's values carry over.
     */
    public final ValueTransformerFactory builderFactory = new ValueTransformerFactory(3);

    public final PasscardData createPasscard(Context context, CreateLoginData loginData, String folderPath, boolean normalizeAppUrl) {
        String url = loginData.url;
        String matchingUrl = loginData.matchingUrl;
        PassCardType passCardType = loginData.passCardType;
        boolean isAppAccount = passCardType == PassCardType.APP_ACCOUNT;
        if (url.length() == 0) {
            url = context.getString(StringResourceIds2.create_passcard_checkbox);
        } else if (isAppAccount) {
            if (matchingUrl.length() > 0) {
                url = RFlib.GetUrlDomain(normalizeAppUrl && StringsKt.startsWith(matchingUrl, "android://", false) ? UrlUtils.normalize(matchingUrl) : matchingUrl);
                if (url.length() == 0) {
                    PackageManager packageManager = context.getPackageManager();
                    if (StringsKt.startsWith(matchingUrl, "android://", false)) {
                        url = StringsKt.replace(matchingUrl, "android://", "", false);
                    } else {
                        url = matchingUrl;
                    }
                    try {
                        url = packageManager.getApplicationLabel(packageManager.getApplicationInfo(url, 0)).toString();
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
            } else {
                // An app account without a matching URL is looked up from its own URL in the same
                // way.
                PackageManager packageManager2 = context.getPackageManager();
                if (StringsKt.startsWith(url, "android://", false)) {
                    url = StringsKt.replace(url, "android://", "", false);
                }
                try {
                    url = packageManager2.getApplicationLabel(packageManager2.getApplicationInfo(url, 0)).toString();
                } catch (PackageManager.NameNotFoundException unused2) {
                }
            }
        } else {
            url = RFlib.GetUrlDomain(url);
        }
        ChannelSet channelSet = this.builderFactory;
        channelSet.setName(url);
        channelSet.folder = folderPath;
        channelSet.setType(loginData.type);
        try {
            // A name that fails validation is cleared rather than rejected, so the passcard is
            // still created, with an empty name.
            channelSet.validate();
        } catch (ValidateNameException unused3) {
            channelSet.name = "";
            channelSet.currentName = "";
        }
        PasscardData createFromParts = PasscardDataCompanion.createFromParts(folderPath, (String) channelSet.name, FileType.PASSCARD);
        // gotoUrl comes from getLaunchUrl, while matchUrl keeps the raw matching URL, not the
        // derived name.
        createFromParts.gotoUrl = loginData.getLaunchUrl();
        createFromParts.matchUrl = matchingUrl;
        createFromParts.isNinja = isAppAccount;
        PasscardDataCommon.FieldData fieldData = new PasscardDataCommon.FieldData();
        // Name and id are the same "$"-suffixed key; the user ID field has type 1 and the password
        // field type 2.
        fieldData.name = "User ID$";
        fieldData.id = "User ID$";
        fieldData.caption = "";
        fieldData.type = 1;
        fieldData.value = loginData.userId;
        fieldData.currentInstance = false;
        fieldData.defaultVal = false;
        fieldData.empty = false;
        fieldData.hidden = false;
        PasscardDataCommon.FieldData fieldData2 = new PasscardDataCommon.FieldData();
        fieldData2.name = "Password$";
        fieldData2.id = "Password$";
        fieldData2.caption = "";
        fieldData2.type = 2;
        fieldData2.value = loginData.password;
        fieldData2.currentInstance = false;
        fieldData2.defaultVal = false;
        fieldData2.empty = false;
        fieldData2.hidden = false;
        // Field order is always user ID then password. Basic-auth accounts get a third field with
        // type 0 and value "*".
        if (passCardType == PassCardType.BASIC_AUTH_ACCOUNT) {
            PasscardDataCommon.FieldData[] fieldDataArr = new PasscardDataCommon.FieldData[3];
            fieldDataArr[0] = fieldData;
            fieldDataArr[1] = fieldData2;
            PasscardDataCommon.FieldData fieldData3 = new PasscardDataCommon.FieldData();
            fieldData3.name = "Basic Auth$";
            fieldData3.id = "Basic Auth$";
            fieldData3.type = 0;
            fieldData3.value = "*";
            fieldDataArr[2] = fieldData3;
            CollectionSortKt.addAll(createFromParts.fields, fieldDataArr);
        } else {
            CollectionSortKt.addAll(createFromParts.fields, new PasscardDataCommon.FieldData[]{fieldData, fieldData2});
        }
        return createFromParts;
    }
}
