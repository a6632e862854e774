/*
 * Immutable pair of an email and a note with value equality, matching hash and a readable text
 * form.
 */
package unnamed;

public final class InitData {
    public final String email;
    public final String note;

    public InitData(String email, String note) {
        // getClass() throws NullPointerException for a null argument before any field is set,
        // which lets hashCode use both fields without null checks.
        email.getClass();
        note.getClass();
        this.email = email;
        this.note = note;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InitData)) {
            return false;
        }
        InitData other = (InitData) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.note, other.note)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.email.hashCode();
        // Uses the usual 31 multiplier over both fields, so instances that are equal by equals
        // always get equal hashes.
        result = result * 31 + this.note.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as InitData(email=e, note=n).
        StringBuilder sb = new StringBuilder("InitData(email=");
        sb.append(this.email);
        sb.append(", note=");
        sb.append(this.note);
        sb.append(")");
        return sb.toString();
    }
}
