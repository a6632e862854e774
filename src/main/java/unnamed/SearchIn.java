/*
 * Value class that pairs a title with a list of types, with equality, hashing and a string form
 * based on both fields.
 */
package unnamed;

public final class SearchIn {
    public final String title;
    public final java.util.List types;

    public SearchIn(String title, java.util.List types) {
        // A null list throws NullPointerException at construction; the title is not checked.
        types.getClass();
        this.title = title;
        this.types = types;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchIn)) {
            return false;
        }
        SearchIn searchIn = (SearchIn) obj;
        // Lists compare by content, so two instances with equal titles and equal type lists are
        // equal.
        return this.title.equals(searchIn.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.types, searchIn.types);
    }

    @Override
    public final int hashCode() {
        // Computes title hash * 31 + types hash, using the same fields equals compares, so equal
        // instances hash alike.
        return this.types.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SearchIn(title=" + this.title + ", types=" + this.types + ")";
    }
}
