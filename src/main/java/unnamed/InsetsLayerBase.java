package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class InsetsLayerBase {
    public CallbackArgs[] layers;
    public final Rect[][] boundingRects = new Rect[10][];
    public final Rect[][] touchRects = new Rect[10][];

    public final WindowInsetsCompat insets;

    public InsetsLayerBase() {
        this(new WindowInsetsCompat());
    }

    public InsetsLayerBase(WindowInsetsCompat windowInsetsCompat) {
        this.insets = windowInsetsCompat;
        loadRects(windowInsetsCompat);
    }

    public final void applyLayers() {
        CallbackArgs[] insetsArr = this.layers;
        if (insetsArr != null) {
            CallbackArgs locked = insetsArr[0];
            CallbackArgs ime = insetsArr[1];
            if (ime == null) {
                ime = this.insets.impl.getInset(2);
            }
            if (locked == null) {
                locked = this.insets.impl.getInset(1);
            }
            onCombinedInset(CallbackArgs.combine(locked, ime));
            CallbackArgs topInsetsSafe = insetsArr[TypeIndex.indexOf(16)];
            if (topInsetsSafe != null) {
                onTopInset(topInsetsSafe);
            }
            CallbackArgs bottomInsetsSafe = insetsArr[TypeIndex.indexOf(32)];
            if (bottomInsetsSafe != null) {
                onBottomInset(bottomInsetsSafe);
            }
            CallbackArgs rightInsetsSafe = insetsArr[TypeIndex.indexOf(64)];
            if (rightInsetsSafe != null) {
                onRightInset(rightInsetsSafe);
            }
        }
    }

    public abstract WindowInsetsCompat build();

    public void loadRects(WindowInsetsCompat windowInsetsCompat) {
        for (int bit = 1; bit <= 512; bit <<= 1) {
            List bounding = windowInsetsCompat.impl.getBoundingRects(bit);
            int index = TypeIndex.indexOf(bit);
            this.boundingRects[index] = (Rect[]) bounding.toArray(new Rect[bounding.size()]);
            // Type 8 has no touch rects; its slot stays null.
            if (bit != 8) {
                List touch = windowInsetsCompat.impl.getTouchRects(bit);
                this.touchRects[index] = (Rect[]) touch.toArray(new Rect[touch.size()]);
            }
        }
    }

    public void onBottomInset(CallbackArgs insets) {
    }

    public abstract void onBaseInset(CallbackArgs baseInsets);

    public abstract void onCombinedInset(CallbackArgs combinedInsets);

    public void onRightInset(CallbackArgs insets) {
    }

    public void onTopInset(CallbackArgs insets) {
    }

    public void setLayer(int typeMask, CallbackArgs insets) {
        if (this.layers == null) {
            this.layers = new CallbackArgs[10];
        }

        for (int bit = 1; bit <= 512; bit <<= 1) {
            if ((bit & typeMask) != 0) {
                this.layers[TypeIndex.indexOf(bit)] = insets;
            }
        }
    }
}
