package unnamed;

public final class Suggestion extends SuggestionItem {
    public final String title;
    public final String url;

    public Suggestion(String title2, String url2) {
        this.title = title2;
        this.url = url2;
    }

    @Override
    public final int hashCode() {
        return (this.title.hashCode() * 31) + this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("Suggestion(title=", this.title, ", url=", this.url, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Suggestion)) {
            return false;
        }
        Suggestion suggestion = (Suggestion) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, suggestion.title) || !this.url.equals(suggestion.url)) {
            return false;
        }
        return true;
    }
}
