package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewCleanupAction implements Producer {
    public final int action;
    public final ActivityViewHelper host;
    public ViewCleanupAction(ActivityViewHelper helper, int i) {
        action = i;
        host = helper;
    }

    @Override
    public final Object invoke() {
        BackgroundSource noBackground = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ActivityViewHelper helper = host;
        switch (action) {
            case 0:
                if (dev.tornelor.common.misc.b.b()) {
                    View contentView = helper.contentView;
                    if (contentView != null) {
                        OverlayUtils.updateView(contentView);
                    }
                }
                return unit;
            case 1: {
                View view = helper.overlayView;
                ViewGroup rootParent = helper.parentView;
                if (view != null) {
                    rootParent.removeView(view);
                    view.setBackground(null);
                }
                View frameView = rootParent.findViewWithTag(ActivityViewHelper.class.getName());
                if (frameView != null) {
                    rootParent.removeView(frameView);
                }
                return unit;
            }
            case 2: {
                View contentView = helper.contentView;
                if (contentView != null) {
                    contentView.invalidate();
                }
                helper.parentView.invalidate();
                return unit;
            }
            case 3: {
                dev.tornelor.biometric.compat.utils.activityView.a callback = (dev.tornelor.biometric.compat.utils.activityView.a) helper.callbackRef.value;
                callback.b();
                DragEvent2 lastRequestedShowView = callback.b;
                Object[] args = {"BiometricPromptCompat.onCloseBiometric"};
                if (LogConfig.enabled) {
                    LogPrinter.print(1, "BiometricLogging", args);
                }
                ((PromptController) lastRequestedShowView.value).cancelAuthentication();
                return unit;
            }
            default:
                return new ActivityViewRenderer(helper.parentView, !dev.tornelor.common.misc.b.b() ? helper.fallbackView : noBackground, new ViewCleanupAction(helper, 3));
        }
    }
}
