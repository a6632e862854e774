package com.evvitia.roboform.main.ui.webpagefragment

import unnamed.ex3
import unnamed.h03
import unnamed.h63
import unnamed.k28
import unnamed.zf1

/**
 * Supplies the owner's creation extras, or the empty default when the owner has none.
 */
class SecondaryCreationExtrasProvider2(private val owner: ex3) : h03 {
    override fun invoke(): Any? {
        val owner = owner.value as k28
        val provider = owner as? h63
        // A k28 that is not h63 gets zf1.b rather than an exception.
        return if (provider != null) provider.l() else zf1.b
    }
}
