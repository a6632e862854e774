package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends WindowInsetsImplBase {
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.h(null, WindowInsets.CONSUMED);

    public Api30WindowInsets(WindowInsetsCompat insetsCompat, WindowInsets insets) {
        super(insetsCompat, insets);
    }

    @Override
    public final void setRootView(View view) {
    }

    @Override
    public CallbackArgs getInsets(int i) {
        Insets insets = c.getInsets(InsetsTypeMapper.a(i));
        return CallbackArgs.d(insets);
    }

    @Override
    public CallbackArgs getInsetsIgnoringVisibility(int i) {
        Insets insetsIgnoringVisibility = c.getInsetsIgnoringVisibility(InsetsTypeMapper.a(i));
        return CallbackArgs.d(insetsIgnoringVisibility);
    }

    @Override
    public boolean isVisible(int i) {
        return c.isVisible(InsetsTypeMapper.a(i));
    }
}
