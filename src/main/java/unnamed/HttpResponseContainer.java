/*
 * Value pair of a response object and the type it was expected to have, with equality, hashing and
 * printing over both fields.
 */
package unnamed;

public final class HttpResponseContainer {

    public final ResponseTypeInfo expectedType;

    public final Object response;

    public HttpResponseContainer(ResponseTypeInfo expectedType, Object response) {
        this.expectedType = expectedType;
        this.response = response;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpResponseContainer)) return false;

        HttpResponseContainer ma = (HttpResponseContainer) o;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expectedType, ma.expectedType)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.response, ma.response);
    }

    /**
     * Requires both fields to be non-null, unlike equals, which uses null-safe areEqual. The
     * result is 31 times the type's hash plus the response's hash.
     */
    @Override
    public final int hashCode() {
        int result;

        result = this.expectedType.hashCode();
        result = result * 31;

        result = result + this.response.hashCode();

        return result;
    }

    /**
     * Prints, for example, HttpResponseContainer(expectedType=T, response=R), using each field's
     * toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("HttpResponseContainer(expectedType=");
        sb.append(this.expectedType);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(')');

        return sb.toString();
    }
}
