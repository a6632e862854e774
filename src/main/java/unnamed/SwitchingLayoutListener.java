/*
 * Serves several layout-change reactions from one class, with kind choosing which runs. Kinds 0, 2
 * and 3 unregister themselves first and so act on the next layout only, while kind 4 and the
 * default stay attached and run on every layout pass; kind 1 throws a NullPointerException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import java.util.Objects;

public final class SwitchingLayoutListener
        implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public SwitchingLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {

        switch (kind) {

            case 0:
                view.removeOnLayoutChangeListener(this);
                // Runs a fresh FocusOnLayoutListener once with the same layout arguments rather
                // than registering it.
                new FocusOnLayoutListener((View) this.target)
                        .onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;

            case 1:
                throw null;

            case 2: {
                view.removeOnLayoutChangeListener(this);
                Action action = (Action) this.target;
                action.invoke();
                return;
            }

            case 3: {
                view.removeOnLayoutChangeListener(this);
                ScrollController controller = (ScrollController) this.target;

                // A locked controller ignores the layout; otherwise the previous scroll task is
                // cancelled before the new one starts, the controller keeps only the latest task,
                // and a null scrollView makes requireNonNull throw.
                if (!controller.locked) {
                    ScrollTask oldTask = controller.scrollTask;
                    if (oldTask != null) {
                        oldTask.cancel();
                    }

                    ScrollAction newAction = new ScrollAction(0, controller);

                    ScrollTask newTask = new ScrollTask(
                            Objects.requireNonNull(controller.host.scrollView),
                            newAction
                    );

                    newTask.start();
                    controller.scrollTask = newTask;
                }
                return;
            }

            // Aligns the dropdown with its anchor view.
            case 4: {
                androidx.appcompat.widget.d popup = (androidx.appcompat.widget.d) this.target;
                AutoCompleteTextView anchor = popup.y0;
                View container = popup.G0;

                // Widths of 0 or 1 skip the adjustment; because this listener stays registered, a
                // later layout pass can still apply it.
                if (container.getWidth() > 1) {
                    Resources res = popup.getContext().getResources();
                    int anchorPadding = popup.A0.getPaddingLeft();

                    Rect padding = new Rect();
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in that case only the
                    // background's left padding shifts the dropdown.
                    boolean rtl = popup.getLayoutDirection() == 1;

                    int extraPadding = 0;

                    if (popup.X0) {
                        int iconPadding = res.getDimensionPixelSize(DimenResourceIds.abc_dropdownitem_icon_width);
                        int textPadding = res.getDimensionPixelSize(DimenResourceIds.abc_dropdownitem_text_padding_left);
                        extraPadding = iconPadding + textPadding;
                    }

                    anchor.getDropDownBackground().getPadding(padding);

                    int offset;
                    if (rtl) {
                        offset = -padding.left;
                    } else {
                        offset = anchorPadding - (padding.left + extraPadding);
                    }

                    anchor.setDropDownHorizontalOffset(offset);

                    // Example: container width 300, background padding 8 on each side, no extra
                    // padding and anchorPadding 16 give an LTR offset of 16-8=8 and a width of
                    // 300+8+8-16=300.
                    int width = container.getWidth()
                            + padding.left
                            + padding.right
                            + extraPadding
                            - anchorPadding;

                    anchor.setDropDownWidth(width);
                }
                return;
            }

            default: {
                DragState state = (DragState) this.target;

                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // Stores only the screen x and refills the visible display frame in place, on
                // every layout.
                state.windowX = location[0];
                view.getWindowVisibleDisplayFrame(state.displayFrame);
                return;
            }
        }
    }
}
