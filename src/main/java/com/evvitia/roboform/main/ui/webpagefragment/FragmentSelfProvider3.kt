package com.evvitia.roboform.main.ui.webpagefragment


/**
 * Provides the fragment itself as the ViewModel owner source.
 */
class FragmentSelfProvider3(
    private val fragment: WebPageFragment
) : Function0<Any?> {
    /**
     * Returns the same fragment on every call; nothing is created here.
     */
    override fun invoke(): Any? = fragment
}
