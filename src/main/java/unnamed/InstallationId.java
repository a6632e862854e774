package unnamed;

public final class InstallationId {
    public final String fid;
    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final String toString() {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ')';
    }

    @Override
    public final int hashCode() {
        String str = this.fid;
        int result = ((str == null ? 0 : str.hashCode()) * 31);
        String str2 = this.authToken;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstallationId)) {
            return false;
        }
        InstallationId installationId = (InstallationId) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fid, installationId.fid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authToken, installationId.authToken)) {
            return false;
        }
        return true;
    }
}
