/*
 * Text annotation carrying one string; it equals another StringAnnotation that has an equal value.
 */
package unnamed;

public final class StringAnnotation implements TextAnnotation {


    public final String value;

    /**
     * Creates an annotation.
     *
     * @param value The string value.
     */
    public StringAnnotation(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringAnnotation) {
            // value must be non-null, since equals and hashCode dereference it; toString renders
            // it as StringAnnotation(value=...).
            return value.equals(((StringAnnotation) o).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("StringAnnotation(value=", value, ')');
    }
}
