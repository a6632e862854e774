/*
 * Turns a credential type string and its Bundle into a typed request option, and drives a
 * coroutine-style block to a final value. createCredential picks a password or public-key option
 * by the exact type string and otherwise falls back to a generic BundleHolder. resumeWithResult
 * runs a block against a CoroutineScopeNode and hands back the suspended marker, a completed
 * value, or a thrown exception.
 */
package unnamed

import android.os.Bundle
import androidx.credentials.internal.FrameworkClassParsingException
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException

object CredentialFactory {
    @JvmStatic
    fun createCredential(id: String, type: String, data: Bundle): CredentialQueryOption? {
        if (type == "android.credentials.TYPE_PASSWORD_CREDENTIAL") {
            val userIds = data.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS")
            // A missing allowed-user-ids list yields an empty set, never null.
            val allowedUserIds: Set<String> =
                if (userIds != null) kotlin.collections.a.r0(userIds) else emptySet()
            return PasswordCredentialOption(allowedUserIds, data, id)
        }
        if (type == "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL") {
            // Any exception in this block is replaced by FrameworkClassParsingException, including
            // the NullPointerException from requestJson!! when the JSON key is absent; a missing
            // client data hash is passed on as null.
            try {
                val requestJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")
                val clientDataHash = data.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")
                return PublicKeyCredentialOption(
                    data,
                    id, requestJson!!, clientDataHash
                )
            } catch (e: Exception) {
                throw FrameworkClassParsingException()
            }
        }
        // Unknown types fall through to here; an empty id or type is logged and yields null
        // instead of the holder.
        val bundleHolder = BundleHolder(id, type, data)
        if (id.isEmpty()) {
            Logger5.warn("id should not be empty")
            return null
        }
        if (type.isEmpty()) {
            Logger5.warn("type should not be empty")
            return null
        }
        return bundleHolder
    }

    @JvmStatic
    fun resumeWithResult(
        coroutine: CoroutineScopeNode,
        alwaysThrow: Boolean,
        receiver: CoroutineScopeNode,
        block: ActionFunction
    ): Any? {
        var invoke: Any?
        try {
            invoke = if (block !is BaseContinuationImpl) {
                ContinuationInvoker.invoke(
                    block,
                    receiver,
                    coroutine
                )
            } else {
                FunctionTypeChecks.checkArity(2, block)
                block.invoke(receiver, coroutine)
            }
        } catch (e: DispatchException) {
            val cause = e.cause!!
            coroutine.fail(FailureResult3(cause, false))
            throw cause
        } catch (e: Throwable) {
            invoke = FailureResult3(e, false)
        }
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        if (invoke === coroutineSingletons) {
            return coroutineSingletons
        }
        val result = coroutine.complete(invoke)
        // UNDECIDED from complete means the coroutine is not finished yet, so the caller also sees
        // the suspended marker.
        if (result === UNDECIDED) {
            return coroutineSingletons
        }
        coroutine.cancel()
        if (result !is FailureResult3) {
            return result.wrap()
        }
        // A failure is rethrown unless alwaysThrow is false and it is a
        // TimeoutCancellationException whose b is this coroutine; in that case the block's own
        // outcome is used instead.
        if (alwaysThrow || (result.exception !is TimeoutCancellationException || (result.exception as TimeoutCancellationException).b !== coroutine)) {
            throw result.exception
        }
        if (invoke !is FailureResult3) {
            return invoke
        }
        throw invoke.exception
    }
}
