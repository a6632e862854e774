package unnamed

import android.net.DnsResolver
import java.net.InetAddress
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Answers a DNS lookup: resumes the waiting coroutine with whether any address of the host is on
 * the local network. A failed lookup counts as not local.
 */
class ResolveCallback(private val continuation: CancellableContinuation<Boolean>) :
    DnsResolver.Callback<List<InetAddress>> {

    override fun onAnswer(answer: List<InetAddress>, rcode: Int) {
        if (continuation.isActive) {
            continuation.resume(answer.any { HostClassifier.isLocalAddress(it) })
        }
    }

    override fun onError(error: DnsResolver.DnsException) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
