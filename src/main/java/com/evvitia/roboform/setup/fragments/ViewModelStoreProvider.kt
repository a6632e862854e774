package com.evvitia.roboform.setup.fragments

import unnamed.ex3
import unnamed.k28

class ViewModelStoreProvider(private val lazyOwner: ex3) : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the lazy value is not a k28.
        val vm = lazyOwner.getValue() as k28
        return vm.p()
    }
}
