package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.h03

/**
 * Provides the fragment itself as the ViewModel owner source.
 */
class FragmentSelfProvider3(
    private val fragment: WebPageFragment
) : h03 {
    /**
     * Returns the same fragment on every call; nothing is created here.
     */
    override fun invoke(): Any? = fragment
}
