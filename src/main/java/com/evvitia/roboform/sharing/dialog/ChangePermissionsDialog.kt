/*
 * Shows one share recipient's access level as radio buttons and lets the user change it, remove
 * the recipient, or give up their own access. onCreate reads the recipient and the manager count
 * from the arguments, and onViewCreated labels, checks and enables the radios from them. The OK
 * and Cancel buttons post a (dialog name, string id) pair to the activity's selection LiveData,
 * and its observer starts the update, revoke or reject coroutine. Each coroutine calls SharingApi
 * on the main dispatcher, holds the secure lock while it runs and shows any failure inline, and
 * the status observer dismisses the dialog once a selection value is set.
 */
package com.evvitia.roboform.sharing.dialog

import com.evvitia.roboform.util.setVisible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.sharing.api.SharingApi
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LayoutIds
import unnamed.PermissionItemBinding
import unnamed.ProtectedBaseDialog
import unnamed.SharingViewModel
import unnamed.StringIds
import androidx.databinding.DataBindingUtil

class ChangePermissionsDialog : ProtectedBaseDialog() {
    private val viewModel: SharingViewModel by activityViewModels()
    private lateinit var permissionsBinding: PermissionItemBinding
    private lateinit var currentSharedAccount: SharedAccountRecipientInfo

    private val sharingApi = SharingApi

    /**
     * Defaults to 0 when the argument is absent; it is read only to decide whether the user may
     * revoke their own regular-level access.
     */
    private var shareManagersCount: Int = 0

    override fun getDialogName(): String {
        return "ChangePermissionsDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry "shared_account_info", because currentSharedAccount is lateinit
        // and is read as soon as onViewCreated runs.
        arguments?.let {
            currentSharedAccount = it.getSerializable("shared_account_info") as SharedAccountRecipientInfo
            shareManagersCount = it.getInt("share_managers_count", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The layout is inflated without a parent and given to the base dialog through setContent;
        // the binding is kept for onViewCreated and the button callbacks.
        val content: PermissionItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            LayoutIds.d_change_permissions, null, false
        )
        permissionsBinding = content
        setContent(content.root)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails early when the activity component has not been initialized yet
        (activity as SharingActivity).sharingComponent

        setTitleRes(if (currentSharedAccount.isEnterprise) StringIds.group_roles_caption else StringIds.sharing_access_permissions)

        val isMe = currentSharedAccount.isUserOwn

        // For the user's own account, the localized "you" string is added in parentheses directly
        // after the note, with no space between them.
        val title =
            getString(
                StringIds.sharing_access_permissions_note,
                currentSharedAccount.recipientEmail
            ) + if (isMe) {
                "(" + getString(StringIds.you) + ")"
            } else {
                ""
            }

        val managerRadio = permissionsBinding.managerRadio
        val limitedRadio = permissionsBinding.limitedRadio
        val regularRadio = permissionsBinding.regularRadio
        val adminRadio = permissionsBinding.adminRadio

        permissionsBinding.userEmail.text = title

        val permissionType = currentSharedAccount.permissionsType
        // The admin radio is shown only on enterprise shares, labelled with the level-4 string;
        // otherwise it is hidden.
        when (currentSharedAccount.isEnterprise) {
            true -> adminRadio.text =
                when (currentSharedAccount.isEnterprise) {
                    true -> RFlib.GetSharingRolesString(4)
                    else -> RFlib.GetSharingPermissionString(4)
                }
            else -> adminRadio.visibility = View.GONE
        }
        // The numbers passed to RFlib are the same permissionsType values tested below: 3 regular,
        // 1 limited, 0 manager. Enterprise shares use the role strings and others use the
        // permission strings.
        regularRadio.text =
            when (currentSharedAccount.isEnterprise) {
                true -> RFlib.GetSharingRolesString(3)
                else -> RFlib.GetSharingPermissionString(3)
            }
        limitedRadio.text =
            when (currentSharedAccount.isEnterprise) {
                true -> RFlib.GetSharingRolesString(1)
                else -> RFlib.GetSharingPermissionString(1)
            }
        managerRadio.text =
            when (currentSharedAccount.isEnterprise) {
                true -> RFlib.GetSharingRolesString(0)
                else -> RFlib.GetSharingPermissionString(0)
            }

        // Type 4 checks none of these three; for another recipient the admin radio is checked
        // further down, but for the user's own account no level radio ends up checked.
        regularRadio.isChecked = permissionType == 3
        limitedRadio.isChecked = permissionType == 1
        managerRadio.isChecked = permissionType == 0

        permissionsBinding.rejectRadio.isChecked = false
        permissionsBinding.revokeRadio.isChecked = false

        val revokeRadio = permissionsBinding.revokeRadio
        val rejectRadio = permissionsBinding.rejectRadio

        // On the user's own account the levels are locked and only revoke is offered. For example,
        // with 2 managers, type 3 and a non-enterprise share, revoke is enabled; with 1 manager it
        // stays disabled, and at type 4 it is always enabled.
        if (isMe) {
            managerRadio.isEnabled = false
            limitedRadio.isEnabled = false
            regularRadio.isEnabled = false
            adminRadio.isEnabled = false
            rejectRadio.visibility = View.GONE
            revokeRadio.setVisible(true)
            revokeRadio.isEnabled = permissionType == 4 ||
                    ((shareManagersCount > 1 && permissionType == 3 && !currentSharedAccount.isEnterprise))
        } else {
            revokeRadio.visibility = View.GONE
            // A level-4 recipient keeps admin checked with the other levels disabled, so the
            // reject radio is the only change left.
            if (permissionType == 4) {
                adminRadio.isChecked = true
                managerRadio.isEnabled = false
                limitedRadio.isEnabled = false
                regularRadio.isEnabled = false
            } else {
                adminRadio.visibility = View.GONE
            }
        }

        // A press is reported with the button's text: OK with the revoke or reject radio checked
        // removes the account from the share.
        setNegativeButton(StringIds.cancel) {
            activityViewModel.selection.value = getDialogName() to StringIds.cancel
        }
        setPositiveButton(StringIds.ok) {
            // The removal radios are checked before the levels, so a checked revoke or reject
            // turns OK into a removal whatever level is selected.
            val removes = permissionsBinding.revokeRadio.isChecked || permissionsBinding.rejectRadio.isChecked
            activityViewModel.selection.value =
                getDialogName() to if (removes) StringIds.remove_from_share else StringIds.ok
        }

        // Every press passes through this observer, so the action runs wherever the selection
        // value is set.
        activityViewModel.selection.observe(viewLifecycleOwner, { radioButtonPair ->
            when (radioButtonPair.second) {
                StringIds.remove_from_share -> {
                    if (currentSharedAccount.isUserOwn) {
                        rejectSelfAccess(currentSharedAccount)
                    } else {
                        setLoading(true)
                        removeAccess(currentSharedAccount)
                    }
                }
                StringIds.ok -> {

                    // The first checked radio in this order decides the level, and admin is tested
                    // first.
                    val newPermissions = when {
                        permissionsBinding.adminRadio.isChecked -> 4
                        permissionsBinding.regularRadio.isChecked -> 3
                        permissionsBinding.limitedRadio.isChecked -> 1
                        permissionsBinding.managerRadio.isChecked -> 0
                        else -> null
                    }

                    // No level checked, as with the user's own level-4 account and revoke left
                    // unchecked, only refreshes; no API call is made and the dialog stays open.
                    if (newPermissions == null) {
                        refreshStart()
                        return@observe
                    }

                    setLoading(true)

                    // The API receives both the old and the new info; the new one is a copy of the
                    // current recipient with only permissionsType replaced.
                    updateSharedFolder(
                        currentSharedAccount,
                        SharedAccountRecipientInfo(currentSharedAccount).apply {
                            permissionsType = newPermissions
                        }
                    )
                }
                StringIds.cancel -> {
                    refreshStart()
                    dismiss()
                }
            }
        })

        // Every status emission turns the lock on, but the dialog is dismissed only when
        // mutableSelection already holds a value; recipientInfo is then cleared and a refresh
        // started after 100 ms.
        viewModel.status.observe(viewLifecycleOwner, {
            setLoading(true)
            if (viewModel.mutableSelection.value != null) {
                dismiss()
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(
                        100L
                    )
                    viewModel.recipientInfo = null
                    refreshStart()
                }
            }
        })
    }

    /**
     * postValue lets this be called from any thread; the lock stays on while the value is true.
     */
    private fun setLoading(isLoading: Boolean) {
        protectedActivity?.secureLockLiveData?.postValue(isLoading)
    }

    /**
     * Removes the user's own access with a path made of "/" followed by the recipient name; it
     * sets mutableStatus, whereas the other two actions set mutableSelection.
     */
    private fun rejectSelfAccess(recipientInfo: SharedAccountRecipientInfo) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // An exception from the API call or from any later step in this block skips the
            // remaining steps and reaches onFailure, which turns the lock off and shows the
            // message; on success the lock is also turned off.
            runCatching {
                sharingApi.rejectSharedFolder("/" + recipientInfo.name)
                viewModel.mutableStatus.value = Unit
                viewModel.recipientInfo = null
                refreshStart()
            }.onFailure {
                setLoading(false)
                showError(it.message)
            }.onSuccess {
                setLoading(false)
            }
        }
    }

    /**
     * Revokes another recipient's access; the lock was already turned on by the observer before
     * this was called.
     */
    private fun removeAccess(sharedAccount: SharedAccountRecipientInfo) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                sharingApi.revokeSharedFolder(sharedAccount)
                viewModel.mutableSelection.value = Unit
                viewModel.recipientInfo = null
                refreshStart()
            }.onFailure {
                setLoading(false)
                showError(it.message)
            }.onSuccess {
                setLoading(false)
            }
        }
    }

    /**
     * Follows the same sequence as removeAccess, except that it sends the old and new recipient
     * info to updateSharedFolderInfo.
     */
    private fun updateSharedFolder(
        currentRecipientInfo: SharedAccountRecipientInfo,
        newRecipientInfo: SharedAccountRecipientInfo
    ) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                sharingApi.updateSharedFolderInfo(currentRecipientInfo, newRecipientInfo)
                viewModel.mutableSelection.value = Unit
                viewModel.recipientInfo = null
                refreshStart()
            }.onFailure {
                setLoading(false)
                showError(it.message)
            }.onSuccess {
                setLoading(false)
            }
        }
    }

    /**
     * A null message leaves the error view visible with empty text.
     */
    private fun showError(message: String?) {
        permissionsBinding.errorView.apply {
            permissionsBinding.errorView.setVisible(true)
            text = message
        }
    }

}
