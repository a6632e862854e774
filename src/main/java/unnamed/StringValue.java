/*
 * Script value holding a string, ordered first by type code against other values and then among
 * strings by length and text. equals and hashCode are built from the same text, and hashCode also
 * uses the type code.
 */
package unnamed;

import java.util.Arrays;

public final class StringValue extends NumericValue {
    public final String text;

    public StringValue(final String text) {
        this.text = text;
    }

    @Override
    public final int getTypeCode() {
        return typeCode((byte) 96);
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException if other is not a NumericValue.
        NumericValue otherValue = (NumericValue) other;
        int thatTypeCode = otherValue.getTypeCode();
        int thisTypeCode = typeCode((byte) 96);
        // Different type codes decide the order before any text is looked at.
        if (thisTypeCode != thatTypeCode) {
            return thisTypeCode - otherValue.getTypeCode();
        }

        String otherText = ((StringValue) otherValue).text;
        // Shorter strings sort first whatever their characters, so "b" comes before "aa"; only
        // equal lengths fall back to String.compareTo.
        if (otherText.length() != this.text.length()) {
            return this.text.length() - otherText.length();
        } else {
            return this.text.compareTo(otherText);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o == null || o.getClass() != StringValue.class)) {
            StringValue stringValue = (StringValue) o;
            return this.text.equals(stringValue.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(typeCode((byte) 96)), this.text});
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("\""), this.text, "\"").toString();
    }
}
