/*
 * After layout, checks whether a dialog's buttons fit side by side inside a RelativeLayout
 * container. When they do not, it rewrites their layout rules so they stack down the right edge.
 * The widths come from the container and the buttons' measured sizes, so place must run after
 * measurement. Every button needs RelativeLayout.LayoutParams and an id.
 */
package com.evvitia.lib_util.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evvitia.lib_util.Tracer;

/**
 * Stacks the dialog buttons vertically when they do not fit into the container width.
 */
public class DialogButtonPlacer {
    private View container;
    private Button[] buttons;

    private static final String TAG = "DialogButtonPlacer";

    public DialogButtonPlacer(View container, Button... buttons) {
        this.container = container;
        this.buttons = buttons;
    }

    private void placeVertically() {
        Tracer.logDebug(TAG, "verticalPlace");
        alignFirstButton(buttons[0]);
        // Each button goes below the one before it, so the array order is the top-to-bottom order.
        // An empty array throws at buttons[0].
        for (int i = 1; i < buttons.length; ++i) {
            placeBelow(buttons[i-1], buttons[i]);
        }
    }

    public void place() {
        Tracer.logDebug(TAG, "place size " + buttons.length);
        // Below API 17 nothing changes, because placeBelow needs removeRule.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        } else {
            // The usable width excludes padding, and each button needs its margins plus its
            // measured width. Example: a 400px container with 16px padding on each side leaves
            // 368px; buttons of 150px and 180px with 8px margins need 166 + 196 = 362px, which
            // fits. Before layout every width reads 0, and 0 >= 0 stacks the buttons.
            final int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            int [] widths = new int[buttons.length];
            Tracer.logDebug(TAG, "container width " + containerWidth);
            for (int i = 0; i < buttons.length; ++i) {
                Button btn = buttons[i];
                int width = btn.getMeasuredWidth();
                RelativeLayout.LayoutParams lm = (RelativeLayout.LayoutParams) btn.getLayoutParams();
                widths[i] = lm.leftMargin + width + lm.rightMargin;
                Tracer.logDebug(TAG, "button " + i + " width: " + width);
            }
            int necessaryWidth = 0;
            for (int width: widths)  necessaryWidth += width;
            Tracer.logDebug(TAG, "necessary width " + necessaryWidth);
            if (necessaryWidth >=  containerWidth) {
                placeVertically();
            } else {
                placeHorizontally();
            }
        }
    }

    private void placeHorizontally() {

    }

    private void alignFirstButton(Button button) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) button.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(lp);
    }

    @SuppressLint("NewApi")
    private void placeBelow(Button topButton, Button bottomButton) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomButton.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.removeRule(RelativeLayout.LEFT_OF);
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // LEFT_OF and ALIGN_PARENT_LEFT are removed and the right margin is zeroed, so the
        // side-by-side rules no longer pull the button away from ALIGN_PARENT_RIGHT.
        lp.rightMargin = 0;
        lp.addRule(RelativeLayout.BELOW, topButton.getId());
        bottomButton.setLayoutParams(lp);
    }
}
