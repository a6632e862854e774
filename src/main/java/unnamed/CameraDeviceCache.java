/*
 * Keeps a map from camera ID to an object built per ID, and rebuilds it whenever a new list of IDs
 * arrives. The constructor takes or creates a CameraManagerCompat and fills the map from the IDs
 * it is given. updateCameraCache first works out, under the lock, which IDs are new. It builds
 * entries for those outside the lock, and then replaces the map under the lock so that it holds
 * exactly the listed IDs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.impl.CameraUpdateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraDeviceCache implements CameraRepository {
    public final Object lock = new Object();
    /**
     * Guarded by lock; its keys are the camera IDs from the most recent successful update.
     */
    public final HashMap cameraCache;
    /**
     * One instance, built with 12, is shared by every entry that createCamera builds.
     */
    public final FileIntentFactory lruCache;
    public final Context appContext;
    public final CameraManagerCompat cameraManager;

    public CameraDeviceCache(Context context, Object obj, LinkedHashSet linkedHashSet) throws CameraUnavailableException {
        this.cameraCache = new HashMap();
        FileIntentFactory fileIntentFactory = new FileIntentFactory(12);
        this.lruCache = fileIntentFactory;
        this.appContext = context;
        // A CameraManagerCompat passed in is used directly; any other object falls back to one
        // created from the context.
        if (obj instanceof CameraManagerCompat) {
            this.cameraManager = (CameraManagerCompat) obj;
        } else {
            PassCardLabels.getMainHandler();
            this.cameraManager = CameraManagerCompat.from(context);
        }
        try {
            // The set's iteration order becomes the list order for the first update.
            updateCameraCache(new ArrayList(linkedHashSet));
        } catch (CameraUpdateException e) {
            // A CameraUnavailableException wrapped by the update is rethrown as it is; any other
            // cause is wrapped in a new one.
            if (e.getCause() instanceof CameraUnavailableException) {
                throw ((CameraUnavailableException) e.getCause());
            }
            throw new CameraUnavailableException(e);
        }
    }

    @Override // unnamed.CameraRepository
    public final void updateCameraCache(List list) throws CameraUpdateException {
        HashMap map = new HashMap();
        HashSet hashSet;
        synchronized (this.lock) {
            hashSet = new HashSet(list);
            // Building entries happens outside the lock, so the slow work does not block readers
            // of the map.
            hashSet.removeAll(this.cameraCache.keySet());
        }
        try {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                String cameraId = (String) it.next();
                map.put(cameraId, createCamera(cameraId));
            }
        } catch (CameraUnavailableException | RuntimeException e) {
            throw new CameraUpdateException("Failed to create SupportedSurfaceCombination", e);
        }
        synchronized (this.lock) {
            HashMap map2 = new HashMap();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                String cameraId = (String) it2.next();
                if (this.cameraCache.containsKey(cameraId)) {
                    map2.put(cameraId, (androidx.camera.camera2.internal.n) this.cameraCache.get(cameraId));
                } else if (map.containsKey(cameraId)) {
                    map2.put(cameraId, (androidx.camera.camera2.internal.n) map.get(cameraId));
                } else {
                    // Covers an ID that was neither cached nor built earlier, which can happen if
                    // another update changed the map between the two locked sections.
                    try {
                        map2.put(cameraId, createCamera(cameraId));
                    } catch (CameraUnavailableException | RuntimeException e) {
                        throw new CameraUpdateException("Failed to create SupportedSurfaceCombination", e);
                    }
                }
            }
            // Clearing and refilling within the same locked section means no other thread sees a
            // half-filled map.
            this.cameraCache.clear();
            this.cameraCache.putAll(map2);
        }
    }

    public final androidx.camera.camera2.internal.n createCamera(String cameraId) throws CameraUnavailableException {
        // On API 35 and above each ID gets its own CameraCharacteristicsApi35; below that, the
        // shared CharacteristicsCompat.sCache is passed instead.
        CharacteristicsCompat characteristicsCache = Build.VERSION.SDK_INT >= 35 ? new CameraCharacteristicsApi35(this.appContext, cameraId, this.cameraManager) : CharacteristicsCompat.sCache;
        CameraManagerCompat cameraManagerCompat = this.cameraManager;
        FileIntentFactory fileIntentFactory = this.lruCache;
        Context context = this.appContext;
        return new androidx.camera.camera2.internal.n(context, cameraId, cameraManagerCompat, fileIntentFactory, characteristicsCache);
    }
}
