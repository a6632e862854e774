/*
 * Zero-argument action bound to one dev.tornelor.common.permissionui.a instance given at
 * construction; mode selects a branch of invoke, and every value other than 0, negatives included,
 * takes the default branch.
 */
package unnamed;

/**
 * Every mode calls V0 on the dialog and returns kotlin.Unit.INSTANCE.
 */
public final class PermissionRequestAction implements Thunk {
    public final int mode;
    public final dev.tornelor.common.permissionui.a permissionDialog;

    public PermissionRequestAction(dev.tornelor.common.permissionui.a dialog, int i) {
        this.mode = i;
        this.permissionDialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                permissionDialog.V0();
                return kotlin.Unit.INSTANCE;
            default:
                permissionDialog.V0();
                return kotlin.Unit.INSTANCE;
        }
    }
}
