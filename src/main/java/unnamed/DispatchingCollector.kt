/*
 * Handles each emitted value in a way chosen by kind. Kind 0 hands the value to a new
 * ConsentPromptCollector. Kind 1 keeps a list of listeners and publishes whether that list is
 * non-empty. Kind 2 forwards the incoming strings that match a header array. Any other kind passes
 * the value to a handler with a key. The owner and target given at construction must have the
 * types the chosen kind casts them to.
 */
package unnamed

import android.app.Activity

/**
 * Collector shared by several flows; [kind] selects what is done with each emitted value.
 */
class DispatchingCollector(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The consent prompt (network snapshot, current activity): ConsentPromptCollector.
            0 -> ConsentPromptCollector(kind, owner, target).emit(value as Pair<AppDownloadNetworkSnapshot, Activity?>)

            // Each EmptyListener event appends one entry, even a duplicate, and each ModelWrapper
            // event removes one occurrence of its delegate. The state stays true until every added
            // entry is gone, and any other event type just republishes the current value.
            1 -> {
                val event = value as Callback3
                val mapDeps = owner as ArrayList<Any?>
                when (event) {
                    is EmptyListener -> mapDeps.add(event)
                    is ModelWrapper -> mapDeps.remove(event.delegate)
                }
                (target as MutableState2).setValue(mapDeps.isNotEmpty())
            }

            2 -> {
                val down = owner as ValueCollector
                val downscaled = value as Set<String>
                val headers = target as Array<String>

                // Matching ignores case and adds the spelling from headers, and the set drops
                // repeats. For example, headers ["Content-Type"] with incoming {"content-type"}
                // yields {"Content-Type"}.
                val outgoing = buildSet {
                    for (header in headers) {
                        for (signal in downscaled) {
                            if (header.equals(signal, ignoreCase = true)) {
                                add(header)
                            }
                        }
                    }
                }

                // A value with no matching header sends nothing downstream.
                if (outgoing.isNotEmpty()) {
                    down.emit(outgoing)
                }
            }

            else -> {
                // The value, the owner and the target must be CollectedValue,
                // CollectedValueHandler and HandlerKey here.
                val w = value as CollectedValue
                (owner as CollectedValueHandler).handle(target as HandlerKey, w)
                return
            }
        }
    }
}
