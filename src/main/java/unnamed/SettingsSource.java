/*
 * Marker interface that adds no members to PointerModifier.
 */
package unnamed;

public interface SettingsSource extends PointerModifier
{
}
