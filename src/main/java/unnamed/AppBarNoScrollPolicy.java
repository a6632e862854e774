package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarNoScrollPolicy extends com.google.android.material.appbar.e {
    @Override
    public final boolean a(AppBarLayout appBarLayout) {
        // Throws NullPointerException for a null layout. Otherwise it always returns false.
        appBarLayout.getClass();
        return false;
    }
}
