package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the app's data-binding classes (a ViewDataBinding): the constructor order they use,
 * the names under which they map their views, and LiveData fields that rebind on change.
 */
public abstract class ViewDataBinding2 extends ViewDataBinding {

    private final SparseArray<Registration> registrations = new SparseArray<>();

    protected ViewDataBinding2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    protected static Object[] n(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    protected static Object[] mapViews(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    protected static Object[] collectViews(View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    /** Queues a rebind as ViewDataBinding does, for subclasses that override requestRebind. */
    protected void scheduleRebind() {
        super.requestRebind();
    }

    /** Runs an included binding's pending bindings as part of its parent's. */
    public void executeBindingsInternal() {
        executePendingBindings();
    }

    /**
     * Observes liveData in field slot localFieldId with the binding's lifecycle owner; a change
     * that onFieldChange accepts schedules a rebind. A new value for the slot replaces the old one.
     */
    protected boolean updateRegistration(int localFieldId, LiveData<?> liveData) {
        Registration old = registrations.get(localFieldId);
        if (old != null) {
            if (old.liveData == liveData) {
                return false;
            }
            old.liveData.removeObserver(old);
            registrations.remove(localFieldId);
        }
        if (liveData == null) {
            return old != null;
        }
        Registration registration = new Registration(localFieldId, liveData);
        registrations.put(localFieldId, registration);
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            liveData.observe(owner, registration);
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (int i = 0; i < registrations.size(); i++) {
            Registration registration = registrations.valueAt(i);
            registration.liveData.removeObserver(registration);
            if (lifecycleOwner != null) {
                registration.liveData.observe(lifecycleOwner, registration);
            }
        }
    }

    private final class Registration implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        Registration(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, 0, liveData)) {
                requestRebind();
            }
        }
    }
}
