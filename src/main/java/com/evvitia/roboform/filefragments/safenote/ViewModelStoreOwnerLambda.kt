/*
 * Casts the fragment from ViewModelOwnerLambda to ViewModelStoreOwner; a failed cast throws
 * ClassCastException.
 */
package com.evvitia.roboform.filefragments.safenote

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(
    private val owner: ViewModelOwnerLambda
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = owner.invoke() as ViewModelStoreOwner
}
