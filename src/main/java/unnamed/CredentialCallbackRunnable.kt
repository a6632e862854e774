/*
 * Turns a one-argument callback and a shared object holder into a no-argument function that passes
 * both to one of two CredentialProviderController companion helpers.
 */
package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderController
import kotlin.jvm.internal.Ref

class CredentialCallbackRunnable(@JvmField val callback: kotlin.jvm.functions.Function1<Any?, Any?>, @JvmField val ref: Ref.ObjectRef<*>, @JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Only kind 0 picks the first helper; every other value picks the second.
        if (kind == 0) {
            return CredentialProviderController.Companion.`$r8$lambda$gJXSR3NACyPlTRlP79kwjKj4Ji4`(callback, ref)
        }
        return CredentialProviderController.Companion.`$r8$lambda$frtSp_QNAEdzTZHBCRu3VcqA_Pg`(callback, ref)
    }
}
