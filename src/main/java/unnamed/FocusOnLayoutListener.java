package unnamed;

import android.view.View;

/** Once the view has been laid out, hands its descendants a focus request; on a television, keeps focus inside it. */
public final class FocusOnLayoutListener implements View.OnLayoutChangeListener {

    public final View target;

    public FocusOnLayoutListener(View target) {
        this.target = target;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Removes itself first and so runs once.
        view.removeOnLayoutChangeListener(this);

        ViewFocusUtils.INSTANCE.forEachDescendant(target, new FocusRequest(target, 0));

        // Masking with 15 keeps the UI mode type; 4 is the television type, where focus
        // must stay inside the target.
        if ((target.getContext().getResources().getConfiguration().uiMode & 15) == 4) {
            ViewFocusUtils.INSTANCE.ensureFocusWithin(target);
        }
    }
}
