package unnamed

import android.content.res.Resources
import com.evvitia.roboform.util.BaseDialog

/**
 * Builds the app's plain message dialogs (BaseDialog.BuilderDialog); the caller fills in params.
 * Until the caller sets other buttons, there is one: OK.
 */
object DialogFactory {
    @JvmStatic
    fun createMessageDialog(resources: Resources): BaseDialog.BuilderDialog =
        BaseDialog.BuilderDialog().apply {
            params.positiveButtonText = resources.getString(android.R.string.ok)
        }

    @JvmStatic
    fun createInfoDialog(resources: Resources): BaseDialog.BuilderDialog = createMessageDialog(resources)
}
