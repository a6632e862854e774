/*
 * An observer that reacts to activity changes for one of several targets, chosen by kind. For
 * kinds 0, 1 and the default, a null activity sets detached. A later non-null activity equal to
 * the target fragment's own activity then unregisters this observer and calls U0 on the fragment.
 * Kind 2 wraps an ObjectBridge whose target is a SignInHubActivity: any change sets that
 * activity's result from H0 and I0 and finishes it. The detached flag is the only state that
 * changes after construction.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class LiveDataObserver implements ChangeListener {
    public final Object target;
    public final int kind;

    /**
     * Set by a null activity. Only after that can a matching activity trigger the handoff, so a
     * first non-null value alone does nothing.
     */
    public boolean detached = false;

    /**
     * resultSource is not kept, and this constructor always sets kind 2.
     */
    public LiveDataObserver(ResultSource resultSource, ObjectBridge objectBridge) {
        kind = 2;
        target = objectBridge;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (Activity) object;
                dev.tornelor.biometric.compat.impl.credentials.a fragment = (dev.tornelor.biometric.compat.impl.credentials.a) target;

                // A null activity only marks detachment. A later activity equal to fragment.getActivity()
                // unregisters this observer before calling U0().
                if (activity == null) {
                    this.detached = true;
                } else if (this.detached && activity.equals(fragment.getActivity())) {
                    dev.tornelor.common.contextprovider.a.d.k(this);
                    fragment.U0();
                }

                return;
            }
            case 1: {
                Activity activity = (Activity) object;
                dev.tornelor.biometric.compat.impl.permissions.a fragment = (dev.tornelor.biometric.compat.impl.permissions.a) target;

                // Same handoff as kind 0, here with the permissions fragment as target.
                if (activity == null) {
                    this.detached = true;
                } else if (this.detached && activity.equals(fragment.getActivity())) {
                    dev.tornelor.common.contextprovider.a.d.k(this);
                    fragment.U0();
                }

                return;
            }
            case 2: {
                // Kind 2 ignores the changed value and never checks detached before finishing.
                this.detached = true;
                ObjectBridge objectBridge = (ObjectBridge) target;
                SignInHubActivity signInHubActivity = (SignInHubActivity) objectBridge.target;
                // The result is set before finish() so that the activity finishes with it.
                signInHubActivity.setResult(signInHubActivity.H0, signInHubActivity.I0);
                signInHubActivity.finish();

                return;
            }
            default: {
                Activity activity = (Activity) object;
                dev.tornelor.common.permissionui.notification.a fragment = (dev.tornelor.common.permissionui.notification.a) target;

                if (activity == null) {
                    this.detached = true;
                } else if (this.detached && activity.equals(fragment.getActivity())) {
                    dev.tornelor.common.contextprovider.a.d.k(this);
                    fragment.U0();
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 2 uses its bridge's text; the other kinds fall back to Object.toString.
        switch (this.kind) {
            case 2: {
                return ((ObjectBridge) target).toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * kind must match the fragment's concrete class, because onChanged casts target to a different
     * fragment type for 0, 1 and the default. A mismatch throws ClassCastException on the first
     * change.
     */
    public LiveDataObserver(int kind, androidx.fragment.app.Fragment dialogFragment) {
        this.kind = kind;
        target = dialogFragment;
    }
}
