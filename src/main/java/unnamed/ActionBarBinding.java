/*
 * Abstract data binding that holds the four views of an action bar layout as final fields: a close
 * button, a primary button, a recycler list and a title. It passes the root view and binding
 * component up to the base binding together with a leading 0.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public abstract class ActionBarBinding extends ViewDataBinding2 {
  public static final int DEFAULT_FLAGS = 0;

  public final ImageButton closeButton;

  public final MaterialButton primaryButton;

  public final BaseRecyclerView recyclerView;

  public final TextView titleView;

  /**
   * Each view is handed in already found and is only stored here. The binding component may be
   * whatever the caller supplies.
   */
  public ActionBarBinding(DataBindingComponent _bindingComponent, View _root, ImageButton closeButton,
      MaterialButton primaryButton, BaseRecyclerView recyclerView, TextView titleView) {
    super(0, _root, _bindingComponent);
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
