package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evvitia.roboform.R

/**
 * Shown by StarterActivity and ShowFragmentAccountCheck instead of onboarding or the main screen
 * while the account blocks this client (BlockState.isBlocked): it only tells the user, nothing
 * on it leads into the vault.
 */
class BlockedFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.f_blocked_version_dialog, container, false)
}
