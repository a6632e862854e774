/*
 * Builds a FontWeightCache from an ImageCache constructed with 10 and an interceptor that carries
 * the device's font-weight adjustment.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class CacheFactory {
    public static FontWeightCache createCache(Context context) {
        ImageCache imageCache = new ImageCache(10);
        context.getApplicationContext();
        // The helper is asked only on API level 31 and above; older devices always get an
        // adjustment of 0.
        int fontWeightAdjustment = Build.VERSION.SDK_INT >= 31 ? FontWeightHelper.instance.getFontWeightAdjustment(context) : 0;
        FontWeightInterceptor fontWeightInterceptor = new FontWeightInterceptor(fontWeightAdjustment);
        return new FontWeightCache(imageCache, fontWeightInterceptor);
    }
}
