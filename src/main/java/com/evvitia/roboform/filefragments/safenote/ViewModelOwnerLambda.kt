/*
 * Returns the fragment it was built with, for use as the ViewModel owner.
 */
package com.evvitia.roboform.filefragments.safenote


class ViewModelOwnerLambda(
    private val fragment: EditSafenoteFileFragment
) : Function0<EditSafenoteFileFragment> {
    override fun invoke() = fragment
}
