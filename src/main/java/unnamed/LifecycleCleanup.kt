/*
 * Runs one of three cleanup actions selected by kind, using up to three stored objects whose roles
 * depend on that kind. Two kinds detach an observer from a lifecycle; the third saves or drops a
 * holder's collected state in a coroutine's saved-state map.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LifecycleCleanup : CleanupAction {
    val kind: Int
    val value: Any?
    val value1: Any?
    val value2: Any?

    constructor(lifecycleProvider: LifecycleProvider, scopedLifecycleObserver: ScopedLifecycleObserver, ref: Ref.ObjectRef<*>) {
        this.kind = 1
        this.value1 = lifecycleProvider
        this.value = scopedLifecycleObserver
        this.value2 = ref
    }

    constructor(obj: Any?, obj2: Any?, obj3: Any?, i: Int) {
        this.kind = i
        this.value = obj
        this.value1 = obj2
        this.value2 = obj3
    }

    override fun run() {
        when (this.kind) {
            // The callback runs before the deferred action is removed from the lifecycle.
            0 -> {
                (this.value as NoArgCallback).invoke()
                (this.value1 as LifecycleProvider).lifecycle.removeObserver(this.value2 as DeferredAction)
            }
            1 -> {
                (this.value1 as LifecycleProvider).lifecycle.removeObserver(this.value as ScopedLifecycleObserver)
                ((this.value2 as Ref.ObjectRef<*>).element as CancelHandle?)?.cancel()
            }
            else -> {
                val coroutine = this.value as BaseCoroutine
                val myObject = coroutine.entries.get(this.value1)
                val holder = this.value2 as Holder
                // State is stored only if value1 still maps to this same holder instance, so a
                // holder replaced under that key cannot overwrite the newer one's state.
                if (myObject === holder) {
                    val savedStates = coroutine.savedStates
                    val state = holder.collectState()
                    // An empty state removes the saved entry instead of storing an empty one.
                    if (state.isEmpty()) {
                        savedStates.remove(this.value1)
                    } else {
                        savedStates.put(this.value1, state)
                    }
                }
            }
        }
    }
}
