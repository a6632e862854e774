package unnamed;

public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String str, String str2) {
        str.getClass();
        this.name = str;
        this.value = str2;
    }
}
