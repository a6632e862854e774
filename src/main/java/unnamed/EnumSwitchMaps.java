/*
 * Builds, once at class initialization, int tables that turn an enum constant's ordinal into a
 * 1-based case number; a slot left at 0 has no case. Each table is sized by its enum's
 * values().length. For example, if BLOCK_PHISHING had ordinal 4, slot 4 of the CheckState table
 * would hold 3.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.license.License;
import com.evvitia.roboform.main.ui.RecreatedMainContent;
import com.evvitia.roboform.util.DesktopNavigationShortcutPolicy;
import com.evvitia.roboform.web.HarmfulFileCheck;

public abstract class EnumSwitchMaps
{
    /**
     * Maps BLOCK_BY_POLICY, BLOCK_DOUBLE_EXTENSION and BLOCK_PHISHING to 1, 2 and 3 by their
     * ordinals; other CheckState constants stay 0.
     */
    public static final int[] $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState;
    /**
     * Filled at fixed indexes: ordinal 2 maps to 1 and ordinal 1 maps to 2, and every other slot
     * stays 0.
     */
    public static final int[] $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState;
    /**
     * Ordinals 0, 1 and 2 map to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$evvitia$roboform$main$ui$RecreatedMainContent;
    /**
     * Ordinals 0 through 8 map to 1 through 9.
     */
    public static final int[] $SwitchMap$com$evvitia$roboform$util$DesktopNavigationShortcutPolicy$Action;

    static {
        int[] is = new int[HarmfulFileCheck.CheckState.values().length];
        try {
            // Each write sits in its own try, so a NoSuchFieldError for one constant leaves only
            // that slot at 0 and the rest of the table still fills.
            is[HarmfulFileCheck.CheckState.BLOCK_BY_POLICY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_PHISHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState = is;
        int[] is1 = new int[License.CanBuyRFSubscriptionState.values().length];
        try {
            // A fixed index needs the enum to have more constants than the index. An
            // ArrayIndexOutOfBoundsException is not caught by these handlers.
            is1[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The local only touches CAN_BUY, so a missing CAN_BUY raises NoSuchFieldError and
            // skips this write; the index itself does not depend on that constant.
            License.CanBuyRFSubscriptionState state = License.CanBuyRFSubscriptionState.CAN_BUY;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState = is1;
        int[] is2 = new int[RecreatedMainContent.values().length];
        try {
            is2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RecreatedMainContent content = RecreatedMainContent.TAB_SELECTOR;
            is2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RecreatedMainContent content = RecreatedMainContent.TAB_SELECTOR;
            is2[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Maps IDENTITY, CONTACT, PASSCARD, BOOKMARK and SAFENOTE to 1 through 5 by ordinal.
        int[] is3 = new int[FileType.values().length];
        try {
            is3[FileType.IDENTITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FileType.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FileType.PASSCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FileType.BOOKMARK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FileType.SAFENOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$main$ui$RecreatedMainContent = is2;
        int[] is4 = new int[DesktopNavigationShortcutPolicy.Action.values().length];
        try {
            // Indexes up to 8 are written, so Action needs at least nine constants.
            is4[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DesktopNavigationShortcutPolicy.Action action = DesktopNavigationShortcutPolicy.Action.BACK;
            is4[8] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$util$DesktopNavigationShortcutPolicy$Action = is4;
    }
}
