package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public final class ResourceCacheConfigListener implements ComponentCallbacks2 {

    public final ResourceCache resourceCache;

    public final Configuration configuration;

    public ResourceCacheConfigListener(Configuration configuration, ResourceCache resourceCache) {
        this.configuration = configuration;
        this.resourceCache = resourceCache;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int updated = this.configuration.updateFrom(newConfig);
        Iterator iterator = this.resourceCache.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            ImageVectorCacheKey imageVectorCacheKey = (ImageVectorCacheKey) ((WeakReference) ((Map.Entry) iterator.next()).getValue()).get();
            if (imageVectorCacheKey == null || Configuration.needNewResources(updated, imageVectorCacheKey.configFlags)) {
                iterator.remove();
            }
        }
        this.configuration.setTo(newConfig);
    }

    @Override
    public void onLowMemory() {
        this.resourceCache.entries.clear();
    }

    @Override
    public void onTrimMemory(int level) {
        this.resourceCache.entries.clear();
    }
}
