/*
 * Base binding for a layout with a title label and an edit field; it stores both views and passes
 * the root and the binding component to its parent.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TitleEditBinding extends ViewDataBinding2 {
   public static final int DEFAULT_VISIBILITY = 0;
   public final EditText editText;
   public final TextView titleView;

   public TitleEditBinding(DataBindingComponent bindingComponent, View root, TextView titleView, EditText editText) {
      super(0, root, bindingComponent);
      this.titleView = titleView;
      this.editText = editText;
   }
}
