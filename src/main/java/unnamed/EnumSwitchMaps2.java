/*
 * Builds lookup tables that turn enum ordinals into case numbers starting at 1, filled once when
 * the class is first initialized. Each store sits in its own try block that swallows
 * NoSuchFieldError, so a constant missing at run time only leaves its slot at 0, which no case
 * number uses. The LockType table is published through the public field.
 */
package unnamed;

import com.evvitia.roboform.LoginMethod;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.web.DesktopSiteGlobalMode;

public abstract class EnumSwitchMaps2 {
    /**
     * Indexed by LockType ordinal; slots without a case stay 0.
     */
    public static final int[] $SwitchMap$com$evvitia$roboform$preferences$SecurePreferences$LockType;

    static {
        // Some enum ordinals are written as constant indices.
        int[] lockTypeMap = new int[SecurePreferences.LockType.values().length];
        try {
            // These slots are written by fixed index rather than by ordinal, so the table needs at
            // least six LockType constants; an index past the end throws
            // ArrayIndexOutOfBoundsException, which these handlers do not catch.
            lockTypeMap[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LockTypeCompanion companion = SecurePreferences.LockType.Companion;
            lockTypeMap[5] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            LockTypeCompanion companion = SecurePreferences.LockType.Companion;
            lockTypeMap[0] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            LockTypeCompanion companion = SecurePreferences.LockType.Companion;
            lockTypeMap[1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        int[] loginMethodMap = new int[LoginMethod.values().length];
        try {
            // This table is indexed by each constant's ordinal(), so
            // ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD maps to 1 and ACCOUNT_LOGIN_METHOD_SSO to 2
            // wherever those constants sit in the enum.
            loginMethodMap[LoginMethod.ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            loginMethodMap[LoginMethod.ACCOUNT_LOGIN_METHOD_SSO.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
        // This field holds the table indexed by LockType ordinals.
        $SwitchMap$com$evvitia$roboform$preferences$SecurePreferences$LockType = lockTypeMap;
        int[] desktopModeMap = new int[DesktopSiteGlobalMode.values().length];
        try {
            desktopModeMap[0] = 1;
        } catch (NoSuchFieldError e7) {
        }
        try {
            DesktopSiteGlobalMode mode = DesktopSiteGlobalMode.AUTO;
            desktopModeMap[1] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            DesktopSiteGlobalMode mode = DesktopSiteGlobalMode.AUTO;
            desktopModeMap[2] = 3;
        } catch (NoSuchFieldError e9) {
        }
    }
}
