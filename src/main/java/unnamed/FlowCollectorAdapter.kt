/*
 * Adapts a value collector to one of two targets chosen by kind. Kind 0 forwards each emitted list
 * to AppDownloadSegmentCoordinator.onAllowedTransportsChanged, and any other kind stores the value
 * into an AtomicReference. functionReference describes that same target, and equals and hashCode
 * rely on it.
 */
package unnamed

import com.evvitia.roboform.web.download.AppDownloadSegmentCoordinator
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference

class FlowCollectorAdapter(
    private val kind: Int,
    private val delegate: Any,
) : ValueCollector, ReferenceProvider {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (delegate as AppDownloadSegmentCoordinator).onAllowedTransportsChanged(value as List<TransferTransportType>)
            else -> (delegate as AtomicReference<SessionConfigs?>).set(value as SessionConfigs?)
        }
    }

    override val functionReference: Function<*>
        get() = when (kind) {
            0 -> AdaptedFunctionReference(
                2,
                delegate as AppDownloadSegmentCoordinator,
                AppDownloadSegmentCoordinator::class.java,
                "onAllowedTransportsChanged",
                "onAllowedTransportsChanged(Ljava/util/List;)V",
                4,
            )
            else -> AdaptedFunctionReference(
                2,
                delegate as AtomicReference<*>,
                AtomicReference::class.java,
                "set",
                "set(Ljava/lang/Object;)V",
                4,
            )
        }

    /**
     * Equality is that of the two AdaptedFunctionReference objects built from delegate and method,
     * not this wrapper's identity.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ValueCollector && other is ReferenceProvider) {
            functionReference == other.functionReference
        } else {
            false
        }

    override fun hashCode(): Int = functionReference.hashCode()
}
