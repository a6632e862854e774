package unnamed

import android.view.View
import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorClickListener
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment

/**
 * Shows on EmergencyTestatorFragment the testator view model's state of index kind: 0 the
 * invitation (the testator's email), 1 invited (accept or reject), 2 accepted (request access),
 * 3 access requested (time left; the request can be taken back), 4 access granted (the testator's
 * data can be downloaded), 5 the testator is gone (back to the center), 6 an action done,
 * 7 a message, 8 the status line.
 */
class TestatorStateObserver(
    private val fragment: EmergencyTestatorFragment,
    private val kind: Int
) : Callback4 {

    override fun invoke(value: Any?): Any {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                val invitation = value as InitData
                binding.emailEditText.setText(invitation.email)
            }
            1 -> {
                val name = value as String?
                binding.statusDescription.setText(R.string.cm_EmergencyAccess_TestatorInvitedStatusDescription_Text)
                binding.positiveButton.setText(R.string.cm_EmergencyAccess_Accept_Invitation_Text)
                binding.positiveButton.setOnClickListener(EmergencyTestatorClickListener(fragment, 0))
                binding.negativeButton.setText(R.string.reject)
                binding.negativeButton.setOnClickListener(unnamed.EmergencyTestatorClickListener(fragment, name, 0))
                binding.positiveButton.visibility = View.VISIBLE
                binding.negativeButton.visibility = View.VISIBLE
            }
            2 -> {
                binding.statusDescription.text = ""
                binding.positiveButton.setText(R.string.cm_EmergencyAccess_Request_Access_Text)
                binding.positiveButton.setOnClickListener(EmergencyTestatorClickListener(fragment, 1))
                binding.positiveButton.visibility = View.VISIBLE
                binding.negativeButton.visibility = View.GONE
            }
            3 -> {
                val requested = value as RequestedViewStateInfo
                binding.statusDescription.text = fragment.getString(R.string.emergency_request_time_message,
                    requested.timeLeft)
                binding.negativeButton.setText(R.string.cm_EmergencyAccess_RevokeRequest_Text)
                binding.negativeButton.setOnClickListener { fragment.viewModel.rejectEmergencyAccess() }
                binding.positiveButton.visibility = View.GONE
                binding.negativeButton.visibility = View.VISIBLE
            }
            4 -> {
                binding.statusDescription.setText(R.string.cm_EmergencyAccess_TestatorAccessGrantedStatusDescription_Text)
                binding.positiveButton.setText(R.string.cm_EmergencyAccess_Download)
                binding.positiveButton.setOnClickListener {
                    fragment.activityViewModel.itemState.selectedItem.value?.let { item: EmergencyDataItem ->
                        fragment.activityViewModel.openTestatorData(item)
                    }
                }
                binding.positiveButton.visibility = View.VISIBLE
                binding.negativeButton.visibility = View.GONE
            }
            5 -> fragment.activityViewModel.loadData()
            6 -> ToastHelper.showShortRes(fragment.context, R.string.completed)
            7 -> {
                fragment.setActivityFlag(false)
                ToastHelper.showShortToast(fragment.context, value as String?)
            }
            else -> binding.statusEditText.setText(value as String?)
        }
        return Unit
    }
}
