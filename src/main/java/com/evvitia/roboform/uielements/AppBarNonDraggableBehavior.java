/*
 * Gives an AppBarLayout behavior that refuses every drag of the bar itself. Only the two-argument
 * constructor installs the refusing drag callback; an instance made with the no-argument
 * constructor keeps the default drag handling.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class AppBarNonDraggableBehavior extends AppBarLayout.Behavior {

    public AppBarNonDraggableBehavior() {
        super();
    }

    public AppBarNonDraggableBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app bar can never be dragged by the user
        this.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
    }
}
