package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evvitia.roboform.R;

/**
 * The views of f_passkey_all (the list of all passkey items): its toolbar, the empty-state text
 * and the item list.
 */
public final class PasskeyAllBinding implements ViewBinding {
    private final View root;
    public final Toolbar tbFileListDefault;
    public final TextView tvEmpty;
    public final RecyclerView pwItemsList;

    private PasskeyAllBinding(View root, Toolbar tbFileListDefault, TextView tvEmpty, RecyclerView pwItemsList) {
        this.root = root;
        this.tbFileListDefault = tbFileListDefault;
        this.tvEmpty = tvEmpty;
        this.pwItemsList = pwItemsList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PasskeyAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_passkey_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasskeyAllBinding bind(View root) {
        return new PasskeyAllBinding(root, root.findViewById(R.id.tb_file_list_default),
                root.findViewById(R.id.tv_empty), root.findViewById(R.id.pw_items_list));
    }
}
