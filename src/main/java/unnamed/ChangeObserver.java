/*
 * Applies a changed value in one of two ways. For kind 0 the value is a LifecycleOwner; when it is
 * non-null and the fragment shows a dialog, the fragment's view becomes the dialog's content. For
 * other kinds the value is a Pair of URL and decision. When that URL matches the web view's
 * origin, the pending SSL error is proceeded or cancelled, and the observer removes itself from
 * the decision LiveData.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import dialogmodels.SslErrorDialogViewModel;

import com.evvitia.roboform.web.WebPageCallbacks;
import com.evvitia.roboform.web.RFWebView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on kind: 0 treats target as a DialogFragment, and any other kind treats it as an
 * RFWebView.
 */
public final class ChangeObserver implements ChangeListener {
    public final int kind;
    public final Object target;

    public ChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.ChangeListener
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LifecycleOwner owner = (LifecycleOwner) obj;
                DialogFragment baseDialogFragment = (DialogFragment) this.target;
                // A null owner, or a fragment that does not show a dialog, leaves everything
                // unchanged.
                if (owner != null) {
                    if (baseDialogFragment.getShowsDialog()) {
                        View view = baseDialogFragment.getView();
                        // A view that already has a parent sits in a container, which a shown
                        // dialog does not allow, so that case takes the illegal-state path below.
                        if (view.getParent() == null) {
                            Dialog dialog = baseDialogFragment.getDialog();
                            if (dialog == null) {
                                return;
                            }
                            if (FragmentManager.isLoggingEnabled(3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialog);
                            }
                            dialog.setContentView(view);
                            return;
                        }
                        ThrowHelpers2.throwIllegalState("DialogFragment can not be attached to a container view");
                        return;
                    }
                    return;
                }
                return;
            default:
                Pair pair = (Pair) obj;
                Object first = pair.getFirst();
                RFWebView rFWebView = (RFWebView) this.target;
                // A null origin is compared as an empty string, so a pair whose first element is
                // null never matches.
                String str = rFWebView.getOriginUrl();
                if (str == null) {
                    str = "";
                }
                // Decisions for other URLs are ignored, and the observer stays registered.
                if (Intrinsics.areEqual(first, str)) {
                    boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
                    SslErrorHandler sslErrorHandler = rFWebView.sslErrorHandler;
                    if (booleanValue) {
                        if (sslErrorHandler != null) {
                            sslErrorHandler.proceed();
                        }
                    } else {
                        if (sslErrorHandler != null) {
                            sslErrorHandler.cancel();
                        }
                        // The page's progress ends with the cancelled load (RFWebView.cancelSslError).
                        WebPageCallbacks callbacks = rFWebView.getWebPageCallbacks();
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        // Drops remembered choices to proceed past SSL errors, so an earlier
                        // acceptance does not carry over.
                        rFWebView.clearSslPreferences();
                    }
                    SslErrorDialogViewModel viewModel = rFWebView.getSslErrorDialogViewModel();
                    // Removing itself after a matching decision means each registration handles
                    // only this one decision.
                    viewModel.getDecisionLiveData().removeObserver(this);
                }
                return;
        }
    }
}
