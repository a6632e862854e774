package com.evvitia.roboform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_sharing_center_file (a row of the sharing center's lists): the item's icon
 * and sharing icon, its name, its owner and, for a folder, how many items it holds.
 */
public class VSharingCenterFileBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageView sharingIcon;
    public final TextView name;
    public final TextView owner;
    public final TextView itemsCount;

    public VSharingCenterFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.icon = root.findViewById(R.id.icon);
        this.sharingIcon = root.findViewById(R.id.sharing_icon);
        this.name = root.findViewById(R.id.name);
        this.owner = root.findViewById(R.id.owner);
        this.itemsCount = root.findViewById(R.id.items_count);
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
