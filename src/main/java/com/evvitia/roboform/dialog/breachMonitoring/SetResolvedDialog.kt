/*
 * Confirmation dialog for marking a breach as resolved or unresolved, with the title picked from
 * the "isResolved" argument. It follows the activity-scoped StateViewModel: progress shows while
 * the model reports pending work, and the dialog closes once the state becomes Success.
 */
package com.evvitia.roboform.dialog.breachMonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ProtectedBaseDialog
import unnamed.State
import unnamed.StateViewModel
import unnamed.StringResourceIds

class SetResolvedDialog : ProtectedBaseDialog() {

    private var resolved: Boolean = false
    private val tag = "SetResolvedDialog"

    /**
     * Scoped to the activity, so the host and other fragments see the same state and pending
     * flags.
     */
    private val viewModel: StateViewModel by activityViewModels()

    override fun getDialogName(): String {
        return tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A missing bundle or key yields false, which selects the "mark as unresolved" title.
        resolved = arguments?.getBoolean("isResolved") == true

        // Dispatchers.Main posts this block, so the title and message are applied after
        // onCreateView returns, while the buttons are set at once.
        lifecycleScope.launch(Dispatchers.Main) {
            val title = if (resolved) StringResourceIds.cm_Mobile_BreachMon_MarkAsResolved else StringResourceIds.cm_Mobile_BreachMon_MarkAsUnresolved
            setTitleRes(title)
            setMessage(StringResourceIds.cm_Mobile_BreachMon_MarkAsResolvedInfo)
        }
        setPositiveButton(StringResourceIds.ok)
        setNegativeButton(StringResourceIds.cancel)
        notifyVisibility(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only Success closes the dialog; any other state leaves it open.
        viewModel.state.observe(viewLifecycleOwner, {
            when (it) {
                is State.Success -> {
                    dialog?.dismiss()
                }
            }
        })

        viewModel.pendingStateLive.observe(viewLifecycleOwner, {
            // Null counts as not pending and hides the progress indicator.
            setProgressVisible(it == true)
        })
    }

}
