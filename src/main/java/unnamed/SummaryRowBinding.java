/*
 * Abstract data binding for a row with an icon, a title and a container view, all of which the
 * caller supplies through the constructor.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SummaryRowBinding extends ViewDataBinding2 {

    public static final int DEFAULT_FLAGS;
    // views
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SummaryRowBinding(DataBindingComponent bindingComponent, View root, ImageView icon, LinearLayout container, TextView title) {
        // The views are stored exactly as given, and this class looks none of them up itself.
        super(0, root, bindingComponent);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
