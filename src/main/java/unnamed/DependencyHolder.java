/*
 * Bundles a config holder, repository, client and scheduler with three LazyProvider wrappers, each
 * built around a factory that takes the same SectionIndex. The wrappers are created in the
 * constructor, so the index must be ready then.
 */
package unnamed;

public final class DependencyHolder {
    public final Holder config;
    public final AppComponent repository;
    public final BridgeMessageHandler client;
    public final WorkScheduler scheduler;
    public final CompositeMarkerInterface lazyFirst;
    public final CompositeMarkerInterface lazySecond;
    public final CompositeMarkerInterface lazyThird;

    public DependencyHolder(
            Holder config,
            AppComponent repository,
            BridgeMessageHandler client,
            WorkScheduler scheduler,
            SectionIndex index) {
        this.config = config;
        this.repository = repository;
        this.client = client;
        this.scheduler = scheduler;
        this.lazyFirst = LazyProvider.of(new ObjectBridge(9, index));
        this.lazySecond = LazyProvider.of(new SectionLoader(9, index));
        // The third factory also receives config.second cast to CompositeMarkerInterface; the cast
        // throws if that field holds any other type.
        CompositeMarkerInterface lazyVar = (CompositeMarkerInterface) config.second;
        this.lazyThird = LazyProvider.of(new MultiRoleAdapter(0, index, lazyVar));
    }
}
