package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evvitia.roboform.R;

/**
 * The views of f_passkey_match (the items matching a passkey request): toolbar, title texts, the
 * empty and no-match texts, the lower tabs, the item list and the new-login button.
 */
public final class PasskeyMatchBinding implements ViewBinding {
    private final View root;
    public final Toolbar tbFileListDefault;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvNoMatchFiles;
    public final TextView tvEmpty;
    public final TextView noMatchPasswordManager;
    public final RadioGroup rgLowerTabs;
    public final RecyclerView rvFileItems;
    public final Button btnNewLogin;

    private PasskeyMatchBinding(View root) {
        this.root = root;
        this.tbFileListDefault = root.findViewById(R.id.tb_file_list_default);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvSubtitle = root.findViewById(R.id.tv_subtitle);
        this.tvNoMatchFiles = root.findViewById(R.id.tv_no_match_files);
        this.tvEmpty = root.findViewById(R.id.tv_empty);
        this.noMatchPasswordManager = root.findViewById(R.id.no_match_password_manager);
        this.rgLowerTabs = root.findViewById(R.id.rg_lower_tabs);
        this.rvFileItems = root.findViewById(R.id.rv_file_items);
        this.btnNewLogin = root.findViewById(R.id.btn_new_login);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PasskeyMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_passkey_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PasskeyMatchBinding(root);
    }
}
