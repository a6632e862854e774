/*
 * Ties a resource to each started period of a lifecycle: the callback's result is created on every
 * start and disposed on every stop.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref

class ScopedLifecycleObserver(
    val owner: ScopeOwner,
    val disposableRef: Ref.ObjectRef<Any?>,
    val callback: Function1<ScopeOwner, Any?>,
) : LifecycleEventCallback {
    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> disposableRef.element = callback.invoke(owner)
            Lifecycle.Event.ON_STOP -> {
                // Clearing the reference makes a repeated stop do nothing.
                disposableRef.run { (element as Disposable?)?.dispose(); element = null }
            }
            else -> {}
        }
    }

}
