/*
 * Derives a username and password pair from a file item. The item's own credentials are used only
 * when both the login and the password are non-empty. Otherwise the full record is loaded and
 * decoded, and its login is taken. The password comes from the record, or failing that from the
 * first field that looks like a password. An item whose record is not a PasscardData yields two
 * empty strings.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import kotlin.Pair;

public abstract class CredentialExtractor {
   public static Pair<String, String> getCredentialPair(FileItem fileItem) {
      PasscardDataCommon.Credentials credentials = fileItem.getCredentials();
      String storedUsername = credentials.getLogin();
      String storedPassword;
      String username;
      String password;
      // Both values must be non-empty. A login without a password, or a password without a login,
      // drops to the decode path below.
      if (storedUsername != null && storedUsername.length() != 0 && (storedPassword = credentials.getPassword()) != null && storedPassword.length() != 0) {
         username = credentials.getLogin();
         password = credentials.getPassword();
      } else {
         PasscardDataCommon common = PasscardDataCommon.fromFileItem(fileItem);
         PasscardData passcardData;
         if (common instanceof PasscardData) {
            passcardData = (PasscardData)common;
         } else {
            passcardData = null;
         }

         password = "";
         if (passcardData == null) {
            return new Pair<>("", "");
         }

         // The record is decoded from its own path before its credentials or fields are read.
         passcardData.decode(passcardData.getPath(), "");
         username = passcardData.getCredentials().getLogin();
         if (username == null) {
            username = "";
         }

         String cardPassword = passcardData.getCredentials().getPassword();
         if (cardPassword == null || cardPassword.length() == 0) {
            // Falls back to the first password-like field.
            for (PasscardDataCommon.FieldData field : passcardData.getFields()) {
               // A field of type 2 is taken at once, before any name check.
               if (field.getType() == 2) {
                  password = field.getValue();
                  break;
               }

               String name = field.getName();
               // Names containing "Pass Keys$" (case-sensitive) are always skipped. Any other name
               // matching password, pass, pwd or passwd, ignoring case, wins. For example "User
               // Password" is taken, while "Login" is passed over. If no field matches, the
               // password stays empty.
               if (StringsKt.contains(name, "Pass Keys$", false) || !StringsKt.contains(name, "password", true) && !StringsKt.contains(name, "pass", true)
                       && !StringsKt.contains(name, "pwd", true) && !StringsKt.contains(name, "passwd", true)) {
                  continue;
               }

               password = field.getValue();
               break;
            }
         } else {
            // This branch is reached only when the decoded password was found non-empty above.
            String currentPassword = passcardData.getCredentials().getPassword();
            if (currentPassword != null) {
               password = currentPassword;
            }
         }
      }

      return new Pair<>(username, password);
   }
}
