/*
 * Disposal handle whose dispose undoes one of seven registrations, chosen by kind, using the two
 * objects it was built with. Kinds 0 and 1 unregister component callbacks from the application
 * context, 2 releases a source, 3 leaves a registry, 4 emits and clears a pending banner error, 5
 * drops a transition controller, and any other kind releases a shared view attachment.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SwitchRunnable4 implements DisposeHandle {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchRunnable4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Context) this.first).getApplicationContext().unregisterComponentCallbacks((ResourceCacheConfigListener) this.second);
                return;
            case 1:
                ((Context) this.first).getApplicationContext().unregisterComponentCallbacks((MemoryTrimCallbacks) this.second);
                return;
            case 2:
                SourceChoice sourceChoice = (SourceChoice) this.first;
                SourceReleasers sourceReleasers = (SourceReleasers) this.second;
                // The releaser chosen is the opposite of the side that is set: a non-null first
                // releases the second releaser, and a non-null second releases the first. With
                // neither set, throwIllegalState is called with "Unreachable".
                if (sourceChoice.first != null) {
                    sourceReleasers.second.release();
                } else if (sourceChoice.second != null) {
                    sourceReleasers.first.release();
                } else {
                    ThrowHelpers2.throwIllegalState("Unreachable");
                }
                return;
            case 3:
                ((StateHolder) this.first).registry.unregister(this.second);
                return;
            case 4:
                MutableState2 mutableState2 = (MutableState2) this.first;
                BannerError bannerError = (BannerError) mutableState2.getValue();
                // The pending error is emitted at most once, because it is cleared after the emit
                // attempt even when no emitter is set.
                if (bannerError != null) {
                    DelegatingWrapper3 delegatingWrapper3 = new DelegatingWrapper3(bannerError);
                    EventEmitter eventEmitter = (EventEmitter) this.second;
                    if (eventEmitter != null) {
                        eventEmitter.tryEmitEvent(delegatingWrapper3);
                    }
                    mutableState2.setValue(null);
                    return;
                }
                return;
            case 5:
                ((TransitionHost) this.first).controllers.remove((TransitionController) this.second);
                return;
            default:
                ViewAttachState viewAttachState = (ViewAttachState) this.first;
                View view = (View) this.second;
                // accessCount works as a reference count; with two holders, the first dispose
                // leaves 1 and keeps the listeners, and the second reaches 0 and removes all
                // three.
                int i = viewAttachState.accessCount - 1;
                viewAttachState.accessCount = i;
                if (i == 0) {
                    ViewCallbacks.setListener(view, null);
                    ViewUtils.setCallback(view, null);
                    view.removeOnAttachStateChangeListener(viewAttachState.attachListener);
                    return;
                }
                return;
        }
    }
}
