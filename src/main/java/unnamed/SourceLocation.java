/*
 * Mutable holder of an int location, where Integer.MIN_VALUE means there is no location.
 */
package unnamed;

public final class SourceLocation {

    /**
     * The field is public and mutable; setting it to Integer.MIN_VALUE makes hasLocation return
     * false.
     */
    public int location;

    public SourceLocation(int location) {
        this.location = location;
    }

    public final boolean hasLocation() {
        return location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append("{ location = ");
        return HashUtils2.appendFields(builder, this.location, " }").toString();
    }
}
