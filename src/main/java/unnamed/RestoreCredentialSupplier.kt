/*
 * Zero-argument supplier that routes to one of three credential handlers by kind: 0 to the
 * create-restore-credential controller, 1 to the get-restore-credential controller, and any other
 * value to the Play Services provider implementation. Each gets the same executor, request and
 * shared resultRef, and its return value is returned unchanged.
 */
package unnamed

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class RestoreCredentialSupplier(
    private val executor: Executor,
    private val request: FailureListener,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0 or 1, negatives included, takes the last branch.
        return when (kind) {
            0 -> CredentialProviderCreateRestoreCredentialController.`$r8$lambda$m3eMPmtTcPuEZFWq6z54Iqoh7qc`(
                executor,
                request,
                resultRef
            )

            1 -> CredentialProviderGetRestoreCredentialController.`$r8$lambda$Qr2yod4HQKAhMYR2yqtwdQMONlk`(
                executor,
                request,
                resultRef
            )

            else -> CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(
                executor,
                request,
                resultRef
            )
        }
    }
}
