/*
 * Final StringValue subclass that adds nothing; its constructor only forwards the value.
 */
package unnamed;

public final class StringValue2 extends StringValue {
    public StringValue2(String value) {
        super(value);
    }
}
