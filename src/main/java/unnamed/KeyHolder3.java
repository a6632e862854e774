/*
 * Equality and hashing follow key alone; a null key makes hashCode, and equals against a distinct
 * holder, throw.
 */
package unnamed;

public final class KeyHolder3
{
    public MediaControllerKey key;
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof KeyHolder3 && this.key.equals(((KeyHolder3)o).key));
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
