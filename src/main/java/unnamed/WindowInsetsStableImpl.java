package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsStableImpl extends o98 {
    public ml3 stableInsetsCache;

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
    public final ml3 k() {
        if (this.stableInsetsCache == null) {
            WindowInsets windowInsets = this.c;
            this.stableInsetsCache = ml3.c(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsetsCache;
    }

    @Override
    public boolean r() {
        return this.c.isConsumed();
    }

    @Override
    public void x(ml3 insets) {
        this.stableInsetsCache = insets;
    }
}
