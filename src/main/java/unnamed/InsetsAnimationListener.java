package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final InsetsAnimationCallback listener;
    public aa8 lastInsets;

    public InsetsAnimationListener(View view, InsetsAnimationCallback listener) {
        this.listener = listener;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        aa8 rootInsets = RootInsets.get(view);
        aa8 copy;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            copy = (sdk >= 36 ? new InsetsBuilder36(rootInsets)
                    : sdk >= 35 ? new InsetsBuilder35(rootInsets)
                    : sdk >= 34 ? new InsetsBuilder34(rootInsets)
                    : sdk >= 31 ? new InsetsBuilder31(rootInsets)
                    : sdk >= 30 ? new InsetsBuilder30(rootInsets)
                    : sdk >= 29 ? new InsetsBuilder29(rootInsets)
                    : new InsetsBuilderBase(rootInsets)).build();
        } else {
            copy = null;
        }
        this.lastInsets = copy;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if (!view.isLaidOut()) {
            this.lastInsets = aa8.h(view, windowInsets);
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        aa8 current = aa8.h(view, windowInsets);
        InsetsImpl currentImpl = current.a;
        if (this.lastInsets == null) {
            WeakHashMap viewMap = ViewRegistry.viewMap;
            this.lastInsets = RootInsets.get(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = current;
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        InsetsAnimationCallback callback = InsetsAnimationDispatcher.getCallback(view);
        if (callback != null && Objects.equals((aa8) callback.lastDispatchedInsets, current)) {
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        int[] shown = new int[1];
        int[] hidden = new int[1];
        aa8 previous = this.lastInsets;
        // Sort every inset type that changed into growing (shown) and shrinking (hidden) ones.
        for (int type = 1; type <= 512; type <<= 1) {
            InsetValues now = currentImpl.getInsets(type);
            InsetValues before = previous.a.getInsets(type);
            int left = now.left;
            int bottom = now.bottom;
            int right = now.right;
            int top = now.top;
            int prevLeft = before.left;
            int prevBottom = before.bottom;
            int prevRight = before.right;
            int prevTop = before.top;
            int grew;
            if (left <= prevLeft && top <= prevTop && right <= prevRight && bottom <= prevBottom) {
                grew = 0;
            } else {
                grew = 1;
            }
            if (grew != (left >= prevLeft && top >= prevTop && right >= prevRight && bottom >= prevBottom ? 0 : 1)) {
                if (grew != 0) {
                    shown[0] |= type;
                } else {
                    hidden[0] |= type;
                }
            }
        }
        int shownTypes = shown[0];
        int hiddenTypes = hidden[0];
        int changedTypes = shownTypes | hiddenTypes;
        if (changedTypes == 0) {
            this.lastInsets = current;
            return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
        }
        aa8 startInsets = this.lastInsets;
        Interpolator interpolator = (shownTypes & 8) != 0 ? InsetsAnimationDispatcher.imeShowInterpolator
                : (hiddenTypes & 8) != 0 ? InsetsAnimationDispatcher.imeHideInterpolator
                : (shownTypes & 519) != 0 ? InsetsAnimationDispatcher.systemShowInterpolator
                : (hiddenTypes & 519) != 0 ? InsetsAnimationDispatcher.systemHideInterpolator : null;
        InterpolatorCompat interpolatorCompat = new InterpolatorCompat(changedTypes, interpolator, (changedTypes & 8) != 0 ? 160L : 250L);
        interpolatorCompat.impl.setFraction(0.0f);
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(interpolatorCompat.impl.getDurationMillis());
        InsetValues endValues = currentImpl.getInsets(changedTypes);
        InsetValues startValues = startInsets.a.getInsets(changedTypes);
        InsetValues lower = InsetValues.of(Math.min(endValues.left, startValues.left), Math.min(endValues.top, startValues.top),
                Math.min(endValues.right, startValues.right), Math.min(endValues.bottom, startValues.bottom));
        InsetValues upper = InsetValues.of(Math.max(endValues.left, startValues.left), Math.max(endValues.top, startValues.top),
                Math.max(endValues.right, startValues.right), Math.max(endValues.bottom, startValues.bottom));
        MultiRoleAdapter multiRoleAdapter = new MultiRoleAdapter(5, lower, upper);
        InsetsAnimationDispatcher.dispatchPrepare(view, interpolatorCompat, current, false);
        duration.addUpdateListener(new InsetsUpdateListener(interpolatorCompat, current, startInsets, changedTypes, view));
        duration.addListener(new MultiModeAnimatorListener(3, interpolatorCompat, view));
        ViewUtils2.addOnPreDraw(view, new DetectorEventTask(view, interpolatorCompat, multiRoleAdapter, duration, 2, false));
        this.lastInsets = current;
        return InsetsAnimationDispatcher.forwardInsets(view, windowInsets);
    }
}
