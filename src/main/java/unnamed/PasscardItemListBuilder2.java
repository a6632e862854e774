/*
 * Builds the ordered list of detail rows shown for one login entry. Callers set the passcard,
 * optional TOTP parameters, folder name, favorite flag and file item through chained setters, each
 * returning this builder, then call buildItems, which reads that state and emits rows in a fixed
 * order: a label row, an optional domain row, the user id, the remaining fields, a one-time-code
 * row, folder, favorite and finally the note. Without a passcard nothing is built; the other
 * values may be left unset.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;
import java.util.Locale;

public final class PasscardItemListBuilder2 implements PasscardMenuSource {
    /**
     * Used only to resolve row captions from string resources.
     */
    public final Context context;
    public PasscardData passcard;
    public boolean favorite;
    public String folder;
    public FileItem fileItem;
    public TotpParameters totpParameters;

    public PasscardItemListBuilder2(Context context){
        // Throws NullPointerException when context is null, as the getClass calls in
        // setTotpParameters and setFolder do; setFileItem and setPasscard accept null.
        context.getClass();
        this.context = context;
    }

    @Override
    public PasscardMenuSource setTotpParameters(TotpParameters totpParametersIn) {
        totpParametersIn.getClass();
        this.totpParameters = totpParametersIn;
        return this;
    }

    @Override
    public PasscardMenuSource setFileItem(FileItem fileItemIn){
        // May be null; the same file item is attached to every row.
        this.fileItem =fileItemIn;
        return this;
    }

    @Override
    public PasscardMenuSource setPasscard(PasscardData passcardIn) {
        // A null passcard makes buildItems return an empty list.
        this.passcard = passcardIn;
        return this;
    }

    @Override
    public PasscardMenuSource setFolder(String folderIn) {
        folderIn.getClass();
        this.folder = folderIn;
        return this;
    }

    @Override
    public PasscardMenuSource setFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
        return this;
    }

    @Override
    public ArrayList<EmailItem> buildItems(boolean skipDomain, boolean showFavoriteColoredStar,
                                           boolean showFavoriteStarInDetailsList){
        ArrayList<EmailItem> items = new ArrayList<>();
        PasscardData passcard = this.passcard;
        if (passcard == null) {
            // The returned list is new and mutable even when empty.
            return items;
        }

        PasscardDataCommon.Credentials credentials = passcard.getCredentials();

        String listItemLabel;
        TotpParameters totpParameters1 = this.totpParameters;
        // The label row uses the TOTP issuer when it has non-whitespace text; otherwise it falls
        // back to the passcard title, or an empty string when that is null.
        String trimmedIssuer = totpParameters1 != null && totpParameters1.issuer != null
                ? StringsKt.trim((CharSequence) totpParameters1.issuer).toString() : null;
        if (trimmedIssuer != null && trimmedIssuer.length() != 0) {
            StringBuilder labelBuilder = new StringBuilder();
            TotpParameters totpParameters = this.totpParameters;
            if (totpParameters != null) {
                String issuer = totpParameters.issuer;
                if (issuer != null) {
                    // Lowercasing with Locale.ROOT and then title-casing the first letter turns
                    // issuer "EXAMPLE" into "Example".
                    issuer = issuer.toLowerCase(Locale.ROOT);
                    if (issuer.length() > 0) {
                        // Capitalize the first letter of the issuer
                        char firstChar = issuer.charAt(0);
                        // A first character that is not lowercase, such as a digit or a leading
                        // space, is kept as is, and the issuer is appended untrimmed.
                        String firstLetter = Character.isLowerCase(firstChar)
                                ? CharUtils.titlecase(firstChar, Locale.getDefault())
                                : String.valueOf(firstChar);
                        issuer = firstLetter + issuer.substring(1);
                    }
                    if (StringsKt.trim((CharSequence) issuer).length() > 0) {
                        labelBuilder.append(issuer);
                    }
                }
            }
            TotpParameters totpParameters2 = this.totpParameters;
            if (totpParameters2 != null) {
                String name = totpParameters2.name;
                if (name != null &&
                        StringsKt.trim((CharSequence) name).toString().length() > 0) {
                    // The hyphen is added only when an issuer was appended, so issuer "EXAMPLE"
                    // with name "main" gives "Example-main", while a blank name leaves just
                    // "Example".
                    if (StringsKt.trim((CharSequence) labelBuilder).length() > 0) {
                        labelBuilder.append("-");
                    }
                    labelBuilder.append(name);
                }
            }
            listItemLabel = labelBuilder.toString();
        } else {
            listItemLabel = passcard.title;
            if (listItemLabel == null) {
                listItemLabel = "";
            }
        }

        // The label row always comes first and carries an empty value; the computed label is set
        // only as its display text.
        EmailItem emailItem = new EmailItem(new LoginNameItemType(), this.fileItem, null,
                "", context.getString(R.string.login_name), null, 0, 992);
        emailItem.setDisplayText(listItemLabel);
        items.add(emailItem);

        // Callers pass skipDomain to omit the match URL row.
        if(!skipDomain){
            EmailItem domainItem = new EmailItem(new DomainItemType(false,
                    false), this.fileItem, null, "",
                    context.getString(R.string.cm_Mobile_domainOrAppName), null, 0, 992);
            domainItem.setDisplayText(passcard.matchUrl);
            items.add(domainItem);
        }

        PasscardDataCommon.FieldData userIdField = credentials.userId;
        if(userIdField != null){
            TotpParameters totpParameters3 = this.totpParameters;
            // When the TOTP parameters carry a name, it replaces the user id as display text,
            // while the row's value stays the field's own value.
            String userIdValue = totpParameters3 != null ? totpParameters3.name : null;
            if(userIdValue == null){
                userIdValue = userIdField.value;
            }
            EmailItem userIdItem = new EmailItem(new UserIdItemType(false,
                    false), this.fileItem, userIdField, userIdField.value, PassCardLabels.getUserIdLabel(
                            context, (userIdField.caption.length() == 0 ||
                                    userIdField.caption.equals(
                                            context.getString(R.string.email_without_hyphen)) ||
                                    userIdField.caption.equals("Apple ID"))
                                    ? context.getString(R.string.cm_PassCards_UserId) :
                                    userIdField.caption,
                            this.passcard != null && this.passcard.gotoUrl != null
                                    ? this.passcard.gotoUrl : ""), null, 0, 992);
            userIdItem.setDisplayText(userIdValue);
            items.add(userIdItem);
        }

        for(PasscardDataCommon.FieldData field : passcard.fields){
            field.getClass();
            PasscardDataCommon.FieldData credentialsUserIdField = credentials.userId;
            // The user id field was already emitted above, so it is skipped here by equals,
            // together with any field marked ignored.
            if((credentialsUserIdField == null ? true : !credentialsUserIdField.equals(field)) &&
                    !field.isIgnored()){
                // Type 3 fields become phone rows; their caption falls back to the field name when
                // empty, as for custom fields.
                if(field.type == 3){
                    EmailItem phoneField = new EmailItem(new PhoneFieldItemType(false, false),
                            this.fileItem, field, field.value, field.caption.length() == 0 ? field.name :
                            field.caption, null, 0, 992);
                    items.add(phoneField);
                } else if(field.type == 2 || // type 2 is a password field
                                            StringsKt.equals(field.name, "password", true) ||
                                                StringsKt.equals(field.name, "pass", true) ||
                                                    StringsKt.equals(field.name, "pwd", true) ||
                                                        StringsKt.equals(field.name, "passwd", true)){
                    EmailItem passwordItem = new EmailItem(new PasswordItemType(true),
                            this.fileItem, field, field.value, context.getString(R.string.password),
                                null, 0, 992);
                    items.add(passwordItem);
                } else {
                    EmailItem customField = new EmailItem(new CustomFieldItemType(false,
                            false), this.fileItem, field, field.value, field.caption.length() ==
                                    0 ? field.name : field.caption, null, 0, 992);
                    items.add(customField);
                }
            }
        }

        // The one-time-code row appears only when TOTP parameters were set.
        if (this.totpParameters != null) {
            PasscardDataCommon.FieldData totpField = TotpFieldUtils.getTotpField(passcard);
            TotpParameters totpParameters2 = this.totpParameters;
            if (totpParameters2 != null) {
                String secretBase32 = totpParameters2.secretBase32;
                // A non-null base32 secret is written into the field returned by getTotpField; the
                // row's value is the TOTP name, or an empty string when that is null.
                if (secretBase32 != null) totpField.value = secretBase32;
            }
            String totpName = totpParameters2 != null && totpParameters2.name != null
                    ? totpParameters2.name : "";
            EmailItem totpListItem = new EmailItem(new OneTimeCodeItemType(false, false),
                    this.fileItem, totpField, totpName,
                            context.getString(R.string.cm_Login_OneTimeCode_Text),
                                null, 0, 992);
            items.add(totpListItem);
        }

        String folderName = this.folder;
        // The folder row is added only after setFolder was called.
        if(folderName != null){
            EmailItem folderItem = new EmailItem(new FolderItemType(), this.fileItem, null, folderName,
                    context.getString(R.string.cm_RoboformType_Folder), null, 0, 992);
            items.add(folderItem);
        }

        if(showFavoriteStarInDetailsList){
            EmailItem favoritesItem;
            boolean isFavorite = this.favorite;
            // With the colored star enabled, the row always shows "*" as display text whatever the
            // favorite flag; otherwise its value is "*" for a favorite and empty otherwise.
            if(showFavoriteColoredStar){
                favoritesItem = new EmailItem(new FavoriteItemType(false, false), this.fileItem, null, "",
                        context.getString(R.string.menu_title_file_favorites_3), null, 0, 992);
                favoritesItem.setDisplayText("*");
            } else{
                favoritesItem = new EmailItem(new FavoriteItemType(false, false), this.fileItem, null, isFavorite ? "*" : "",
                        context.getString(R.string.menu_title_file_favorites_3), null, 0, 992);
            }
            items.add(favoritesItem);
        }

        // The note row is always last and is added even when the note is null or empty.
        EmailItem notesField = new EmailItem(new NoteItemType(false, false), this.fileItem, null,
                passcard.note, context.getString(R.string.note), null, 0, 992);
        items.add(notesField);
        return items;
    }
}
