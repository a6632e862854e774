/*
 * Abstract data-binding class that keeps direct references to the views of one row. These are a
 * check box, two compat image views, a plain image view, the root and content layouts, and a title
 * text view. Subclasses supply the binding itself.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemRowViewHolder extends ViewDataBinding2 {
    public static final int DEFAULT_TYPE = 0;
    public final CheckBox checkBox;
    public final LinearLayout contentLayout;
    public final ImageView thumbnailView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final AppCompatImageView actionIcon;

    public ItemRowViewHolder(DataBindingComponent bindingComponent, View view, CheckBox checkBox,
            AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout,
            ImageView imageView, LinearLayout linearLayout, AppCompatImageView appCompatImageView2, TextView textView) {
        super(0, view, bindingComponent);
        this.checkBox = checkBox;
        // The parameter order differs from the field order. The first compat image becomes
        // iconView and the second becomes actionIcon, so callers must pass them in that order.
        this.iconView = appCompatImageView;
        this.rootLayout = constraintLayout;
        this.thumbnailView = imageView;
        this.contentLayout = linearLayout;
        this.actionIcon = appCompatImageView2;
        this.titleText = textView;
    }
}
