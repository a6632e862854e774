/*
 * Abstract fragment base that requires onRecryptReady and logs under the tag
 * "BaseRecryptFragment".
 */
package unnamed;

import com.evvitia.roboform.uielements.BaseFragment;

public abstract class BaseRecryptFragment extends BaseFragment {

    /**
     * Throws UninitializedPropertyAccessException naming mRecryptActivity on every call, so it
     * never returns.
     */
    public static void requireRecryptActivity() {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRecryptActivity");
        throw null;
    }

    @Override
    public String getLogTag() {
        return "BaseRecryptFragment";
    }

    public abstract void onRecryptReady();
}
