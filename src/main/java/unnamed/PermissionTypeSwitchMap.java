/*
 * Builds a lookup table of switch case labels, with one slot per PermissionType constant.
 */
package unnamed;

import dev.tornelor.common.permissionui.notification.PermissionRequestController;

public abstract class PermissionTypeSwitchMap {
    // Maps permission type ordinals to switch case labels.
    public static final int[] $SwitchMap$dev$tornelor$common$permissionui$notification$PermissionRequestController$PermissionType;

    static {
        // Slots default to 0; slots 0 and 1 get labels 1 and 2. Each store sits in its own try, so
        // a NoSuchFieldError for a constant missing at run time leaves that slot at 0 instead of
        // failing class initialization.
        int[] ordinals = new int[PermissionRequestController.PermissionType.values().length];
        try {
            PermissionRequestController.PermissionType type = PermissionRequestController.PermissionType.GENERAL_PERMISSION;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PermissionRequestController.PermissionType type = PermissionRequestController.PermissionType.GENERAL_PERMISSION;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$tornelor$common$permissionui$notification$PermissionRequestController$PermissionType = ordinals;
    }
}
