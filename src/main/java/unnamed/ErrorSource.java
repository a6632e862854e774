package unnamed;

public final class ErrorSource {
    public final int code;

    public ErrorSource(int i) {
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ErrorSource) || this.code != ((ErrorSource) obj).code) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        String str;
        int i = this.code;
        if (i == 1) {
            str = "Touch";
        } else if (i == 2) {
            str = "Keyboard";
        } else {
            str = "Error";
        }
        return str;
    }
}
