/*
 * Applies a collapse or expand event, delivered as a Unit, to an RFButtonExternalView. Type 0 only
 * records the collapsed state. Any other type records expansion and puts a cross icon on the
 * overlay's start button if an overlay exists. It then wires up the expand delegate and has the
 * view's manager show it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.evvitia.roboform.rf_access.view.RFButtonExternalView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExpandCollapseListener implements Callback4 {
    /**
     * 0 collapses; any other value expands.
     */
    public final int type;
    public final RFButtonExternalView view;

    public ExpandCollapseListener(RFButtonExternalView rFButtonExternalView, int type) {
        this.type = type;
        this.view = rFButtonExternalView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            // Collapse changes only the state field; nothing on screen is touched here.
            case 0:
                ((kotlin.Unit) obj).getClass();
                this.view.state = RFButtonExternalView.State.COLLAPSE;
                break;
            default:
                ((kotlin.Unit) obj).getClass();
                RFButtonExternalView rFButtonExternalView = this.view;
                rFButtonExternalView.state = RFButtonExternalView.State.EXPAND;
                View contentView = rFButtonExternalView.overlayView;
                if (contentView != null) {
                    View findViewById = contentView.findViewById(ViewIds2.start);
                    // Throws if the overlay has no view with that id, before the cast is
                    // attempted.
                    findViewById.getClass();
                    AppCompatImageButton button = (AppCompatImageButton) findViewById;
                    int iconRes = DrawableResources.ic_cross;
                    Context context = button.getContext();
                    context.getClass();
                    android.graphics.drawable.Drawable drawable = null;
                    try {
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes);
                    } catch (Resources.NotFoundException e) {
                        // a missing icon leaves the button without an image
                    }
                    // A null drawable from a missing icon clears the button's image rather than
                    // keeping the old one.
                    button.setImageDrawable(drawable);
                }
                // The delegate gets its parent and is registered as a listener before the manager
                // attaches it. It is added only if absent, so repeated expands register it once.
                OverlayView expandDelegate = rFButtonExternalView.expandDelegate;
                if (expandDelegate != null) {
                    expandDelegate.parentOverlay = rFButtonExternalView;
                    CopyOnWriteArrayList listeners = rFButtonExternalView.listeners;
                    if (listeners != null) {
                        listeners.addIfAbsent(expandDelegate);
                    }
                }
                // Showing needs both a delegate and a manager; if either is null the view stays
                // marked expanded with nothing shown.
                OverlayView expandDelegate2 = rFButtonExternalView.expandDelegate;
                if (expandDelegate2 != null) {
                    ExternalViewManager manager = rFButtonExternalView.manager;
                    if (manager != null) {
                        manager.showView(expandDelegate2);
                    }
                }
                break;
        }
        // Both branches return Unit, since the callback's result carries no value.
        return kotlin.Unit.INSTANCE;
    }
}
