/*
 * One click listener serves three unrelated targets, and the constructor that is called fixes
 * which one. onClick dispatches on type. Type 0 forwards a file item to a weakly held listener.
 * Type 1 validates a save dialog's file name, then either shows an error or hides the keyboard and
 * saves. Type 2 hands a pre-built menu item to a window callback. value and obj hold different
 * objects for each type, so onClick casts them according to type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.lang.ref.WeakReference;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * For type 0 this is the FileItem, for type 1 the SaveFileDialog, and for type 2 the
     * ViewHolderView.
     */
    public final Object value;
    /**
     * For type 0 this is the WeakReference to the listener, for type 1 the view used for its
     * Context, and for type 2 the MenuActionItem.
     */
    public final Object obj;
    public final int type;

    public DialogClickListener2(WeakReference callbackWr, FileItem fileItem, int dummy) {
        type = 0;
        obj = callbackWr;
        value = fileItem;
    }

    public DialogClickListener2(SaveFileDialog fragment, View v) {
        type = 1;
        value = fragment;
        obj = v;
    }

    public DialogClickListener2(ViewHolderView viewHolder) {
        type = 2;
        value = viewHolder;
        // The context and title are read once here, so the menu item keeps the title the holder
        // had at construction time.
        Context context = viewHolder.toolbar.getContext();
        CharSequence title = viewHolder.title;
        // menu item handed to the window callback when the view is clicked
        MenuActionItem menuItem = new MenuActionItem();
        menuItem.numericShortcutModifiers = 4096;
        menuItem.alphaShortcutModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 0x10;
        menuItem.context = context;
        menuItem.title = title;
        obj = menuItem;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // If the weakly held listener has already been collected, the click does nothing.
                FileItemListener cb = (FileItemListener) ((WeakReference) obj).get();
                if (cb != null) {
                    cb.onFileItem((FileItem) value);
                }
                break;
            case 1:
                // Throws if the clicked view is null.
                v.getClass();
                SaveFileDialog dialog = (SaveFileDialog) value;
                int validateResult = dialog.validateFileName();
                // 0 means the name is valid. When invalidChar is 99, codes 10, 20, 30 and 40 each
                // pick a fixed message. Any other code leaves the error text unchanged, but the
                // error view is still shown.
                if (validateResult != 0) {
                    if (dialog.invalidChar == 99) {
                        if (validateResult == 10) {
                            dialog.getErrorView().setText((int) StringResourceIds2.empty_file_name);
                        } else if (validateResult == 20) {
                            dialog.getErrorView().setText((int) StringResourceIds2.fn_cant_start_with_dot);
                        } else if (validateResult == 30) {
                            dialog.getErrorView().setText((int) StringResourceIds2.fn_cant_start_with_space);
                        } else if (validateResult == 40) {
                            dialog.getErrorView().setText((int) StringResourceIds2.fn_cant_end_with_space);
                        }
                    } else {
                        // Otherwise the message is wrong_fn formatted with the offending
                        // character. If the anchor view or its context is null, the error text is
                        // set to null.
                        TextView errorView = dialog.getErrorView();
                        View anchor = (View) obj;
                        Context args;
                        String result = null;
                        if (anchor != null && (args = anchor.getContext()) != null) {
                            result = args.getString(StringResourceIds2.wrong_fn, String.valueOf(dialog.invalidChar));
                        }
                        errorView.setText(result);
                    }
                    // 0 is View.VISIBLE, which shows the error view in both error branches.
                    dialog.getErrorView().setVisibility(0);
                } else {
                    // The keyboard is hidden first, and then the packed file arguments are passed
                    // to trySave.
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(dialog.getFileNameField());
                    dialog.trySave(dialog.packFileArgs());
                }
                break;
            default:
                Window.Callback callback = ((ViewHolderView) value).callback;
                // The item is only dispatched once the holder's menu is prepared and a callback is
                // set; otherwise the click is ignored.
                if (callback != null && ((ViewHolderView) value).menuPrepared) {
                    callback.onMenuItemSelected(0, (MenuActionItem) obj);
                }
                break;
        }
    }
}
