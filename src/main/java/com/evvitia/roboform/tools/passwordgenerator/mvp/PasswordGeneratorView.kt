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
     * The argument order must match the call in PasswordGeneratorPresenter.updateCharacterTypes.
     */
    fun setCharacterTypes(noAmbiguous: Boolean, uppercase: Boolean, symbols: Boolean,
                          lowercase: Boolean, digits: Boolean, useExclusions: Boolean)

    fun showPassword(generatedPassword: GeneratedPassword)

    fun showPasswordDetails(generatedPassword: GeneratedPassword)

    /**
     * Takes an Android string resource id, not literal text.
     */
    fun showMessage(stringResId: Int)
}
