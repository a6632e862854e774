package unnamed;

/**
 * Base of the navigation events a tab posts for its host view model to route (copy a URL, log in
 * on a page ...); the receiver tells them apart by their class.
 */
public abstract class UiEvent {
}
