package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsStableImpl extends o98 {
    public androidx.core.graphics.Insets stableInsetsCache;

    public WindowInsetsStableImpl(aa8 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.stableInsetsCache = null;
    }

    @Override
    public aa8 b() {
        return aa8.h(null, this.c.consumeStableInsets());
    }

    @Override
    public aa8 c() {
        return aa8.h(null, this.c.consumeSystemWindowInsets());
    }

    @Override
    public final androidx.core.graphics.Insets k() {
        if (this.stableInsetsCache == null) {
            WindowInsets windowInsets = this.c;
            this.stableInsetsCache = androidx.core.graphics.Insets.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsetsCache;
    }

    @Override
    public boolean r() {
        return this.c.isConsumed();
    }

    @Override
    public void x(androidx.core.graphics.Insets insets) {
        this.stableInsetsCache = insets;
    }
}
