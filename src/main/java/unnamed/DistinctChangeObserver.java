package unnamed;

public final class DistinctChangeObserver implements ChangeListener {
    public final MutableEntryList source;
    public final ChangeListener delegate;
    public int lastValue;

    public DistinctChangeObserver(final MutableEntryList source,
                                  final ChangeListener delegate) {
        this.delegate = delegate;
        this.source = source;
        // Starting at -1 lets the first change through unless source.g is also -1.
        lastValue = -1;
    }

    // Forwards a change only when the source's counter moved since the last one.
    @Override
    public final void onChanged(final Object value) {
        if (lastValue != source.g) {
            lastValue = source.g;
            delegate.onChanged(value);
        }
    }
}
