package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.uielements.FloatingHintEditText;

/**
 * The save dialog's sheet (d_save_passcard, built by SaveFileBinding): the name field, the error
 * under it, the folder row with the chosen folder, and the encryption box. anchorView is the root.
 */
public abstract class DialogSavePasscardBinding extends DataBindingBase {

    public final View anchorView;
    public final CheckBox encryptCheckBox;
    public final TextView errorView;
    public final FloatingHintEditText fileNameField;
    public final TextView locationView;
    public final LinearLayout folderRow;

    public DialogSavePasscardBinding(Object bindingComponent, View view, CheckBox encryptCheckBox, TextView errorView,
            FloatingHintEditText fileNameField, TextView locationView, LinearLayout folderRow) {
        super(0, view, bindingComponent);
        this.anchorView = view;
        this.encryptCheckBox = encryptCheckBox;
        this.errorView = errorView;
        this.fileNameField = fileNameField;
        this.locationView = locationView;
        this.folderRow = folderRow;
    }
}
