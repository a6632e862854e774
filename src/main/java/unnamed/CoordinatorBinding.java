/*
 * Abstract data-binding base that passes 0, the root view and the component to ViewDataBinding2
 * and keeps four views of the layout as given: a root frame, a constraint content layout, a
 * coordinator layout and a bottom frame.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBinding extends ViewDataBinding2 {

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final FrameLayout bottomFrame;

    public final FrameLayout rootFrame;

    public CoordinatorBinding(androidx.databinding.DataBindingComponent component, View v, FrameLayout rootFrame, ConstraintLayout contentLayout, CoordinatorLayout coordinatorLayout, FrameLayout bottomFrame) {
        super(0, v, component);
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomFrame = bottomFrame;
    }
}
