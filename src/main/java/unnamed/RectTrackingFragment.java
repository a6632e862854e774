/*
 * Lets a modifier node report its layout rectangle through a RectTracker. onStart makes this node
 * the tracker's active fragment and registers with the owner's RectManager when the tracker
 * already has a listener. registerRect adds an AnimationTarget for the owner node's id to the
 * frame clock map, chaining it after any existing targets for that id. onStop detaches that target
 * and clears the tracker's reference only if it still points here.
 */
package unnamed;

public final class RectTrackingFragment extends ModifierNode {
    public final RectTracker tracker;
    public AnimationTarget registration;

    public RectTrackingFragment(RectTracker rectTracker) {
        this.tracker = rectTracker;
    }

    @Override
    public final void onStart() {
        RectTracker rectTracker = this.tracker;
        rectTracker.activeFragment = this;
        if (rectTracker.rectListener != null) {
            registerRect();
        }
    }

    @Override
    public final void onStop() {
        RectTracker rectTracker = this.tracker;
        // A newer fragment may already have replaced this one in the tracker, so only its own
        // reference is cleared.
        if (rectTracker.activeFragment == this) {
            rectTracker.activeFragment = null;
        }
        AnimationTarget animationTarget = this.registration;
        if (animationTarget != null) {
            animationTarget.detach();
        }
        this.registration = null;
    }

    public final void registerRect() {
        // The dispatcher wraps this fragment and the tracker, and it becomes the callback of the
        // new target.
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(9, this, this.tracker);
        androidx.compose.ui.node.g ownerNode = NodeTraversal.ownerOf(this);
        int i = ownerNode.s;
        androidx.compose.ui.spatial.RectManager rectManager = ((androidx.compose.ui.platform.c) OwnerResolver.resolve(ownerNode)).getRectManager();
        AnimationDriver animationDriver = rectManager.b;
        animationDriver.getClass();
        FrameClock frameClock = animationDriver.clock;
        AnimationTarget animationTarget = new AnimationTarget(animationDriver, i, this, lambdaDispatcher);
        // The map holds one chain head per owner id. A new target becomes the head, or is linked
        // after the last existing target.
        Object objPut = frameClock.get(i);
        if (objPut == null) {
            frameClock.put(i, animationTarget);
            objPut = animationTarget;
        }
        AnimationTarget animationTarget2 = (AnimationTarget) objPut;
        if (animationTarget2 != animationTarget) {
            // Append the new registration to the end of the chain for this id
            while (true) {
                AnimationTarget animationTarget3 = animationTarget2.next;
                if (animationTarget3 == null) {
                    break;
                } else {
                    animationTarget2 = animationTarget3;
                }
            }
            animationTarget2.next = animationTarget;
        }
        if (NodeTraversal.ownerOf(this.owner).n0) {
            rectManager.a.n(i, true);
        }
        // The manager is flagged and j is called after each registration.
        rectManager.d = true;
        rectManager.j();
        // Kept so onStop can detach exactly this target from the chain.
        this.registration = animationTarget;
    }
}
