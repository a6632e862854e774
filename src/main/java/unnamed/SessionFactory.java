/*
 * Factory that creates a NodeListener for an EventEmitter and redeclares hashCode as part of its
 * contract.
 */
package unnamed;

public interface SessionFactory
{
    NodeListener create(EventEmitter p0);

    @Override
    int hashCode();
}
