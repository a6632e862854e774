/*
 * Final subclass of qm that adds no members and only inherits qm's behavior.
 */
package unnamed;

public final class EmptySubclass extends qm {}
