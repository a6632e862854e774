/*
 * Abstract data-binding holder for a card layout. The constructor receives the root view plus
 * seven child views that were already located: a CardView, a CheckBox, two AppCompatImageViews, a
 * ConstraintLayout, an ImageView and a TextView. It keeps them in public final fields, so callers
 * reach them directly without lookups. It forwards 0, the root view and the binding component to
 * ViewDataBinding2, and subclasses supply the binding logic.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractCardViewHolder extends ViewDataBinding2 {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final CheckBox checkBox;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnailView;
    public final AppCompatImageView badgeView;
    public final TextView titleView;

    static {
        // Fixed at 0 once, when the class is initialised.
        DEFAULT_VALUE = 0;
    }

    public AbstractCardViewHolder(DataBindingComponent bindingComponent, View view, CardView cardView, CheckBox checkBox, AppCompatImageView iconView, ConstraintLayout rootLayout, ImageView thumbnailView, AppCompatImageView badgeView, TextView titleView) {
        super(0, view, bindingComponent);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.titleView = titleView;
    }
}
