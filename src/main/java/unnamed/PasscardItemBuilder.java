/*
 * Builds the ordered list of EmailItem rows for one passcard. The with* methods store the passcard
 * data, file item and favorite flag on the builder and return it for chaining. build then reads
 * that state: it writes three fixed rows (login, site URL, match URL) and an optional username
 * row, goes through the passcard fields in order to add value, password, one-time code, passkey,
 * login tip and other field rows, and ends with an optional placeholder code row, an optional
 * favorite row and the note row. build throws if passcardData was never set, and every row needs
 * fileItem.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PasscardItemBuilder implements PasscardMenuSource {
    public final Context context;
    /**
     * Must be set through withPasscardData before build. Otherwise build throws
     * IllegalStateException.
     */
    public PasscardData passcardData;
    /**
     * Each row built here stores this file item. A missing item makes build throw an
     * uninitialized-property exception.
     */
    public FileItem fileItem;
    /**
     * Read only when build is called with addFavoriteItem set.
     */
    public boolean favorite;

    public PasscardItemBuilder(Context context) {
        context.getClass();
        this.context = context;
    }

    @Override
    public final PasscardMenuSource withTotpParameters(TotpParameters totpParameters) {
        // Only the null check runs. The parameters are not stored.
        totpParameters.getClass();
        return this;
    }

    @Override
    public final PasscardMenuSource withFileItem(FileItem item) {
        this.fileItem = item;
        return this;
    }

    @Override
    public final PasscardMenuSource withPasscardData(PasscardData data) {
        this.passcardData = data;
        return this;
    }

    @Override
    public final PasscardMenuSource withSearchText(String searchText) {
        // As with the TOTP parameters, only a null check runs and nothing is kept.
        searchText.getClass();
        return this;
    }

    @Override
    public final PasscardMenuSource withFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
        return this;
    }

    @Override
    public final ArrayList<EmailItem> build(boolean addRequired, boolean shareOnly, boolean addFavoriteItem) {
        if (this.passcardData != null) {
            ArrayList<EmailItem> list = new ArrayList<>();
            PasscardData data = this.passcardData;
            if (data == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            PasscardDataCommon.Credentials credentials = data.getCredentials();
            Context context = this.context;
            PasscardDataCommon passcardDataCommon = this.passcardData;
            if (passcardDataCommon == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            LoginNameAction loginNameAction = new LoginNameAction();
            FileItem fileItem = this.fileItem;
            if (fileItem == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                throw null;
            }
            String login = passcardDataCommon.login;
            // A null login becomes an empty string. The goto and match URLs below are passed on as
            // they are.
            String strM = login == null ? "" : login;
            String string = context.getString(StringResourceIds2.login_name);
            string.getClass();
            list.add(new EmailItem(loginNameAction, fileItem, null, strM, string, null, 0, 992));
            PasscardData data2 = this.passcardData;
            if (data2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            SiteUrlAction siteUrlAction = new SiteUrlAction(false, false);
            FileItem fileItem2 = this.fileItem;
            if (fileItem2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                throw null;
            }
            String gotoUrlOrEmpty = data2.gotoUrl;
            String string2 = context.getString(StringResourceIds2.site_url);
            string2.getClass();
            list.add(new EmailItem(siteUrlAction, fileItem2, null, gotoUrlOrEmpty, string2, null, 0, 992));
            PasscardData data3 = this.passcardData;
            if (data3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            MatchUrlAction matchUrlAction = new MatchUrlAction(false, false);
            FileItem fileItem3 = this.fileItem;
            if (fileItem3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                throw null;
            }
            String matchUrlOrEmpty = data3.matchUrl;
            String string3 = context.getString(StringResourceIds2.match_url);
            string3.getClass();
            list.add(new EmailItem(matchUrlAction, fileItem3, null, matchUrlOrEmpty, string3, null, 0, 992));
            PasscardDataCommon.FieldData fieldData = credentials.usernameField;
            // The username field gets its own row only when present and not named by either
            // reserved name. Those two names are handled in the field loop instead.
            if (fieldData != null && !kotlin.jvm.internal.Intrinsics.areEqual(fieldData.name, "TOTP KEY$") && !kotlin.jvm.internal.Intrinsics.areEqual(fieldData.name, "Pass Keys$")) {
                CustomFieldAction customFieldAction = new CustomFieldAction(false, false);
                FileItem fileItem4 = this.fileItem;
                if (fileItem4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                    throw null;
                }
                String value = fieldData.value;
                String name = fieldData.name;
                PasscardData passcardData = this.passcardData;
                if (passcardData == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                    throw null;
                }
                // The label comes from PassCardLabels, using the field name and the passcard's
                // goto URL.
                String userIdLabel = PassCardLabels.getUserIdLabel(context, name, passcardData.gotoUrl);
                list.add(new EmailItem(customFieldAction, fileItem4, fieldData, value, userIdLabel, null, 0, 992));
            }
            PasscardDataCommon passcardDataCommon2 = this.passcardData;
            if (passcardDataCommon2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            Iterator<PasscardDataCommon.FieldData> it = passcardDataCommon2.fields.iterator();
            // Stays true until a field named "TOTP KEY$" is seen, even one with an empty value.
            // While it is true, a blank one-time code row is added after the loop.
            boolean z = true;
            while (it.hasNext()) {
                PasscardDataCommon.FieldData next = it.next();
                next.getClass();
                PasscardDataCommon.FieldData fieldData2 = credentials.usernameField;
                // Skips the username field and internal fields; TOTP and passkey fields are always handled
                if ((fieldData2 == null || !fieldData2.equals(next)) && !next.isInternal()
                        || kotlin.jvm.internal.Intrinsics.areEqual(next.name, "TOTP KEY$") || kotlin.jvm.internal.Intrinsics.areEqual(next.name, "Pass Keys$")) {
                    // Type 3 fields become value rows. Like the other caption-based rows, the
                    // label falls back to the field name when the caption is empty.
                    if (next.type == 3) {
                        ValueFieldAction valueFieldAction = new ValueFieldAction(false, false);
                        FileItem fileItem5 = this.fileItem;
                        if (fileItem5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                            throw null;
                        }
                        String value2 = next.value;
                        String caption = next.caption;
                        if (caption.length() == 0) {
                            caption = next.name;
                        }
                        list.add(new EmailItem(valueFieldAction, fileItem5, next, value2, caption, null, 0, 992));
                    } else if (isPasswordField(next)) {
                        addFieldRow(list, next);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(next.name, "TOTP KEY$")) {
                        // An empty code value adds no row but still clears z. So a passcard with
                        // an empty "TOTP KEY$" field ends with no code row at all.
                        if (next.value.length() != 0) {
                            Text text = new Text(false, false);
                            FileItem fileItem6 = this.fileItem;
                            if (fileItem6 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                                throw null;
                            }
                            String value3 = next.value;
                            String string4 = context.getString(StringResourceIds2.cm_Login_OneTimeCode_Text);
                            string4.getClass();
                            list.add(new EmailItem(text, fileItem6, next, value3, string4, null, 0, 992));
                        }
                        z = false;
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(next.name, "Pass Keys$")) {
                        // Passkeys go before the last one-time code row, or at the end if there is none
                        Iterator it2 = list.iterator();
                        // i2 starts at the current size and ends on the last Text row. For
                        // example, with rows [login, site, match, code], i2 is 3. With no code row
                        // yet, i2 is 4, which is the current end.
                        int i = 0;
                        int i2 = list.size();
                        while (it2.hasNext()) {
                            Object next2 = it2.next();
                            int i3 = i + 1;
                            // Guards the index counter against wrapping past Integer.MAX_VALUE.
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (((EmailItem) next2).action instanceof Text) {
                                i2 = i;
                            }
                            i = i3;
                        }
                        Resource resource = next.getResource();
                        PasskeysStoredData data4 = resource != null ? (PasskeysStoredData) resource.data : null;
                        // Each stored passkey gets its own row at i2 plus its position, so order
                        // is kept. Two passkeys with i2 = 3 go to indices 3 and 4, and the code
                        // row moves to 5.
                        if (data4 != null) {
                            List<PasskeyStoredData> list2 = data4.getPasskeyStoredDataList();
                            if (list2 != null) {
                                int i4 = 0;
                                for (PasskeyStoredData passkeyStoredData2 : list2) {
                                    int i5 = i4 + 1;
                                    if (i4 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    PasskeyStoredData passkeyStoredData3 = passkeyStoredData2;
                                    int i6 = i2 + i4;
                                    PasskeyAction passkeyAction = new PasskeyAction(false, false);
                                    FileItem fileItem7 = this.fileItem;
                                    if (fileItem7 == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                                        throw null;
                                    }
                                    String string5 = context.getString(StringResourceIds2.cm_Passkey_Title);
                                    string5.getClass();
                                    // Each row carries the whole passkey data set together with
                                    // its own index, so the row can find its entry.
                                    list.add(i6, new EmailItem(passkeyAction, fileItem7, next, "", string5, data4, i4, 896));
                                    i4 = i5;
                                }
                                // Moves on to the next field and skips the single-row fallback
                                // below.
                                continue;
                            }
                        }
                        // When the field has no resource, no data or no list, one passkey row is
                        // still inserted at i2, with index 0 and data that may be null.
                        PasskeyAction passkeyAction2 = new PasskeyAction(false, false);
                        FileItem fileItem8 = this.fileItem;
                        if (fileItem8 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                            throw null;
                        }
                        String string6 = context.getString(StringResourceIds2.cm_Passkey_Title);
                        string6.getClass();
                        list.add(i2, new EmailItem(passkeyAction2, fileItem8, next, "", string6, data4, 0, 896));
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(next.name, "Login Tip")) {
                        // The field is forced visible before the visibility test, so only an empty
                        // or default value keeps the login tip out.
                        next.hidden = false;
                        Link link = new Link(true, false);
                        FileItem fileItem9 = this.fileItem;
                        if (fileItem9 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                            throw null;
                        }
                        String value4 = next.value;
                        String caption2 = next.caption;
                        if (caption2.length() == 0) {
                            caption2 = next.name;
                        }
                        EmailItem emailItem = new EmailItem(link, fileItem9, next, value4, caption2, null, 0, 992);
                        // The row is built first and added only when the field is visible,
                        // non-empty and not a default value.
                        if (!next.hidden && !next.empty && !next.defaultVal) {
                            list.add(emailItem);
                        }
                    } else if (isPasswordField(next)) {
                        addFieldRow(list, next);
                    } else if (!next.isInternal()) {
                        GenericFieldAction genericFieldAction = new GenericFieldAction(false, false);
                        FileItem fileItem10 = this.fileItem;
                        if (fileItem10 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                            throw null;
                        }
                        String value5 = next.value;
                        String caption3 = next.caption;
                        if (caption3.length() == 0) {
                            caption3 = next.name;
                        }
                        EmailItem emailItem2 = new EmailItem(genericFieldAction, fileItem10, next, value5, caption3, null, 0, 992);
                        // As with the login tip, hidden, empty or default fields are dropped.
                        // Unlike the login tip, hidden is not reset first.
                        if (!next.hidden && !next.empty && !next.defaultVal) {
                            list.add(emailItem2);
                        }
                    }
                }
            }
            // A blank code row with empty value and label, added after any passkey rows. Passkeys
            // inserted earlier were placed before where this row ends up.
            if (z) {
                Text text2 = new Text(false, false);
                FileItem fileItem11 = this.fileItem;
                if (fileItem11 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                    throw null;
                }
                list.add(new EmailItem(text2, fileItem11, null, "", "", null, 0, 992));
            }
            if (addFavoriteItem) {
                boolean z2 = this.favorite;
                FavoriteAction favoriteAction = new FavoriteAction(false, false);
                FileItem fileItem12 = this.fileItem;
                if (fileItem12 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                    throw null;
                }
                // The favorite row's value is "*" when the passcard is a favorite and empty
                // otherwise.
                String strN = z2 ? "*" : "";
                String string7 = context.getString(StringResourceIds2.menu_title_file_favorites_3);
                string7.getClass();
                list.add(new EmailItem(favoriteAction, fileItem12, null, strN, string7, null, 0, 992));
            }
            PasscardData data5 = this.passcardData;
            if (data5 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passcardData");
                throw null;
            }
            NoteAction noteAction = new NoteAction(false, false);
            FileItem fileItem13 = this.fileItem;
            if (fileItem13 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
                throw null;
            }
            String note = data5.note;
            String string8 = context.getString(StringResourceIds2.note);
            string8.getClass();
            // The note row is always the last row.
            list.add(new EmailItem(noteAction, fileItem13, null, note, string8, null, 0, 992));
            return list;
        }
        // Reached only when withPasscardData was never called or was given null. The null after it
        // is never returned.
        ExceptionsJvm.throwIllegalState("PasscardData is not initialized");
        return null;
    }

    /**
     * Appends a row whose label comes from PassCardLabels.getPasswordLabel for the field name.
     */
    public final void addFieldRow(ArrayList<EmailItem> arrayList, PasscardDataCommon.FieldData fieldData) {
        FieldRowAction fieldRowAction = new FieldRowAction(false);
        FileItem fileItem = this.fileItem;
        if (fileItem == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileItem");
            throw null;
        }
        String value = fieldData.value;
        String name = fieldData.name;
        arrayList.add(new EmailItem(fieldRowAction, fileItem, fieldData, value, PassCardLabels.getPasswordLabel(context, name), null, 0, 992));
    }

    public static boolean isPasswordField(PasscardDataCommon.FieldData fieldData) {
        String str = fieldData.name;
        // The field matches when its type is 2 or its name equals one of four spellings, ignoring
        // case. "PWD" matches, but "Password1" does not.
        return fieldData.type == 2 || CharSequences.equalsIgnoreCase(str, "password", true) || CharSequences.equalsIgnoreCase(str, "pass", true) || CharSequences.equalsIgnoreCase(str, "pwd", true) || CharSequences.equalsIgnoreCase(str, "passwd", true);
    }
}
