/*
 * Constant state that forwards theme and configuration queries to a wrapped state. For each
 * newDrawable form, it creates a DrawableLoader whose delegateDrawable is the wrapped state's new
 * drawable cast to VectorDrawable. The three overloads differ only in passing resources and theme
 * through, so drawables from this state come back wrapped rather than as bare VectorDrawables.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    public VectorDrawableStateWrapper(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // The cast requires the wrapped state to produce a VectorDrawable; any other drawable
        // fails here with a ClassCastException.
        WrappedVectorDrawable _this = new DrawableLoader();
        _this.delegateDrawable = (VectorDrawable) this.wrapped.newDrawable();
        return _this;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources res) {
        WrappedVectorDrawable _this = new DrawableLoader();
        _this.delegateDrawable = (VectorDrawable) this.wrapped.newDrawable(res);
        return _this;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources res, Resources.Theme acceptable) {
        WrappedVectorDrawable _this = new DrawableLoader();
        _this.delegateDrawable = (VectorDrawable) this.wrapped.newDrawable(res, acceptable);
        return _this;
    }
}
