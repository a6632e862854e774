/*
 * Releases a node's ripple view back to its host: D0 detaches the node's ripple, hides the view
 * mapped to it, drops both map entries linking node and view, and adds the view to the host's
 * pool.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HostRippleNode extends androidx.compose.material.ripple.b {
    public RippleHost host;
    public HostedRippleView activeRipple;

    public final void D0() {
        RippleHost host = this.host;
        // Without a host there is nothing to release, and activeRipple is left as it is.
        if (host != null) {
            this.activeRipple = null;
            Invalidator.invalidate(this);
            RippleMap rippleMap = host.rippleMap;
            HostedRippleView rippleHostView = (HostedRippleView)rippleMap.rippleByNode.get(this);
            // A node with no mapped view only clears its ripple and invalidates.
            if (rippleHostView != null) {
                rippleHostView.hideRipple();
                LinkedHashMap rippleByNode = rippleMap.rippleByNode;
                HostedRippleView mappedRipple = (HostedRippleView)rippleByNode.get(this);
                if (mappedRipple != null) {
                    HostRippleNode removedNode = (HostRippleNode)rippleMap.nodeByRipple.remove(mappedRipple);
                }

                rippleByNode.remove(this);
                host.ripplePool.add(rippleHostView);
            }
        }

    }

    public HostRippleNode(
            EventEmitter interactionSource,
            boolean bounded,
            float radius,
            AppComponents color,
            ApplyFoundSharedInfo rippleAlpha
    ) {
        super(
                interactionSource,
                bounded,
                radius,
                color,
                rippleAlpha
        );
    }

}
