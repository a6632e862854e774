/*
 * Deferred action over one long value, where kind picks what invoke does. Kind 0 checks whether
 * the active prompt session has this id; 1 resets prompt hosts created before the value; 2 returns
 * the value boxed; 3 builds an excluded-tab fragment with the value as its tab id; any other kind
 * stores an expiry timestamp that many milliseconds ahead of now.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.evvitia.roboform.tools.securecenter.ui.excluded.SecurityCenterExcludedTabFragment;

import java.util.ArrayList;

public final class DeferredAction2 implements ValueFactory {
    public final int kind;
    public final long value;

    /**
     * The constructor takes the value first and the kind second, the opposite of the field order.
     */
    public DeferredAction2(long j, int i) {
        this.kind = i;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        long j = this.value;
        switch (i) {
            case 0:
                // True only when activeId equals the value and active is set.
                return PromptSession.activeId.get() == j && PromptSession.active.get();
            case 1: {
                // Filters a copy of instances; only hosts with createdAt strictly below the value
                // are reset, so a value of 100 resets a host created at 99 but not one created at
                // 100.
                Iterable iterable = (Iterable) kotlin.collections.CollectionsKt.toList(BiometricPromptHost.instances);
                ArrayList list = new ArrayList<>();
                for (Object item : iterable) {
                    if (((BiometricPromptHost) item).createdAt < j) {
                        list.add(item);
                    }
                }
                for (BiometricPromptHost host : (ArrayList<BiometricPromptHost>) list) {
                    host.reset();
                }
                return unit;
            }
            case 2:
                return Long.valueOf(j);
            case 3:
                SecurityCenterExcludedTabFragment securityCenterExcludedTabFragment = new SecurityCenterExcludedTabFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("tab_id_bundle", j);
                securityCenterExcludedTabFragment.setArguments(bundle);
                return securityCenterExcludedTabFragment;
            default:
                SharedPreferences.Editor editorEdit = PreferencesProvider.getCachedPreferences("tf_storage_v2").edit();
                // The value is an offset from now in milliseconds: 5000 at a current time of
                // 1,000,000 stores 1,005,000.
                editorEdit.putLong("error_active_until_timestamp", System.currentTimeMillis() + j);
                editorEdit.apply();
                return unit;
        }
    }
}
