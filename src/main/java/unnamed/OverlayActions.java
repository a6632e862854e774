package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class OverlayActions implements NullaryFunction {
    public final int kind;
    public final OverlayHost owner;

    public OverlayActions(OverlayHost overlayHost, int i) {
        this.kind = i;
        this.owner = overlayHost;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        OverlayHost host = this.owner;
        switch (this.kind) {
            case 0:
                host.refresh();
                break;
            case 1:
                if (dev.tornelor.common.misc.b.b()) {
                    View view = host.contentView;
                    if (view != null) {
                        ViewHelper.update(view);
                        break;
                    }
                }
                break;
            case 2:
                View view2 = host.overlayView;
                ViewGroup viewGroup = host.parent;
                if (view2 != null) {
                    viewGroup.removeView(view2);
                    view2.setBackground(null);
                }
                View findViewWithTag = viewGroup.findViewWithTag(OverlayHost.class.getName());
                if (findViewWithTag != null) {
                    viewGroup.removeView(findViewWithTag);
                    break;
                }
                break;
            case 3:
                View view3 = host.contentView;
                if (view3 != null) {
                    view3.invalidate();
                }
                host.parent.invalidate();
                break;
            default:
                return new OverlayRenderer(host.parent, !dev.tornelor.common.misc.b.b() ? host.source : null, new OverlayActions(host, 0));
        }
        return unit;
    }
}
