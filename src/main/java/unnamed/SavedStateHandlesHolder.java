package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateHandlesHolder implements SavedStateProvider {
    public final ReadyValue handlesProvider;
    public final PointerInputEvent owner;
    public boolean restored;
    public Bundle savedState;

    public SavedStateHandlesHolder(PointerInputEvent pointerInputEvent, ViewModelFactory viewModelFactory) {
        pointerInputEvent.getClass();
        this.owner = pointerInputEvent;
        this.handlesProvider = kotlin.LazyKt.lazy(new SwitchInvoker2(0, viewModelFactory));
    }

    @Override
    public final Bundle saveState() {
        Bundle result = BundleBuilder.bundleOf(new Pair[0]);
        Bundle bundle = this.savedState;
        if (bundle != null) {
            result.putAll(bundle);
        }
        OrderedEntryMap orderedEntryMap = (OrderedEntryMap) this.handlesProvider.getValue();
        for (Map.Entry entry : (Set<Map.Entry>) orderedEntryMap.entries.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((BundleSource) ((ValueHolder7) entry.getValue()).value.stateSource).toBundle();
            if (!handleState.isEmpty()) {
                key.getClass();
                result.putBundle(key, handleState);
            }
        }
        this.restored = false;
        return result;
    }

    public final void restoreState() {
        if (!this.restored) {
            Bundle restoredState = this.owner.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle result = BundleBuilder.bundleOf(new Pair[0]);
            Bundle bundle = this.savedState;
            if (bundle != null) {
                result.putAll(bundle);
            }
            if (restoredState != null) {
                result.putAll(restoredState);
            }
            this.savedState = result;
            this.restored = true;
            OrderedEntryMap orderedEntryMap = (OrderedEntryMap) this.handlesProvider.getValue();
        }
    }
}
