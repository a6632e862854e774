package unnamed;

/**
 * The wear listener service's settings holder; DataLayerListenerService keeps a reference and no
 * caller reads a member of it.
 */
public final class WearSettings {
}
