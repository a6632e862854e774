/*
 * Forwards a DialogInterface event to one of two methods on the object held in dialog, chosen by
 * kind. The interface argument itself is only null-checked.
 */
package unnamed;

import android.content.DialogInterface;

public final class PermissionDialogCallback implements Callback4 {
    public final int kind;
    public final dev.tornelor.common.permissionui.a dialog;

    public PermissionDialogCallback(dev.tornelor.common.permissionui.a aVar, int i) {
        this.kind = i;
        this.dialog = aVar;
    }

    @Override
    public final Object invoke(Object obj) {
        dev.tornelor.common.permissionui.a aVar = this.dialog;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The cast runs before the switch, so an argument that is not a DialogInterface throws
        // ClassCastException for every kind.
        DialogInterface dialogInterface = (DialogInterface) obj;
        switch (this.kind) {
            case 0:
                dialogInterface.getClass();
                aVar.V0();
                return unit;
            case 1:
                dialogInterface.getClass();
                aVar.X0();
                return unit;
            default:
                // Kinds other than 0 and 1 behave exactly like kind 0.
                dialogInterface.getClass();
                aVar.V0();
                return unit;
        }
    }
}
