package unnamed;

/**
 * Looks up services by class. isRegistered lets a caller check for a type before resolving it.
 */
public interface ServiceResolver {
    ResolvedService resolve(Class serviceType);
    boolean isRegistered(Class serviceType);
}
