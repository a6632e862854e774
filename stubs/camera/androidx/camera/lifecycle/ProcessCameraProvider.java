// Stand-in for androidx.camera (not served by the registry): the process-wide camera provider.
// There is no camera device: binding only records which use cases are bound to which lifecycle
// (until unbound or the lifecycle is destroyed); no frames or surfaces are ever produced.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector,
            UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        synchronized (this) {
            for (UseCase useCase : useCases) {
                LifecycleOwner current = bound.get(useCase);
                if (current != null && current != owner) {
                    throw new IllegalStateException(
                            "Use case already bound to a different lifecycle");
                }
                bound.put(useCase, owner);
            }
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    unbindOwner(source);
                }
            }
        });
    }

    public synchronized void unbindAll() {
        bound.clear();
    }

    private synchronized void unbindOwner(LifecycleOwner owner) {
        Iterator<Map.Entry<UseCase, LifecycleOwner>> it = bound.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == owner) {
                it.remove();
            }
        }
    }
}
