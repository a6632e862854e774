/*
 * Abstract data binding for a checkable list row that keeps eight views: a checkbox, three image
 * views, a container, an info layout, a title and a subtitle. Subclasses pass in views that
 * already exist. The constructor forwards root and component to ViewDataBinding together with
 * STATIC_FLAGS.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CheckableItemBinding extends androidx.databinding.ViewDataBinding {
   public static final int STATIC_FLAGS;
   public final CheckBox checkbox;
   public final AppCompatImageView detailIcon;
   public final ConstraintLayout container;
   public final AppCompatImageView icon;
   public final LinearLayout infoLayout;
   public final AppCompatImageView sharingIcon;
   public final TextView subtitleText;
   public final TextView title;

   static {
      // Always 0; passed as the first argument to the androidx.databinding.ViewDataBinding constructor.
      STATIC_FLAGS = 0;
   }

   /**
    * Parameter order differs from the field declaration order. Each argument goes to the field of
    * the same name, so callers must follow this signature's order, not the order of the fields.
    */
   public CheckableItemBinding(androidx.databinding.DataBindingComponent component, View root, CheckBox checkbox, AppCompatImageView icon, ConstraintLayout container, AppCompatImageView sharingIcon, LinearLayout infoLayout, TextView title, AppCompatImageView detailIcon, TextView subtitleText) {
      super(STATIC_FLAGS, root, component);
      this.checkbox = checkbox;
      this.icon = icon;
      this.container = container;
      this.sharingIcon = sharingIcon;
      this.infoLayout = infoLayout;
      this.title = title;
      this.detailIcon = detailIcon;
      this.subtitleText = subtitleText;
   }
}
