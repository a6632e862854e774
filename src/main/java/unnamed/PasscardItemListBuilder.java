/*
 * Builds the ordered list of menu entries shown for one passcard. The list holds a username entry,
 * a site URL entry, one entry per remaining field, an optional favorite entry and a note entry,
 * each an EmailItem tied to the same FileItem. Callers set state through the fluent with* methods,
 * which return this, and must supply passcard data and a file item before calling buildItems.
 * Missing data or a missing file item makes buildItems throw instead of returning a partial list.
 */
package unnamed;

import android.content.Context;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;

public final class PasscardItemListBuilder implements PasscardMenuSource {
    public final Context context;
    /**
     * Both start null. buildItems checks each at every read and throws
     * UninitializedPropertyAccessException naming the missing property.
     */
    public FileItem fileItem;
    public PasscardData passcardData;
    /**
     * Read only when isEmailSharing is true, to fill the favorite entry.
     */
    public boolean favorite;

    public PasscardItemListBuilder(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final PasscardMenuSource withFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    @Override
    public final PasscardMenuSource withFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
        return this;
    }

    @Override
    public final PasscardMenuSource withPasscardData(PasscardData passcardData) {
        this.passcardData = passcardData;
        return this;
    }

    @Override
    public final PasscardMenuSource withSource(String source) {
        return this;
    }

    @Override
    public final PasscardMenuSource withTotpParameters(TotpParameters totpParameters) {
        return this;
    }

    @Override
    public final ArrayList buildItems(boolean hasUserPermissionToEdit, boolean needFileFavorites, boolean isEmailSharing) {
        // Without passcard data, control skips to the IllegalState helper at the end and nothing
        // is built.
        if(this.passcardData != null) {
            ArrayList items = new ArrayList();
            PasscardData cardData = this.passcardData;
            if(cardData == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            PasscardDataCommon.Credentials credentials = cardData.getCredentials();
            PasscardDataCommon data = this.passcardData;
            if(data == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            // Username entry: a null username is shown as an empty string, and the title is the
            // localized name string.
            UsernameMenuType usernameType = new UsernameMenuType();
            FileItem file = this.fileItem;
            String s = "fileItem";
            // The first file item check. A missing file item throws here, before any entry is
            // returned.
            if(file == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                throw null;
            }
            String username = data.username;
            String value = username == null ? "" : username;
            String title = this.context.getString(StringResourceIds2.name);
            items.add(new EmailItem(usernameType, file, null, value, title, null, 0, 0x3E0));
            PasscardData cardData1 = this.passcardData;
            if(cardData1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            // Site URL entry: gotoUrl is passed as is, without the null-to-empty mapping used for
            // the username.
            SiteUrlMenuType siteUrlType = new SiteUrlMenuType(false, false);
            FileItem file2 = this.fileItem;
            if(file2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                throw null;
            }
            String value2 = cardData1.gotoUrl;
            String title2 = this.context.getString(StringResourceIds2.site_url);
            items.add(new EmailItem(siteUrlType, file2, null, value2, title2, null, 0, 0x3E0));
            PasscardDataCommon data1 = this.passcardData;
            if(data1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            // Fields keep their stored order. A field equal to the credentials' username field is
            // skipped because the username entry already covers it, and blank fields are dropped.
            for(PasscardDataCommon.FieldData field: data1.fields) {
                PasscardDataCommon.FieldData usernameField = credentials.usernameField;
                if((usernameField == null || !usernameField.equals(field)) && !field.isBlank()) {
                    int type = field.type;
                    String s1 = field.name;
                    // Type 3 gives an option entry. Type 2, or a name equal (ignoring case) to
                    // password, pass, pwd or passwd, gives a password entry titled with the fixed
                    // password string. Anything else gives a text entry. Example: a type 1 field
                    // named "PWD" becomes a password entry.
                    if(type == 3) {
                        OptionFieldMenuType optionType = new OptionFieldMenuType(false, false);
                        FileItem file3 = this.fileItem;
                        if(file3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                            throw null;
                        }
                        String value3 = field.value;
                        String title3 = field.caption;
                        // An empty caption falls back to the field name, so the entry title is not
                        // blank.
                        if(title3.length() == 0) {
                            title3 = field.name;
                        }
                        items.add(new EmailItem(optionType, file3, field, value3, title3, null, 0, 0x3E0));
                    }
                    else if(type == 2 || kotlin.text.StringsKt.equals(s1, "password", true) || kotlin.text.StringsKt.equals(s1, "pass", true) || kotlin.text.StringsKt.equals(s1, "pwd", true) || kotlin.text.StringsKt.equals(s1, "passwd", true)) {
                        PasswordFieldMenuType passwordType = new PasswordFieldMenuType(false);
                        FileItem file4 = this.fileItem;
                        if(file4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                            throw null;
                        }
                        String value4 = field.value;
                        String title4 = this.context.getString(StringResourceIds2.password);
                        items.add(new EmailItem(passwordType, file4, field, value4, title4, null, 0, 0x3E0));
                    }
                    else {
                        TextFieldMenuType textType = new TextFieldMenuType(false, false);
                        FileItem file5 = this.fileItem;
                        if(file5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                            throw null;
                        }
                        String value5 = field.value;
                        String title5 = field.caption;
                        if(title5.length() == 0) {
                            title5 = field.name;
                        }
                        items.add(new EmailItem(textType, file5, field, value5, title5, null, 0, 0x3E0));
                    }
                }
            }

            // The favorite entry appears only when isEmailSharing is true. Its value is "*" for a
            // favorite and "" otherwise.
            if(isEmailSharing) {
                boolean enabled = this.favorite;
                FavoriteMenuType favoriteType = new FavoriteMenuType(false, false);
                FileItem file6 = this.fileItem;
                if(file6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                    throw null;
                }
                String value6 = enabled ? "*" : "";
                String title6 = this.context.getString(StringResourceIds2.menu_title_file_favorites_3);
                items.add(new EmailItem(favoriteType, file6, null, value6, title6, null, 0, 0x3E0));
            }

            PasscardDataCommon data2 = this.passcardData;
            if(data2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            // The note entry always closes the list. Example: a card with two kept fields and no
            // sharing yields username, URL, two field entries and the note, five items in all.
            NoteMenuType noteType = new NoteMenuType(false, false);
            FileItem file7 = this.fileItem;
            if(file7 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(s);
                throw null;
            }
            String value7 = data2.note;
            String title7 = this.context.getString(StringResourceIds2.note);
            items.add(new EmailItem(noteType, file7, null, value7, title7, null, 0, 0x3E0));
            return items;
        }

        // Reached only when no passcard data was set.
        ThrowHelpers2.throwIllegalState("PasscardData is not initialized");
        return null;
    }
}
