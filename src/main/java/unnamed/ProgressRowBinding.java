/*
 * Binding for a row with an image button, three plain views, a text view and a circle progress
 * bar. The constructor only forwards the component and root view to ViewDataBinding2 and stores
 * each child view as a final field.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public abstract class ProgressRowBinding extends ViewDataBinding2 {
    public static final int NONE;
    public final ImageButton imageButton;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final TextView textView;
    /**
     * Receives the constructor's deterministic_progress_bar argument.
     */
    public final CircleProgressBar progressBar;

    static {
        NONE = 0;
    }

    public ProgressRowBinding(final DataBindingComponent binding_component,
                              final View view,
                              final ImageButton image_button,
                              final View first_view,
                              final View second_view,
                              final View third_view,
                              final TextView text_view,
                              final CircleProgressBar deterministic_progress_bar) {
        // Passes 0, the root view and the binding component, in that order, to ViewDataBinding2.
        super(0, view, binding_component);
        imageButton = image_button;
        firstView = first_view;
        secondView = second_view;
        thirdView = third_view;
        textView = text_view;
        progressBar = deterministic_progress_bar;
    }
}
