/*
 * Immutable snapshot of a web view's URL, scroll position, X and Y scale, optional page scale, and
 * whether native state was preserved. Equality, hashing and the text form all use these six
 * values.
 */
package unnamed;

public final class WebViewRebuildState {
    public final String url;
    public final float scrollPosition;
    public final float scaleX;
    public final float scaleY;
    public final Integer pageScale;
    public final boolean nativeStatePreserved;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebViewRebuildState) {
                WebViewRebuildState webViewRebuildState = (WebViewRebuildState) obj;
                // The url is dereferenced directly, so a null url makes equals and hashCode throw
                // NullPointerException.
                if (this.url.equals(webViewRebuildState.url)) {
                    // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different
                    // from -0.0f.
                    if (Float.compare(this.scrollPosition, webViewRebuildState.scrollPosition) == 0) {
                        if (Float.compare(this.scaleX, webViewRebuildState.scaleX) == 0) {
                            // pageScale may be null, and areEqual treats two nulls as equal.
                            if (Float.compare(this.scaleY, webViewRebuildState.scaleY) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.pageScale, webViewRebuildState.pageScale) && this.nativeStatePreserved == webViewRebuildState.nativeStatePreserved) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int a = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.url.hashCode() * 31, this.scrollPosition, 31), this.scaleX, 31), this.scaleY, 31);
        Integer num = this.pageScale;
        // A null pageScale contributes 0, and the flag's Boolean hash, 1231 or 1237, is added last
        // after a final multiply by 31.
        return Boolean.hashCode(this.nativeStatePreserved) + ((a + (num == null ? 0 : num.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String str = this.url;
        float f = this.scrollPosition;
        float f2 = this.scaleX;
        float f3 = this.scaleY;
        Integer num = this.pageScale;
        boolean z = this.nativeStatePreserved;
        StringBuilder sb = new StringBuilder("WebViewRebuildState(url=");
        sb.append(str);
        sb.append(", scrollPosition=");
        sb.append(f);
        sb.append(", scaleX=");
        sb.append(f2);
        sb.append(", scaleY=");
        sb.append(f3);
        sb.append(", pageScale=");
        sb.append(num);
        sb.append(", nativeStatePreserved=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Values are stored as given, with no checks.
     */
    public WebViewRebuildState(String str, float f, float f2, float f3, Integer num, boolean z) {
        this.url = str;
        this.scrollPosition = f;
        this.scaleX = f2;
        this.scaleY = f3;
        this.pageScale = num;
        this.nativeStatePreserved = z;
    }
}
