/*
 * Builds the rows of a passcard's detail menu. Callers chain the setters, which store state and
 * return this, and then call buildMenuItems. That method turns the stored passcard, file item,
 * folder name and favorite flag into EmailItem rows labelled with strings from the context.
 */
package unnamed;

import android.content.Context;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;

public final class PasscardMenuBuilder implements PasscardMenuSource {
    public final Context context;
    public FileItem fileItem;
    public String folderName;
    public boolean isFavorite;
    public PasscardData passcard;

    @Override
    public PasscardMenuSource setFolderName(String str) {
        this.folderName = str;
        return this;
    }

    @Override
    public PasscardMenuSource setFavorite(boolean z) {
        this.isFavorite = z;
        return this;
    }

    @Override
    public PasscardMenuSource setPasscard(PasscardData passcardData) {
        this.passcard = passcardData;
        return this;
    }

    @Override
    public PasscardMenuSource setFileItem(FileItem fileItem2) {
        this.fileItem = fileItem2;
        return this;
    }


    @Override
    public PasscardMenuSource setTotpParameters(TotpParameters totpParameters) {
        return this;
    }

    /**
     * Returns an empty list when no passcard is set. Otherwise rows come in a fixed order: name,
     * site URL, the visible non-primary fields, folder, favorites and note.
     */
    @Override
    public ArrayList buildMenuItems(boolean z, boolean z2, boolean z3) {
        ArrayList arrayList = new ArrayList();
        PasscardData passcardData = this.passcard;
        String str = "";

        if (passcardData != null) {
            com.evvitia.roboform.rffs.PasscardDataCommon.Credentials credentials = passcardData.getCredentials();
            // A missing display name becomes an empty value rather than null.
            arrayList.add(new EmailItem(new NameFlag(), this.fileItem, null, (passcardData.displayName != null) ? passcardData.displayName : str, this.context.getString(StringResourceIds2.name), null,0 , 992));

            EmailItem urlEmailItem = new EmailItem(new UrlFlag(false, false), this.fileItem, null, passcardData.gotoUrl, this.context.getString(StringResourceIds2.site_url), null, 0, 992);
            arrayList.add(urlEmailItem);

            // Every field except the credentials' primary field and hidden fields.
            for (PasscardDataCommon.FieldData fieldData : passcardData.fields) {
                PasscardDataCommon.FieldData primaryField = credentials.primaryField;
                // Any field equal to the credentials' primary field, and any hidden field, is
                // skipped; with a null primary field only hidden fields are skipped.
                if ((primaryField == null || !primaryField.equals(fieldData)) && !fieldData.isHidden()) {
                    // Fields of type 3 get a SensitiveFieldFlag row; every other type gets a
                    // PlainFieldFlag row.
                    if (fieldData.type == 3) {
                        arrayList.add(new EmailItem(new SensitiveFieldFlag(false, false), this.fileItem, fieldData, fieldData.value, fieldData.name, null, 0, 992));
                        continue;
                    }
                    arrayList.add(new EmailItem(new PlainFieldFlag(false, false), this.fileItem, fieldData, fieldData.value, fieldData.name, null, 0, 992));
                }
            }

            // The folder row appears only when a folder name was set.
            if (this.folderName != null) {
                arrayList.add(new EmailItem(new FlagConfig(), this.fileItem, null, this.folderName, this.context.getString(StringResourceIds2.cm_RoboformType_Folder), null, 0, 992));
            }
            // z3 decides whether a favorites row exists at all. When z2 is set, the row is forced
            // to show as marked, with an empty value and the marker "*". Otherwise the value is
            // "*" only after setFavorite(true).
            if (z3) {
                EmailItem favoritesEmailItem;
                if (z2) {
                    EmailItem emailItem = new EmailItem(new FavoriteFlag(false, false), this.fileItem, null, "", this.context.getString(StringResourceIds2.menu_title_file_favorites_3), null, 0, 992);
                    emailItem.setMarker("*");
                    favoritesEmailItem = emailItem;
                } else {
                    EmailItem emailItem2 = new EmailItem(new FavoriteFlag(false, false), this.fileItem, null, this.isFavorite ? "*" : str, this.context.getString(StringResourceIds2.menu_title_file_favorites_3), null, 0, 992);
                    favoritesEmailItem = emailItem2;
                }
                arrayList.add(favoritesEmailItem);
            }
            // The note row is always added last, even when note is null.
            arrayList.add(new EmailItem(new NoteFlag(false, false), this.fileItem, null, passcardData.note, this.context.getString(StringResourceIds2.note), null, 0, 992));
        }
        return arrayList;
    }

    public PasscardMenuBuilder(Context context2) {
        this.context = context2;
    }
}
