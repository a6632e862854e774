/*
 * Value key built from a context, a theme source, a packed color and a layout config. equals
 * matches only another CacheKey whose four parts are all equal, comparing the color through
 * PackedColor.isSame, and hashCode mixes the same four parts so equal keys hash alike.
 */
package unnamed;

import android.content.Context;

public final class CacheKey {

    public final Context context;

    public final LayoutConfig config;

    public final ThemeSource source;

    /**
     * Stored packed in a long; compare it with PackedColor.isSame, as equals does, not with ==.
     */
    public final long color;

    public CacheKey(Context context, ThemeSource source, long j, LayoutConfig config) {
        this.context = context;
        this.source = source;
        this.color = j;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        Class cls;
        if (this != obj) {
            if (obj != null) {
                cls = obj.getClass();
            } else {
                cls = null;
            }
            // A null obj yields a null class here, which fails this check, so null is never equal.
            if (!CacheKey.class.equals(cls)) {
                return false;
            }
            obj.getClass();
            CacheKey cacheKey = (CacheKey) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.context, cacheKey.context)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, cacheKey.source)) {
                return false;
            }
            if (!PackedColor.isSame(this.color, cacheKey.color)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.config, cacheKey.config)) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Chains context, then source, each step times 31, then folds in the color through
        // HashUtils2.combine and adds config last; context, source and config must be non-null
        // here.
        int hashCode = (this.source.hashCode() + (this.context.hashCode() * 31)) * 31;
        int i = PackedColor.ZERO;
        return this.config.hashCode() + HashUtils2.combine(hashCode, this.color, 31);
    }
}
