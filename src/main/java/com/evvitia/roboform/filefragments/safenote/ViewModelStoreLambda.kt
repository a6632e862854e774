/*
 * Yields the viewModelStore of a lazily resolved owner; the owner is resolved on the first invoke.
 */
package com.evvitia.roboform.filefragments.safenote

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
