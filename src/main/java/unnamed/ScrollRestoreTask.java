package unnamed;

/**
 * Posted by EditTextScrollSlider.restoreScrollPosition to apply a restored position once more after
 * the next layout pass; a newer restore or a user drag bumps scrollSequence, and a task whose
 * sequence is no longer current does nothing.
 */
public final class ScrollRestoreTask implements Runnable {
    public final EditTextScrollSlider target;
    public final int sequence;
    public final int textScrollY;
    public final int containerScrollY;

    public ScrollRestoreTask(EditTextScrollSlider target, int sequence, int textScrollY, int containerScrollY) {
        this.target = target;
        this.sequence = sequence;
        this.textScrollY = textScrollY;
        this.containerScrollY = containerScrollY;
    }

    @Override
    public void run() {
        EditTextScrollSlider slider = target;
        if (slider.scrollSequence != sequence) return;
        slider.pendingScrollTask = null;
        slider.scrollView.scrollTo(0, containerScrollY);
        int scrollY = kotlin.ranges.RangesKt.coerceIn(textScrollY, 0, slider.getMaxScrollOffset());
        slider.editText.scrollTo(0, scrollY);
        slider.updateSlider(scrollY);
    }
}
