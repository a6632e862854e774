package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

public abstract class ExtendedInputViewHolder extends ViewDataBinding2 {

    public static final int FLAG_NONE = 0;

    public final TextView titleView;

    public final RFTextInputEditText inputEdit;

    public final FrameLayout endIconContainer;
    public final ImageView endIcon;
    public final FrameLayout actionContainer;
    public final ImageView actionIcon;
    public final TextView counterView;
    public final ProgressBar progressBar;

    public ExtendedInputViewHolder(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   TextView titleView, RFTextInputEditText inputEdit,
                                   FrameLayout endIconContainer, ImageView endIconView,
                                   FrameLayout actionContainer, ImageView actionIconView,
                                   TextView counterView, ProgressBar progressBarView) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.inputEdit = inputEdit;
        this.endIconContainer = endIconContainer;
        endIcon = endIconView;
        this.actionContainer = actionContainer;
        actionIcon = actionIconView;
        this.counterView = counterView;
        progressBar = progressBarView;
    }
}
