package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.roboform.R;

/**
 * The views of f_edit_login_file (the login/bookmark edit screen): app bar with header background,
 * background image, toolbar with the save button, title and URL query field; the suggestion list
 * with its progress (emptyView) and the field list inside the scroll view.
 */
public final class FEditLoginFileBinding implements ViewBinding {
    private final View root;
    public final AppBarLayout appBarLayout;
    public final View headerBackground;
    public final ImageView backgroundImage;
    public final Toolbar toolbar;
    public final Button saveButton;
    public final TextView titleText;
    public final EditText queryUrlEditText;
    public final NestedScrollView scrollView;
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final RecyclerView fieldsList;

    private FEditLoginFileBinding(View root) {
        this.root = root;
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.headerBackground = root.findViewById(R.id.headerBackground);
        this.backgroundImage = root.findViewById(R.id.backgroundImage);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.titleText = root.findViewById(R.id.titleText);
        this.queryUrlEditText = root.findViewById(R.id.queryUrlEditText);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.fieldsList = root.findViewById(R.id.fieldsList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FEditLoginFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.f_edit_login_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FEditLoginFileBinding(root);
    }
}
