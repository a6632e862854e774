package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

/**
 * Binding of layout d_create_folder (CreateNewFolderDialog): the new folder's name field and its
 * input layout, and the row that shows and picks the parent folder.
 */
public class CreateFolderDialogBinding extends ViewDataBinding {
    public final RFTextInputLayout folderNameLayout;
    public final RFTextInputEditText folderNameEdit;
    public final LinearLayout parentFolderLayout;
    public final TextView parentFolderName;

    public CreateFolderDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.folderNameLayout = root.findViewById(R.id.folder_name_layout);
        this.folderNameEdit = root.findViewById(R.id.folder_name_edit);
        this.parentFolderLayout = root.findViewById(R.id.parent_folder_layout);
        this.parentFolderName = root.findViewById(R.id.parent_folder_name);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
