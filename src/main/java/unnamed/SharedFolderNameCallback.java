/*
 * One callback class serves two uses of SharedFolderCreateDialog, chosen by mode. Mode 0 receives
 * the current name and enables the positive button only when the name is not blank. Any other mode
 * receives a result key: on a matching key, it hides the keyboard of the name field and calls
 * refreshStart on the dialog.
 */
package unnamed;

import kotlin.text.StringsKt;

// Callbacks of SharedFolderCreateDialog, selected by mode
public final class SharedFolderNameCallback implements Callback4 {
    public final int mode;
    public final SharedFolderCreateDialog owner;

    public SharedFolderNameCallback(SharedFolderCreateDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object name) {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SharedFolderCreateDialog owner = this.owner;
        String folderName = (String) name;

        switch (mode) {
            case 0: {
                // A null name throws NullPointerException in both branches.
                folderName.getClass();
                boolean blank = StringsKt.isBlank(folderName);
                owner.setPositiveEnabled(!blank);
                return unit;
            }
            default: {
                folderName.getClass();
                // Any string other than this fixed key is ignored and only returns Unit.
                if (folderName.equals("SharedFolderCreateDialo")) {
                    NameFieldBinding binding = owner.viewBinding;
                    if (binding == null) {
                        // Reaching this point means the dialog's view binding was never set. The
                        // helper throws, so the throw null that follows is never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(binding.nameEditText);
                    owner.refreshStart();
                }
                return unit;
            }
        }
    }
}
