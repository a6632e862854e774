package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

/**
 * Binding of v_passkey_all_item (a row of AllPasskeyAdapter): the row container, the icon, the
 * name and login texts, the info button and the divider below. Nothing is data-bound; the views
 * are mapped once by id.
 */
public class VPasskeyAllItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, which is the container itself.
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
        sViewsWithIds.put(R.id.logInTextView, 3);
        sViewsWithIds.put(R.id.infoButton, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public final LinearLayout container;
    public final ImageView iconImageView;
    public final TextView nameTextView;
    public final TextView logInTextView;
    public final ImageButton infoButton;
    public final View divider;

    private long mDirtyFlags = -1L;

    public VPasskeyAllItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VPasskeyAllItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        iconImageView = (ImageView) bindings[1];
        nameTextView = (TextView) bindings[2];
        logInTextView = (TextView) bindings[3];
        infoButton = (ImageButton) bindings[4];
        divider = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
