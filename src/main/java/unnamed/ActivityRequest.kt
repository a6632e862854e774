package unnamed

import android.content.Intent

/** An activity the page is asked to start for a result under requestCode. */
data class ActivityRequest(val intent: Intent, val requestCode: Int)
