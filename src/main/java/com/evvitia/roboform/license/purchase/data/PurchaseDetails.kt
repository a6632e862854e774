/*
 * Accumulates purchase item strings and purchase data strings from Bundles.
 */
package com.evvitia.roboform.license.purchase.data

import android.os.Bundle
import java.util.ArrayList

class PurchaseDetails {
    private val items = ArrayList<String>()
    val purchaseData = ArrayList<String>()

    /**
     * Each call appends to the lists rather than replacing them. Both keys must be present,
     * because either missing list makes this throw.
     */
    fun addFromBundle(args: Bundle) {
        items.addAll(args.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")!!)
        purchaseData.addAll(args.getStringArrayList("INAPP_PURCHASE_DATA_LIST") as ArrayList)
    }
}
