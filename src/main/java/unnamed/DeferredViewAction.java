/*
 * Runs one of two deferred actions on a collapsing-screen binding, chosen by type. Type 0 raises
 * the primary FAB and relays it out, and any other type scrolls the scroll view fully.
 */
package unnamed;

public final class DeferredViewAction implements Runnable {
    public final int type;
    public final CollapsingScreenBinding binding;

    public DeferredViewAction(CollapsingScreenBinding collapsingScreenBinding, int i) {
        this.type = i;
        this.binding = collapsingScreenBinding;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.binding.primaryFab.bringToFront();
                this.binding.primaryFab.requestLayout();
                return;
            default:
                // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom.
                this.binding.scrollView.fullScroll(130);
                return;
        }
    }
}
