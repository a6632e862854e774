/*
 * Click handler for a card-scan fragment, with its behaviour chosen by action. Action 0 disables
 * the clicked view, fades out the fragment's manual button and calls w(2) on the listener; any
 * other action calls w(1) and then triggers back navigation on the host activity.
 */
package unnamed;

import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import lens24.ui.ScanCardActivity;

public final class ScanCardClickListener implements View.OnClickListener {
    public final int action;
    public final ScanCardFragment2 fragment;

    public ScanCardClickListener(ScanCardFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ScanCardFragment2 scanCardFragment2 = this.fragment;
        switch (i) {
            case 0:
                // Disabling the view before anything else means later clicks on it do nothing,
                // even when there is no listener.
                if (view.isEnabled()) {
                    view.setEnabled(false);
                    if (scanCardFragment2.listener != null) {
                        View view2 = scanCardFragment2.manualButton;
                        Transition duration = new Fade().setDuration(900);
                        duration.addTarget(view2);
                        // The transition starts on the parent before the visibility change, so
                        // that hiding the button is animated as a 900 ms fade.
                        TransitionManager.beginDelayedTransition((ViewGroup) view2.getParent(), duration);
                        // 8 is View.GONE, so the button also stops taking up layout space.
                        view2.setVisibility(8);
                        ((ScanCardActivity) scanCardFragment2.listener).w(2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The listener is cast to ScanCardActivity, so it must be that type or the cast
                // throws.
                CardScanListener listener = scanCardFragment2.listener;
                if (listener != null) {
                    ((ScanCardActivity) listener).w(1);
                }
                // Runs whether or not a listener is set.
                scanCardFragment2.requireHostActivity().onBackPressed();
                return;
        }
    }
}
