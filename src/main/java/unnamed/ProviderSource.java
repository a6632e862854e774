/*
 * Interface that exposes two providers: a primary SavedStateOwner and a SecondaryProvider.
 */
package unnamed;

public interface ProviderSource {
    SavedStateOwner getPrimary();

    SecondaryProvider getSecondary();
}
