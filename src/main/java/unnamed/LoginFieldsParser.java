/*
 * Turns a stored login card into an ordered list of display items, each pairing an action type
 * with a value and a label. buildFields is the entry point: it adds two hidden rows, the site URL
 * and the user ID, then walks the card's fields. It routes each field, by type code and reserved
 * name, to one of the add helpers, and all of them append to one shared list. Passkey rows are
 * spliced in at an earlier position. An optional one-time-code placeholder, a favorites row and an
 * optional note close the list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoginFieldsParser {
   public final Context context;
   public final FileItem fileItem;

   /**
    * Both arguments are null-checked through getClass before they are stored. AppComponents2.init
    * runs with the context on every construction.
    */
   public LoginFieldsParser(Context context, FileItem fileItem) {
      context.getClass();
      fileItem.getClass();
      this.context = context;
      this.fileItem = fileItem;
      AppComponents2.init(context);
   }

   /**
    * Classifies the field by a case-insensitive substring match on its name. Any name containing
    * pass (which already covers password and passwd) or pwd becomes a password row even when its
    * value is empty; for example, Passphrase qualifies. Every other field is added as text only
    * when its value is not blank.
    */
   public final void addGenericField(ArrayList list, PasscardDataCommon.FieldData data) {
      String name = data.name;
      boolean isPassword;
      if (!StringsKt.contains(name, "password", true) && !StringsKt.contains(name, "pass", true) && !StringsKt.contains(name, "pwd", true) && !StringsKt.contains(name, "passwd", true)) {
         isPassword = false;
      } else {
         isPassword = true;
      }

      if (isPassword) {
         this.addPasswordField(list, data);
      } else if (!data.isBlankValue()) {
         this.addTextField(list, data);
      }
   }

   public final void addLoginTipField(ArrayList list, PasscardDataCommon.FieldData data) {
      LoginTipAction action = new LoginTipAction(true, false);
      String value = data.value;
      String caption = data.caption;
      // The label falls back to the field name when the caption is blank.
      if (StringsKt.isBlank(caption)) {
         caption = data.name;
      }

      list.add(new LoginFieldItem(action, this.fileItem, data, value, caption, null, -1));
   }

   /**
    * Note rows carry no field data. The value is the raw note text and the label is the localized
    * note string.
    */
   public final void addNoteField(String note, ArrayList list) {
      Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
      NoteAction action = new NoteAction(false, false);
      String title = this.context.getString(R.string.note);
      title.getClass();
      list.add(new LoginFieldItem(action, this.fileItem, null, note, title, null, -1));
   }

   public final void addPasswordField(ArrayList list, PasscardDataCommon.FieldData data) {
      Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
      PasswordAction action = new PasswordAction(true, true);
      String value = data.value;
      // The label is resolved from the field name, not from its caption.
      String label = PassCardLabels.getPasswordLabel(this.context, data.name);
      list.add(new LoginFieldItem(action, this.fileItem, data, value, label, null, -1));
   }

   public final void addTextField(ArrayList list, PasscardDataCommon.FieldData data) {
      TextFieldAction action = new TextFieldAction(false, false);
      String value = data.value;
      String caption = data.caption;
      String label = caption;
      if (StringsKt.isBlank(caption)) {
         label = data.name;
      }

      list.add(new LoginFieldItem(action, this.fileItem, data, value, label, null, -1));
   }

   public final void addTotpField(ArrayList list, PasscardDataCommon.FieldData data) {
      Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
      TotpAction action = new TotpAction();
      String title = this.context.getString(R.string.cm_Login_OneTimeCode_Text);
      title.getClass();
      // The value is left empty and the field data is attached; the label is the localized
      // one-time code string.
      list.add(new LoginFieldItem(action, this.fileItem, data, "", title, null, -1));
   }

   public final void addUrlField(ArrayList list, PasscardData data) {
      String gotoUrl = data.gotoUrl;
      String host;
      // Host-only items keep just the URL's host, dropping scheme, port, path and query. A
      // malformed URL is logged locally and then shown in full.
      if (this.fileItem.isHostOnly()) {
         try {
            host = new URL(data.gotoUrl).getHost();
            host.getClass();
         } catch (MalformedURLException e) {
            String message = "parseUrlField error: " + e + " ";
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            RfLogger.logVerboseLocal("ViewLoginFieldsParser", message);
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
            host = gotoUrl;
         }
      } else {
         host = gotoUrl;
      }

      Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
      ReadOnlySnapshot action = new ReadOnlySnapshot(true, false);
      String title = this.context.getString(R.string.site_url);
      title.getClass();
      // The URL row carries no field data, so it is not tied to any entry in the card's field
      // list.
      list.add(new LoginFieldItem(action, this.fileItem, null, host, title, null, -1));
   }

   /**
    * Adds nothing when there is no login field or when that field is the TOTP key. A passkeys
    * login field shows the credentials' user ID, or an empty string when that is null. Any other
    * login field shows its own value, with a label built from its name and the item's URL.
    */
   public final void addUserIdField(ArrayList list, PasscardDataCommon.Credentials credentials) {
      PasscardDataCommon.FieldData field = credentials.loginField;
      if (field != null) {
         if (!kotlin.jvm.internal.Intrinsics.areEqual(field.name, "TOTP KEY$")) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(field.name, "Pass Keys$")) {
               Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
               FlaggedConfig action = new FlaggedConfig();
               String userId = credentials.userId;
               String value = userId;
               if (userId == null) {
                  value = "";
               }

               String title = this.context.getString(R.string.cm_PassCards_UserId);
               title.getClass();
               list.add(new LoginFieldItem(action, this.fileItem, field, value, title, null, -1));
            } else {
               Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
               FlaggedConfig action = new FlaggedConfig();
               String value = field.value;
               String name = field.name;
               FileItem item = this.fileItem;
               String label = PassCardLabels.getUserIdLabel(this.context, name, item.gotoUrl);
               list.add(new LoginFieldItem(action, item, field, value, label, null, -1));
            }
         }
      }
   }

   /**
    * The list order depends on the call order below: fixed rows first, then card fields in their
    * stored order (except for passkey splicing), then the trailing rows.
    */
   public final ArrayList buildFields(PasscardData data, boolean favorite) {
      data.getClass();
      ArrayList list = new ArrayList();
      PasscardDataCommon.Credentials credentials = data.getCredentials();
      PasscardDataCommon.FieldData hiddenField = new PasscardDataCommon.FieldData();
      boolean addTotpPlaceholder = true;
      hiddenField.hidden = true;
      Object breachTypes = LoginFieldItem.SENSITIVE_BREACH_TYPES;
      // These two hidden, blank rows always sit at indexes 0 and 1, which puts the URL row at
      // index 2.
      list.add(new LoginFieldItem(new HiddenAction(false, false), this.fileItem, hiddenField, "", "", null, -1));
      hiddenField = new PasscardDataCommon.FieldData();
      hiddenField.hidden = true;
      list.add(new LoginFieldItem(new ReadOnlyAction(false, false), this.fileItem, hiddenField, "", "", null, -1));
      this.addUrlField(list, data);
      this.addUserIdField(list, credentials);
      // Bookmarks never get the trailing one-time-code placeholder.
      if (this.fileItem.fileType == FileType.BOOKMARK) {
         addTotpPlaceholder = false;
      }

      Iterator<PasscardDataCommon.FieldData> iterator = data.fields.iterator();

      while (iterator.hasNext()) {
         PasscardDataCommon.FieldData field = iterator.next();
         field.getClass();
         PasscardDataCommon.FieldData loginField = credentials.loginField;
         boolean isLoginField;
         if (loginField == null) {
            isLoginField = false;
         } else {
            isLoginField = loginField.equals(field);
         }

         // addUserIdField has already rendered the login field, so it is skipped here. The
         // exception is when it is the TOTP key or passkeys field: addUserIdField drops the first
         // and shows only a user ID for the second, so their own rows must still be built.
         if (isLoginField && !kotlin.jvm.internal.Intrinsics.areEqual(field.name, "TOTP KEY$") && !kotlin.jvm.internal.Intrinsics.areEqual(field.name, "Pass Keys$")) {
            continue;
         }

         // Codes 1 and 6 check reserved names first. Code 2 goes to the password helper, 3 becomes
         // a login row, and 4, 5 and 7 become text. Any other code checks the Password$ and TOTP
         // KEY$ names before the generic classification.
         switch (field.type) {
            case 1:
            case 6: {
               String name = field.name;
               if (name.equals("Pass Keys$")) {
                  // Passkeys are inserted at the last one-time code item, or at the end of the list
                  int insertIndex = list.size();
                  int index = 0;
                  // The last match wins. With one-time code rows at 4 and 7, the passkeys go in at
                  // 7, which pushes that code row after them.
                  for (Object item : list) {
                     int nextIndex = index + 1;
                     if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                     }

                     if (((LoginFieldItem) item).type instanceof TotpAction) {
                        insertIndex = index;
                     }

                     index = nextIndex;
                  }

                  ValuePair passkeysData = field.getPasskeysData();
                  PasskeysStoredData storedData;
                  if (passkeysData != null) {
                     storedData = (PasskeysStoredData) passkeysData.second;
                  } else {
                     storedData = null;
                  }

                  // Each stored passkey gets its own row at insertIndex plus its position, so the
                  // order is kept. Three passkeys with insertIndex 5 land at 5, 6 and 7 and carry
                  // positions 0, 1 and 2.
                  if (storedData != null) {
                     List<PasskeyStoredData> passkeys = storedData.getPasskeyStoredDataList();
                     if (passkeys != null) {
                        int position = 0;
                        for (PasskeyStoredData passkey : passkeys) {
                           int nextPosition = position + 1;
                           if (position < 0) {
                              CollectionsKt.throwIndexOverflow();
                              throw null;
                           }

                           PasskeyAction action = new PasskeyAction();
                           String title = this.context.getString(R.string.cm_Passkey_Title);
                           title.getClass();
                           list.add(insertIndex + position, new LoginFieldItem(action, this.fileItem, field, "", title, passkey, position));
                           position = nextPosition;
                        }
                        // This continue runs whenever the list is non-null, so an empty passkey
                        // list adds no row at all.
                        continue;
                     }
                  }

                  // When there is no stored data or the list is null, a single passkey row is
                  // added with no passkey object and position 0.
                  PasskeyAction action = new PasskeyAction();
                  String title = this.context.getString(R.string.cm_Passkey_Title);
                  title.getClass();
                  list.add(insertIndex, new LoginFieldItem(action, this.fileItem, field, "", title, null, 0));
                  continue;
               } else if (name.equals("Login Tip")) {
                  // Marks the card's own field object as visible before adding it, so the change
                  // persists on the card data.
                  field.hidden = false;
                  this.addLoginTipField(list, field);
                  continue;
               } else if (name.equals("TOTP KEY$")) {
                  this.addTotpField(list, field);
                  // Any real TOTP field suppresses the trailing placeholder.
                  addTotpPlaceholder = false;
                  continue;
               }

               this.addGenericField(list, field);
               continue;
            }
            case 2:
               this.addPasswordField(list, field);
               continue;
            case 3: {
               LoginAction action = new LoginAction(false, false);
               String value = field.value;
               String caption = field.caption;
               // The label falls back to the name when the caption is blank, as in the other
               // helpers.
               if (StringsKt.isBlank(caption)) {
                  caption = field.name;
               }

               list.add(new LoginFieldItem(action, this.fileItem, field, value, caption, null, -1));
               continue;
            }
            case 4:
            case 5:
            case 7:
               this.addTextField(list, field);
               continue;
            default: {
               String name = field.name;
               if (kotlin.jvm.internal.Intrinsics.areEqual(name, "Password$")) {
                  this.addPasswordField(list, field);
                  continue;
               }

               if (kotlin.jvm.internal.Intrinsics.areEqual(name, "TOTP KEY$")) {
                  this.addTotpField(list, field);
                  addTotpPlaceholder = false;
                  continue;
               }

               this.addGenericField(list, field);
               continue;
            }
         }
      }

      // The placeholder appears only while editing, and only when no TOTP field was found and the
      // item is not a bookmark.
      if (addTotpPlaceholder && data.isEditing()) {
         list.add(new LoginFieldItem(new TotpAction(), this.fileItem, null, "", "", null, -1));
      }

      FolderAction favoriteAction = new FolderAction(false, false);
      // Favorite status is stored as the value: an asterisk when true, otherwise empty.
      String mark = favorite ? "*" : "";
      String title = this.context.getString(R.string.menu_title_file_favorites_3);
      title.getClass();
      list.add(new LoginFieldItem(favoriteAction, this.fileItem, null, mark, title, null, -1));
      // While editing, the note row appears even when the note is empty; otherwise it appears only
      // for non-empty text.
      if (data.isEditing() || data.note.length() > 0) {
         this.addNoteField(data.note, list);
      }

      return list;
   }
}
