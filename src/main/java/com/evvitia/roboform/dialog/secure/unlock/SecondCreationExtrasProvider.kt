/*
 * Uses the same logic as CreationExtrasProvider: the given producer's extras win, and the host
 * activity's defaults are used when the producer is absent or yields null.
 */
package com.evvitia.roboform.dialog.secure.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SecondCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
