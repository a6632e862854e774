package unnamed;

/**
 * IdentityGroupType's companion; its lookup (fromValue) stands in the enum itself.
 */
public final class IdentityGroupTypeLookup {
}
