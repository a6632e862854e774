/*
 * When restoreState runs, it performs three steps on the fragment in a fixed order. It calls
 * c1.I(), then FragmentHelper.attach, then c1.J. c1.J receives the nested "registryState" bundle
 * from s_2, or null when s_2 is absent.
 */
package unnamed;

import android.os.Bundle;

public final class FragmentStateRestorer extends StateRestorerBase {
    public final androidx.fragment.app.Fragment fragment;

    public FragmentStateRestorer(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void restoreState() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        fragment.c1.I();
        FragmentHelper.attach(fragment);
        Bundle bundle = fragment.s_2;
        if (bundle != null) {
            bundle = bundle.getBundle("registryState");
        } else {
            bundle = null;
        }
        fragment.c1.J(bundle);
    }
}
