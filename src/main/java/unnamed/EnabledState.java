/*
 * A BaseState built from a selected-item LiveData and a keyed site source that always reports
 * itself enabled.
 */
package unnamed;

public final class EnabledState extends BaseState {
    public EnabledState(androidx.lifecycle.LiveData liveSelectedItem, KeyedSource sites) {
        super(liveSelectedItem, sites);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
