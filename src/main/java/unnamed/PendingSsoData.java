package unnamed;

/** An SSO redirect that arrived before the login screen could take it; handed on once. */
public final class PendingSsoData {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
