package com.evvitia.roboform.setup.fragments

import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazyOwner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the lazy value is not a ViewModelStoreOwner.
        val vm = lazyOwner.getValue() as ViewModelStoreOwner
        return vm.p()
    }
}
