/*
 * Connects a PasswordAuditFragment to its inflated view tree. The constructor looks up ten
 * required child views and stores them in the fragment's fields. It then attaches one shared
 * debounced click handler to three category rows, and keeps those three row views itself so that
 * unbind can later detach their listeners. unbind reverses the binding and may run only once per
 * instance; after it, the fragment's view fields are null.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public class PasswordAuditFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; the null value is how a second unbind call is detected.
     */
    private PasswordAuditFragment target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set on this row.
     */
    private View weakCategoryView;
    private View reusedCategoryView;
    private View duplicateCategoryView;

    public PasswordAuditFragment_ViewBinding(PasswordAuditFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is absent from source or the
        // view has another type, so a layout missing any of these ids cannot be bound at all.
        target.mPercentsTextView = Utils.findRequiredViewAsType(source, R.id.percents, "field 'mPercentsTextView'", TextView.class);
        target.mSecurityLevelTitleTextView = Utils.findRequiredViewAsType(source, R.id.security_level, "field 'mSecurityLevelTitleTextView'", TextView.class);
        target.mSecurityLevelTextView = Utils.findRequiredViewAsType(source, R.id.security_level_text, "field 'mSecurityLevelTextView'", TextView.class);
        target.mWeakCountTextView = Utils.findRequiredViewAsType(source, R.id.weak_count, "field 'mWeakCountTextView'", TextView.class);
        target.mReusedCountTextView = Utils.findRequiredViewAsType(source, R.id.reused_count, "field 'mReusedCountTextView'", TextView.class);
        target.mCompleteDuplicatesTextView = Utils.findRequiredViewAsType(source, R.id.complete_duplicate_count, "field 'mCompleteDuplicatesTextView'", TextView.class);
        target.mWeakImageView = Utils.findRequiredViewAsType(source, R.id.weak_icon, "field 'mWeakImageView'", ImageView.class);
        target.mReusedImageView = Utils.findRequiredViewAsType(source, R.id.reused_icon, "field 'mReusedImageView'", ImageView.class);
        target.mDuplicateImageView = Utils.findRequiredViewAsType(source, R.id.duplicate_icon, "field 'mDuplicateImageView'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_audit, "field 'mProgressBar'", CircleProgressBar.class);

        View view;
        // All three rows route to the same onCategoryClick and pass the clicked view, so the
        // fragment must tell the categories apart from that view. DebouncingOnClickListener drops
        // clicks that arrive in quick succession.
        view = Utils.findRequiredView(source, R.id.weak_category, "method 'onCategoryClick'");
        weakCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCategoryClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.reused_category, "method 'onCategoryClick'");
        reusedCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCategoryClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.duplicate_category, "method 'onCategoryClick'");
        duplicateCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCategoryClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so the fragment's view fields can still be
        // reset below.
        PasswordAuditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPercentsTextView = null;
        target.mSecurityLevelTitleTextView = null;
        target.mSecurityLevelTextView = null;
        target.mWeakCountTextView = null;
        target.mReusedCountTextView = null;
        target.mCompleteDuplicatesTextView = null;
        target.mWeakImageView = null;
        target.mReusedImageView = null;
        target.mDuplicateImageView = null;
        target.mProgressBar = null;

        // The anonymous listeners capture the fragment, so removing them drops the fragment
        // references held through these row views.
        weakCategoryView.setOnClickListener(null);
        weakCategoryView = null;
        reusedCategoryView.setOnClickListener(null);
        reusedCategoryView = null;
        duplicateCategoryView.setOnClickListener(null);
        duplicateCategoryView = null;
    }
}
