package unnamed

import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib

/**
 * The app's short id, handed to the templates script (GetListOfKnownLoginsThatCanBeCreatedAsync):
 * the last part of the application id, or "" before the app has a context.
 */
fun RFlib.getShortAppId(): String =
    App.appContext?.packageName?.substringAfterLast('.') ?: ""
