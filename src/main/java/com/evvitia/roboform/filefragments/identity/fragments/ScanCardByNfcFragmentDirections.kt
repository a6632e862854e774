package com.evvitia.roboform.filefragments.identity.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.evvitia.roboform.R

/**
 * The scan-by-NFC screen's navigation actions with their arguments (what safe-args generates from
 * the navigation graph's actions of scanByNfcFragment).
 */
object ScanCardByNfcFragmentDirections {

    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionScanByNfcFragmentToAllFieldsAutoFillFragment(autoFillBarcodeType: BarcodeType): NavDirections =
        Action(
            R.id.action_scanByNfcFragment_to_allFieldsAutoFillFragment,
            bundleOf("autoFillBarcodeType" to autoFillBarcodeType)
        )

    fun actionScanByNfcFragmentToIdentityDetailFragment(id: String): NavDirections =
        Action(R.id.action_scanByNfcFragment_to_identityDetailFragment, bundleOf("id" to id))
}
