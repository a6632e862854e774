/*
 * Turns a billing-related exception into a user-facing message string taken from app resources.
 */
package com.evvitia.roboform.license.purchase

import android.content.Context
import android.os.RemoteException
import com.evvitia.roboform.R
import java.util.NoSuchElementException

class PurchaseServiceErrorHandler(private val context: Context) {

    /**
     * A null error gives the unknown-error text. RemoteException and NullPointerException both map
     * to the connection error. Any unmatched exception returns its own message, or the
     * unknown-error text when that message is null.
     */
    fun getErrorMessage(e: Throwable?): String {
        if (e == null) {
            return context.getString(R.string.error_unknown)
        }

        val message: String = if (e is RemoteException) {
            context.getString(R.string.error_connect_to_billing_service)
        } else if (e is NullPointerException) {
            context.getString(R.string.error_connect_to_billing_service)
        } else if (e is UnsupportedOperationException) {
            context.getString(R.string.error_billing_not_supported)
        } else if (e is NoSuchElementException) {
            context.getString(R.string.error_subscription_not_found)
        } else {
            e.message ?: context.getString(R.string.error_unknown)
        }

        return message
    }
}
