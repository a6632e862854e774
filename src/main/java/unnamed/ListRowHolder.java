package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

public abstract class ListRowHolder extends ViewDataBinding2 {
    public static final int NO_FLAGS = 0;
    public final ImageView accessoryIcon;
    public final ImageView actionIcon;
    public final FrameLayout actionContainer;
    public final TextView actionLabel;
    public final FrameLayout containerLayout;
    public final RFTextInputEditText inputField;
    public final ImageView iconView;
    public final CheckBox selectionBox;
    public final TextView titleView;

    public ListRowHolder(DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, RFTextInputEditText rFTextInputEditText, FrameLayout frameLayout, ImageView imageView2, CheckBox checkBox, FrameLayout frameLayout2, ImageView imageView3, TextView textView2) {
        super(0, view, bindingComponent);
        this.iconView = imageView;
        this.titleView = textView;
        this.inputField = rFTextInputEditText;
        this.containerLayout = frameLayout;
        this.accessoryIcon = imageView2;
        this.selectionBox = checkBox;
        this.actionContainer = frameLayout2;
        this.actionIcon = imageView3;
        this.actionLabel = textView2;
    }
}
