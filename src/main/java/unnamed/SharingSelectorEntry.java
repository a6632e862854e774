/*
 * Event value carrying the name and url for a sharing selector, with value-based equality over
 * both fields.
 */
package unnamed;

public final class SharingSelectorEntry extends DialogEvent {
    public final String name;
    public final String url;

    public SharingSelectorEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SharingSelectorEntry)) return false;
        return this.name.equals(((SharingSelectorEntry) obj).name) && this.url.equals(((SharingSelectorEntry) obj).url);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * name hash + url hash, which agrees with equals. A null name or url
        // throws NullPointerException here and in equals.
        return this.url.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("ShowSharingSelectorActivity(name=", this.name, ", url=", this.url, ")");
    }
}
