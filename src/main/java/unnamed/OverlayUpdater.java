/*
 * Producer whose kind 0 keeps the fragment's ripple node in step with whether a MapState can be
 * found from its scope. When no state is found, it detaches and clears the node; an existing node
 * is left alone; otherwise it builds, attaches and stores a new one. Kind 0 returns
 * Completion.INSTANCE; any other kind returns NoResult.INSTANCE.
 */
package unnamed;

public final class OverlayUpdater implements Producer {
    public final int kind;
    public final MapFragment owner;

    public OverlayUpdater(MapFragment mapFragment, int kind) {
        this.kind = kind;
        this.owner = mapFragment;
    }

    @Override
    public final Object invoke() {
        Completion completion = Completion.INSTANCE;
        int currentKind = this.kind;
        MapFragment mapFragment = this.owner;
        switch (currentKind) {
            case 0:
                MapState mapState = (MapState) ScopeHelper.find(mapFragment, BorderDefaults.defaultCache);
                HostRippleNode hostRippleNode = mapFragment.rippleNode;
                if (mapState == null) {
                    if (hostRippleNode != null) {
                        mapFragment.detachRipple(hostRippleNode);
                    }
                    // Cleared even when no node was attached, so the field stays null until a
                    // state appears.
                    mapFragment.rippleNode = null;
                    break;
                } else if (hostRippleNode != null) {
                    break;
                } else {
                    OverlayCallback overlayCallback = new OverlayCallback(0, mapFragment);
                    // The updater handed to the new node uses kind 1, which takes the default
                    // branch.
                    OverlayUpdater overlayUpdater = new OverlayUpdater(mapFragment, 1);
                    RippleConfig rippleConfig = RippleDefaults.DEFAULT;
                    HostRippleNode hostRippleNode2 = new HostRippleNode(mapFragment.eventEmitter, mapFragment.rippleBounded, mapFragment.rippleRadius, overlayCallback, overlayUpdater);
                    mapFragment.attachRipple(hostRippleNode2);
                    mapFragment.rippleNode = hostRippleNode2;
                    break;
                }
            default:
                MapState mapState2 = (MapState) ScopeHelper.find(mapFragment, BorderDefaults.defaultCache);
                return NoResult.INSTANCE;
        }
        return completion;
    }
}
