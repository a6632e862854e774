/*
 * Drives a screen for one emergency-access contact item: it sends accept, reject and request
 * actions through EmergencyApi and turns the item's state into one view call. onRestoreState
 * injects the API and the event sender, so it must run before any action, or the lateinit fields
 * throw. setEmergencyDataItem should come before the actions, since until then they pass a null
 * item to the API. Each action shows loading, and on completion it changes the held item in place
 * and re-renders it. On error it shows a toast and re-renders the unchanged item.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.api.EmergencyApi
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.emergency.data.EmergencyStatus
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import rx.Subscriber
import javax.inject.Inject

class EmergencyTestatorPresenter: BasePresenter<EmergencyTestatorView>() {

    companion object

    @Inject
    lateinit var emergencyApi: EmergencyApi
    @Inject
    lateinit var eventSender: FirebaseEventSender

    /**
     * The single item the screen shows. It is changed in place after successful calls, so
     * re-rendering shows the new state without reloading.
     */
    private var emergencyDataItem: EmergencyDataItem? = null

    fun acceptInvitation() {
        view?.showLoading()
        addSubscription(emergencyApi.acceptInvitation(emergencyDataItem)
                .subscribe(object: Subscriber<Boolean>() {
                    // Success is taken from completion alone, and the Boolean passed to onNext is
                    // ignored. Setting ACCEPTED means updateViewState no longer stops at the
                    // INVITED branch.
                    override fun onCompleted() {
                        Toster.showSuccessRes(context, R.string.completed)
                        emergencyDataItem?.let {
                            it.status = EmergencyStatus.ACCEPTED
                        }
                        updateViewState()
                    }

                    override fun onNext(t: Boolean?) {
                    }

                    override fun onError(e: Throwable) {
                        Toster.showErrorRes(context, R.string.error_accept_invitation)
                        updateViewState()
                    }

                }))
    }

    fun rejectAccess() {
        view?.showLoading()
        addSubscription(emergencyApi.rejectAccess(emergencyDataItem)
                .subscribe(object: Subscriber<Boolean>() {
                    override fun onCompleted() {
                        Toster.showSuccessRes(context, R.string.completed)
                        emergencyDataItem?.let {
                            it.accessStatus = EmergencyAccessStatus.NO_ACCESS
                        }
                        updateViewState()
                    }

                    override fun onNext(t: Boolean?) {
                    }

                    override fun onError(e: Throwable) {
                        Toster.showErrorRes(context, R.string.error_reject_access)
                        updateViewState()
                    }

                }))
    }

    fun rejectInvitation() {
        view?.showLoading()
        addSubscription(emergencyApi.rejectContactInvitation(emergencyDataItem)
                .subscribe(object: Subscriber<Boolean>() {
                    // Unlike the other actions, success here leaves the item unchanged and skips
                    // updateViewState; the view is told directly instead.
                    override fun onCompleted() {
                        Toster.showSuccessRes(context, R.string.completed)
                        view?.showRejectedInvitation()
                    }

                    override fun onNext(t: Boolean?) {
                    }

                    override fun onError(e: Throwable) {
                        Toster.showErrorRes(context, R.string.error_reject_invitation)
                        updateViewState()
                    }

                }))
    }

    fun requestAccess() {
        view?.showLoading()
        addSubscription(emergencyApi.requestAccess(emergencyDataItem)
                .subscribe(object: Subscriber<Boolean>() {
                    override fun onCompleted() {
                        Toster.showSuccessRes(context, R.string.completed)
                        // A timeout of 0 grants access at once. Any other value, such as 3600,
                        // leaves the access REQUESTED, so the remaining-time text is shown. With
                        // no item set, null == 0 is false and the safe call in the else branch
                        // does nothing.
                        if (emergencyDataItem?.timeoutSeconds == 0) {
                            emergencyDataItem?.accessStatus = EmergencyAccessStatus.GRANTED
                        } else {
                            emergencyDataItem?.accessStatus = EmergencyAccessStatus.REQUESTED
                        }
                        updateViewState()
                    }

                    override fun onNext(t: Boolean?) {
                    }

                    override fun onError(e: Throwable) {
                        Toster.showErrorRes(context, R.string.error_request_access)
                        updateViewState()
                    }

                }))
    }

    /**
     * Injection happens here rather than at construction. The cast throws if the view is null or
     * is not a BaseFragment.
     */
    override fun onRestoreState(bundle: Bundle?) {
        ComponentHolder.getComponent(context).inject(this)
        eventSender.trackScreen(view as BaseFragment)
    }

    /**
     * Email and note are shown once per item; the state-dependent part is drawn by
     * updateViewState.
     */
    fun setEmergencyDataItem(emergencyDataItem: EmergencyDataItem) {
        this.emergencyDataItem = emergencyDataItem

        view?.showEmailAndNote(emergencyDataItem.email, emergencyDataItem.note)

        updateViewState()
    }

    /**
     * Order of priority: INVITED status wins over any access status, then NO_ACCESS or GRANTED,
     * and anything else, such as REQUESTED, falls through to the remaining-time text. Because run
     * is inline, each return leaves updateViewState itself, so only one state method is called.
     */
    private fun updateViewState() {
        emergencyDataItem?.status?.run {
            when (this) {
                EmergencyStatus.INVITED -> {
                    view?.showInvited()
                    return
                }
                else -> {
                }
            }
        }

        emergencyDataItem?.accessStatus?.run {
            when (this) {
                EmergencyAccessStatus.NO_ACCESS -> {
                    view?.showNoAccess()
                    return
                }
                EmergencyAccessStatus.GRANTED -> {
                    view?.showAccessGranted()
                    return
                }
                else -> {
                }
            }
        }

        // An empty string is shown when no item has been set.
        view?.showStatus(emergencyDataItem?.getRemainingTimeText(context) ?: "")
    }

    /**
     * Nothing is saved, so after recreation the item has to be supplied again through
     * setEmergencyDataItem.
     */
    override fun onSaveState(outState: Bundle) {
    }

    override fun getTag(): String? {
        return "emergency_testator_presenter"
    }

}
