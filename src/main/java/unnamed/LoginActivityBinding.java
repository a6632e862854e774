package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;
import com.evvitia.roboform.uielements.SafeNestedScrollView;

public final class LoginActivityBinding extends Binding {
    public static final SparseIntArray idMap;
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        idMap = ids;
        ids.put(ViewIds2.appBarLayoutBackground, 1);
        ids.put(ViewIds2.appBarLayout, 2);
        ids.put(ViewIds2.toolbarLayout, 3);
        ids.put(ViewIds2.logoImageView, 4);
        ids.put(ViewIds2.titleTv, 5);
        ids.put(ViewIds2.toolbar, 6);
        ids.put(ViewIds2.toolbarButtonsContainer, 7);
        ids.put(ViewIds2.toolbarButtonSave, 8);
        ids.put(ViewIds2.loginContentLayout, 9);
        ids.put(ViewIds2.nameLayout, 10);
        ids.put(ViewIds2.queryUrlLayout, 11);
        ids.put(ViewIds2.queryUrlEditText, 12);
        ids.put(ViewIds2.loginContent, 13);
        ids.put(ViewIds2.availableTemplates, 14);
        ids.put(ViewIds2.progress, 15);
    }

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, LinearLayout linearLayout, RecyclerView recyclerView, BaseRecyclerView baseRecyclerView, SafeNestedScrollView scrollView, ImageView imageView, ProgressBar progressBar, RFTextInputEditText editText, RFTextInputLayout inputLayout, TextView textView, Toolbar toolbar, MaterialButton button) {
        super(bindingComponent, root, appBarLayout, linearLayout, recyclerView, baseRecyclerView, scrollView, imageView, progressBar, editText, inputLayout, textView, toolbar, button);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
