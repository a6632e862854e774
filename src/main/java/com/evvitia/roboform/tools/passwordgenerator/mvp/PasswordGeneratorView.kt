/*
 * Receives the generator state the presenter pushes to it: length, excluded characters, six switch
 * states, passwords and messages given as string resource ids.
 */
package com.evvitia.roboform.tools.passwordgenerator.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordgenerator.GeneratedPassword

/**
 * Password Generator
 */
interface PasswordGeneratorView : IMVPBaseView {

    fun setPasswordLength(length: Int)

    fun setSpecialSymbols(specialSymbols: String)

    /**
     * Argument order matches the presenter's updateCharacterTypes call.
     */
    fun setCharacterTypes(excludeSimilar: Boolean, hexDigitsOnly: Boolean, digits: Boolean,
                          upperCase: Boolean, lowerCase: Boolean, specialSymbols: Boolean)

    fun showPassword(generatedPassword: GeneratedPassword)

    fun showPasswordDetails(generatedPassword: GeneratedPassword)

    fun showMessage(stringResId: Int)
}
