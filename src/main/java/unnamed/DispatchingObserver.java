/*
 * Change listener whose behaviour is fixed by the kind each constructor sets, with target and
 * state holding that kind's data. Kinds 0, 1, 2, 3 and 5 keep a runnable in state and, for each
 * non-null Activity, pass it to a.d and then, with 250, to a.c. Kind 4 waits for a finished
 * Resource, stops observing the adapter in target and resumes the continuation in state with the
 * loaded list. Kind 6 forwards changes to a binding held only weakly through a WeakCleanupRef, and
 * replaceSource moves that observation between lifecycle providers.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evvitia.lib_util.model.Status;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.EmptyList;

public final class DispatchingObserver implements ChangeListener {
    /**
     * Only the WeakCleanupRef constructor sets 6, which reaches the default branch.
     */
    public final int kind;
    /**
     * Is the observer itself for the runnable kinds, the adapter to detach from for kind 4, and
     * the WeakCleanupRef for kind 6.
     */
    public final Object target;
    /**
     * Holds the runnable or continuation for kinds 0 to 5. For kind 6 it starts null, and
     * replaceSource later stores a weak reference to the current lifecycle provider.
     */
    public Object state;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Activity activity = (Activity) obj;
                DispatchRunnable8 runnable = (DispatchRunnable8) this.state;
                // A null Activity is ignored, so the runnable is left alone.
                if (activity != null) {
                    dev.tornelor.common.misc.a.d(runnable);
                    dev.tornelor.common.misc.a.c(250L, runnable);
                    return;
                }
                return;
            case 1:
                Activity activity2 = (Activity) obj;
                DispatchRunnable runnable2 = (DispatchRunnable) this.state;
                if (activity2 != null) {
                    dev.tornelor.common.misc.a.d(runnable2);
                    dev.tornelor.common.misc.a.c(250L, runnable2);
                    return;
                }
                return;
            case 2:
                Activity activity3 = (Activity) obj;
                SwitchRunnable2 runnable3 = (SwitchRunnable2) this.state;
                if (activity3 != null) {
                    dev.tornelor.common.misc.a.d(runnable3);
                    dev.tornelor.common.misc.a.c(250L, runnable3);
                    return;
                }
                return;
            case 3:
                Activity activity4 = (Activity) obj;
                SwitchRunnable2 runnable4 = (SwitchRunnable2) this.state;
                if (activity4 != null) {
                    dev.tornelor.common.misc.a.d(runnable4);
                    dev.tornelor.common.misc.a.c(250L, runnable4);
                    return;
                }
                return;
            case 4:
                Resource resource = (Resource) obj;
                CancellableContinuation2 cancellableContinuation2 = (CancellableContinuation2) this.state;
                resource.getClass();
                Status status = resource.status;
                // Non-final statuses leave the observer registered and the continuation waiting.
                if (status == Status.SUCCESS || status == Status.ERROR) {
                    ((CompositeAdapter) obj2).removeObserver(this);
                    // If the continuation is no longer active, the result is dropped. The observer
                    // is already detached either way.
                    if (!cancellableContinuation2.isActive()) {
                        return;
                    }
                    List list = (List) resource.data;
                    // Null data resumes with an empty list rather than null.
                    cancellableContinuation2.resumeWith(list == null ? EmptyList.INSTANCE : list);
                    return;
                }
                return;
            case 5:
                Activity activity5 = (Activity) obj;
                DispatchRunnable3 runnable5 = (DispatchRunnable3) this.state;
                if (activity5 != null) {
                    dev.tornelor.common.misc.a.d(runnable5);
                    dev.tornelor.common.misc.a.c(250L, runnable5);
                    return;
                }
                return;
            default:
                WeakCleanupRef weakCleanupRef = (WeakCleanupRef) obj2;
                ViewDataBinding2 viewDataBinding2 = (ViewDataBinding2) weakCleanupRef.get();
                // The binding was collected, so the reference unregisters itself and the change is
                // dropped.
                if (viewDataBinding2 == null) {
                    weakCleanupRef.unregister();
                }
                if (viewDataBinding2 != null) {
                    int i3 = weakCleanupRef.fieldId;
                    Object obj3 = weakCleanupRef.observable;
                    // No rebind while the binding is still registering observers, or when
                    // onFieldChange for this fieldId reports no change worth rebinding.
                    if (viewDataBinding2.registeringObserver || !viewDataBinding2.onFieldChange(i3, 0, obj3)) {
                        return;
                    }
                    viewDataBinding2.scheduleRebind();
                    return;
                }
                return;
        }
    }

    public DispatchingObserver(ViewDataBinding2 viewDataBinding2, int i, ReferenceQueue referenceQueue) {
        this.kind = 6;
        this.state = null;
        // The WeakCleanupRef receives this observer while it is still being constructed. Kind and
        // state are already assigned by then.
        this.target = new WeakCleanupRef(viewDataBinding2, i, this, referenceQueue);
    }

    public DispatchingObserver(Intent intent, LambdaDispatcher lambdaDispatcher) {
        this.kind = 0;
        this.target = this;
        this.state = new DispatchRunnable8(this, intent, lambdaDispatcher, 10);
    }

    public DispatchingObserver(LambdaDispatcher2 lambdaDispatcher2, Intent intent) {
        this.kind = 5;
        this.target = this;
        this.state = new DispatchRunnable3(this, lambdaDispatcher2, intent, 10);
    }

    public DispatchingObserver(PendingAction pendingAction) {
        this.kind = 1;
        this.target = this;
        this.state = new DispatchRunnable(16, this, pendingAction);
    }

    public DispatchingObserver(Runnable runnable) {
        this.kind = 3;
        this.target = this;
        this.state = new SwitchRunnable2(5, this, runnable);
    }

    public DispatchingObserver(DispatchRunnable8 dispatchRunnable8) {
        this.kind = 2;
        this.target = this;
        this.state = new SwitchRunnable2(2, this, dispatchRunnable8);
    }

    /**
     * The target is the observed adapter, not this, because kind 4 must remove itself from it on
     * completion.
     */
    public DispatchingObserver(ObjectWrapper2 objectWrapper2, CancellableContinuation2 cancellableContinuation2) {
        this.kind = 4;
        this.target = objectWrapper2;
        this.state = cancellableContinuation2;
    }

    /**
     * Valid only for kind 6, since it casts target to WeakCleanupRef and state to a WeakReference.
     * If the previous provider is still reachable, the observer is removed and then re-added under
     * the new provider. With no observable yet, only the stored provider changes.
     */
    public void replaceSource(LifecycleProvider lifecycleProvider) {
        Reference reference = (WeakReference) this.state;
        LifecycleProvider lifecycleProvider2 = reference == null ? null : (LifecycleProvider) reference.get();
        CompositeAdapter compositeAdapter = (CompositeAdapter) ((WeakCleanupRef) this.target).observable;
        if (compositeAdapter != null) {
            if (lifecycleProvider2 != null) {
                compositeAdapter.removeObserver(this);
            }
            if (lifecycleProvider != null) {
                compositeAdapter.observe(lifecycleProvider, this);
            }
        }
        // A null provider leaves the stored reference as it was.
        if (lifecycleProvider != null) {
            this.state = new WeakReference<>(lifecycleProvider);
        }
    }
}
