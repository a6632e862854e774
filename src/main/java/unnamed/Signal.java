/*
 * Immutable value that holds a name, a code and a numeric address, with equality, hashing and a
 * text form all built from those three fields.
 */
package unnamed;

public final class Signal extends SignalBase {
    public final String name;
    public final String code;
    public final long address;
    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SignalBase) {
            SignalBase signal = (SignalBase) obj;
            // Name and code are compared with equals, so a null name or code in this instance
            // throws NullPointerException.
            return this.name.equals(((Signal) signal).name) && this.code.equals(((Signal) signal).code) && this.address == ((Signal) signal).address;
        }
        return false;
    }

    public int hashCode() {
        // Each field's hash is mixed in turn by xor and multiplication by 1000003, and the long
        // address is folded to an int by xoring its high 32 bits into the low ones, so an address
        // of 5 contributes 5.
        return (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003 ^ ((int) (this.address ^ (this.address >>> 32)));
    }

    public String toString() {
        StringBuilder m = new StringBuilder("Signal{name=")
                           .append(this.name)
                           .append(", code=")
                           .append(this.code)
                           .append(", address=");

        // The address and the closing brace are handed to HashUtils2.appendFields rather than
        // appended here.
        return HashUtils2.appendFields(m, this.address, "}").toString();


    }
}
