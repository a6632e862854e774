/*
 * Handles a click on an identity field row. It hides the soft keyboard and then passes the field's
 * label and value to the holder's onFieldClick callback. The mode chosen at construction only
 * decides which view the keyboard is hidden from: the input layout for modes 0 and 1, the edit
 * text for any other mode.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

public final class IdentityFieldClickListener implements View.OnClickListener {
    /**
     * Chooses the view given to hideKeyboard in onClick. The callback receives the same arguments
     * in every mode.
     */
    public final int mode;
    public final TextInputViewHolder host;
    public final IdentityItemViewHolder callback;
    public final IdentityFieldItem item;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        IdentityFieldItem item = this.item;
        IdentityItemViewHolder callback = this.callback;
        TextInputViewHolder host = this.host;
        // Cases 0 and 1 are identical; only the default case hides the keyboard through inputEdit.
        switch(mode) {
            case 0:
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(host.inputLayout);
                ((FieldClickHandler) callback.onFieldClick).invoke(item.identityField.getLabel(), item.identityField.getValue());
                break;
            case 1:
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(host.inputLayout);
                ((FieldClickHandler) callback.onFieldClick).invoke(item.identityField.getLabel(), item.identityField.getValue());
                break;
            default:
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(host.inputEdit);
                ((FieldClickHandler) callback.onFieldClick).invoke(item.identityField.getLabel(), item.identityField.getValue());
        }
    }

    public IdentityFieldClickListener(TextInputViewHolder host, IdentityItemViewHolder callback, IdentityFieldItem item, int mode) {
        this.mode = mode;
        this.host = host;
        this.callback = callback;
        this.item = item;
    }
}
