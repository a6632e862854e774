package unnamed;

/**
 * One change an IdentityEditor records, applied to the open identity (by its native reference)
 * when the editor saves, in recorded order.
 */
public interface FieldSaverBase {
    void apply(long identityId);
}
