/*
 * Closeable that is also a lifecycle observer; the OnLifecycleEvent annotation binds close to
 * ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, FeatureProvider
{
    @Override
    @OnLifecycleEvent(Lifecycle$Event.ON_DESTROY)
    void close();
}
