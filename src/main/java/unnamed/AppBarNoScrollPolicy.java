/*
 * Stops the user from dragging an app bar layout: every drag request is answered with false.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarNoScrollPolicy extends AppBarLayout.Behavior.DragCallback {
    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        appBarLayout.getClass();
        return false;
    }
}
