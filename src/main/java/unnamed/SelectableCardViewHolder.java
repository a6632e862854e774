/*
 * Base data-binding class that keeps references to the views of a selectable card item: the card,
 * its check box, image views, text views and inner layout. Subclasses supply the views through the
 * constructor, so binding code can reach them through these final fields.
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

public abstract class SelectableCardViewHolder extends ViewDataBinding2 {
   public static final int DEFAULT_STYLE = 0;
   public final CardView card;
   public final CheckBox checkBox;
   public final AppCompatImageView icon;
   public final ConstraintLayout layout;
   public final ImageView image;
   public final AppCompatImageView badge;
   public final TextView title;
   public final TextView subtitle;

   public SelectableCardViewHolder(DataBindingComponent dataBindingComponent, View view, CardView card, CheckBox checkBox, AppCompatImageView icon, ConstraintLayout layout, ImageView image, AppCompatImageView badge, TextView title, TextView subtitle) {
      // The root view and the binding component go to ViewDataBinding2, and the card's child views
      // are kept here only as fields.
      super(0, view, dataBindingComponent);
      this.card = card;
      this.checkBox = checkBox;
      this.icon = icon;
      this.layout = layout;
      this.image = image;
      this.badge = badge;
      this.title = title;
      this.subtitle = subtitle;
   }
}
