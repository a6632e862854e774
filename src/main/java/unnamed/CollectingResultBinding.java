/*
 * Abstract data-binding holder for a layout made of a check box, a constraint container, two
 * app-compat images, a plain status image and a label. A subclass passes in the inflated views,
 * which the constructor stores as given.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CollectingResultBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final AppCompatImageView imageView;
    public final AppCompatImageView infoIcon;
    public final ImageView statusIcon;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters arrive with imageView before container, unlike the field order; 0, the root view
     * and the binding component go to the superclass.
     */
    public CollectingResultBinding(androidx.databinding.DataBindingComponent component, View root, CheckBox checkBox,
            AppCompatImageView imageView,
            ConstraintLayout container, ImageView statusIcon, AppCompatImageView infoIcon, TextView label) {
        super(0, root, component);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.container = container;
        this.statusIcon = statusIcon;
        this.infoIcon = infoIcon;
        this.label = label;
    }
}
