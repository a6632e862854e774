/*
 * Marker interface that extends CallableMember and adds no members.
 */
package unnamed;

public interface StateProvider2 extends CallableMember {}
