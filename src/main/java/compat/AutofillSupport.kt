package compat

import android.content.Context
import android.os.Build

/**
 * Which ways of filling other apps the device offers: the accessibility service (the overlay it
 * shows needs Android 6, Marshmallow) and Android Autofill (this app's service available).
 */
object AutofillSupport {

    /** Filling through the accessibility service: Marshmallow and later. */
    fun supportPREmarsh(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Android Autofill with this app's service installed. */
    fun supportAutoFillApi(context: Context): Boolean = autofill.AutofillSupport.isServiceComponentAvailable(context)
}
