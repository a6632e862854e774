package unnamed

import android.content.Context
import android.content.Intent
import com.evvitia.roboform.main.ui.MainActivity

/** Intents that open the main screen. */
object MainIntents {
    /** Points the intent at MainActivity, keeping its action, data and extras. */
    @JvmStatic
    fun setTarget(context: Context, intent: Intent): Intent = intent.setClass(context, MainActivity::class.java)
}
