/*
 * ViewFinder that looks up views by id in a Fragment's current view; hasView reports true only
 * while the fragment's mView is set.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewFinder extends ViewFinder {
    public final Fragment fragment;

    @Override
    public final boolean hasView() {
        return this.fragment.mView != null;
    }

    @Override
    public final View findView(int id) {
        Fragment fragment = this.fragment;
        View view = fragment.mView;
        if (view != null) {
            return view.findViewById(id);
        }
        // With no view, the message goes to throwIllegalState; the null return is reached only if
        // that call returns.
        ThrowHelpers2.throwIllegalState(HashUtils2.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }

    public FragmentViewFinder(Fragment fragment) {
        super();
        this.fragment = fragment;
    }
}
