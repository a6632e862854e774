/*
 * An immutable value describing a WebView provider package by name, version code, update time and
 * version name. Equality and hashing cover all four fields, and a null versionName hashes as 0.
 * toString lists the fields in declaration order.
 */
package unnamed;

public final class WebViewProviderIdentity {
    public final String packageName;
    public final long versionCode;
    public final long lastUpdateTime;
    public final String versionName;

    public WebViewProviderIdentity(long versionCode, long lastUpdateTime, String packageName, String versionName) {
        // Rejects a null package name with a NullPointerException at construction; versionName may
        // be null.
        packageName.getClass();
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.lastUpdateTime = lastUpdateTime;
        this.versionName = versionName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewProviderIdentity)) {
            return false;
        }
        WebViewProviderIdentity webViewProviderIdentity = (WebViewProviderIdentity) o;
        // areEqual tolerates null, so two null versionNames compare equal.
        return (kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, webViewProviderIdentity.packageName) &&
                this.versionCode == webViewProviderIdentity.versionCode &&
                this.lastUpdateTime == webViewProviderIdentity.lastUpdateTime &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.versionName, webViewProviderIdentity.versionName));
    }

    @Override
    public final int hashCode() {
        // The usual 31 chain, ((name*31 + code)*31 + time)*31 + versionName hash, where
        // Long.hashCode folds each long's high and low 32 bits together by XOR.
        int result = this.packageName.hashCode() * 31;
        result = (result + Long.hashCode(this.versionCode)) * 31;
        result = (result + Long.hashCode(this.lastUpdateTime)) * 31;
        String str = this.versionName;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WebViewProviderIdentity(packageName=");
        builder.append(this.packageName);
        builder.append(", versionCode=");
        builder.append(this.versionCode);
        builder.append(", lastUpdateTime=");
        builder.append(this.lastUpdateTime);
        builder.append(", versionName=");
        builder.append(this.versionName);
        builder.append(")");
        return builder.toString();
    }
}
