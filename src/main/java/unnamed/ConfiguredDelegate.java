/*
 * Wraps a DisplayInfoProvider, handing it both to the superclass and to its own field, and
 * forwards bounds, implementation, active state and accept calls straight to it. The constructor
 * also queries the options object, calling y() and reading two Boolean options with FALSE as the
 * default.
 */
package unnamed;

public final class ConfiguredDelegate extends DelegatingWrapper2 {
    public final DisplayInfoProvider implementation;
    public final wn0 options;

    public ConfiguredDelegate(DisplayInfoProvider displayInfoProvider, wn0 requestOptions) {
        super(displayInfoProvider);
        this.implementation = displayInfoProvider;
        this.options = requestOptions;
        requestOptions.y();
        ((Boolean) requestOptions.b(wn0.g, Boolean.FALSE)).booleanValue();
        ((Boolean) requestOptions.b(wn0.h, Boolean.FALSE)).booleanValue();
    }

    @Override
    public final MutableEntryList getBounds() {
        return this.implementation.getBounds();
    }

    @Override
    public final DisplayInfoProvider getImplementation() {
        return this.implementation;
    }

    @Override
    public final boolean isActive() {
        return this.implementation.isActive();
    }

    @Override
    public final boolean accept(TaggedWrapper taggedWrapper) {
        return this.implementation.accept(taggedWrapper);
    }
}
