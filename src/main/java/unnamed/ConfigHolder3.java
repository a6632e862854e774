/*
 * Mutable holder that pairs a Primary value with an AppHelperRoles value in two public fields.
 */
package unnamed;

public final class ConfigHolder3 {
    public Primary primary;
    public AppHelperRoles secondary;
}
