/*
 * Supplies a MasterPasswordValidator built from a Context through a Dagger provider method.
 */
package com.evvitia.roboform.dagger

import android.content.Context
import com.evvitia.roboform.util.roboform.MasterPasswordValidator
import dagger.Provides

class MasterPasswordUtilModule {

    @Provides
    fun provideMasterPasswordValidator(context: Context): MasterPasswordValidator =
            MasterPasswordValidator(context)

}
