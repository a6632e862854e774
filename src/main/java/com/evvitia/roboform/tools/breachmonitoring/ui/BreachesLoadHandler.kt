/*
 * Applies one breach-list load result to BreachMonitoringFragment: it refills the adapter, updates
 * the separator, the count text and the add button, then shows or hides progress and reports any
 * error. invoke works on the fragment's public binding and adapter, so it must run after the
 * fragment's view has been created. With suppressErrors true, an empty list gets a placeholder row
 * for the account email, and errors are logged but not toasted.
 */
package com.evvitia.roboform.tools.breachmonitoring.ui

import android.view.View
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.BreachEmail
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.lib_util.SibErrorInfo
import unnamed.AppHelper
import unnamed.Resource
import unnamed.ToastHelper

/**
 * breaches is changed in place when the placeholder is added, so the caller's list gains that
 * entry too.
 */
internal class BreachesLoadHandler(
    private val suppressErrors: Boolean,
    private val breaches: ArrayList<RFEmailBreachesInfo>,
    private val fragment: BreachMonitoringFragment,
    private val loadState: Resource
) {
    operator fun invoke() {
        // Placeholder entry for the account email when nothing is monitored yet
        if (suppressErrors && breaches.isEmpty()) {
            breaches.add(
                RFEmailBreachesInfo(
                    BreachEmail(
                        "",
                        RFlib.getRFOAccountEmail(SibErrorInfo()),
                        null,
                        null,
                        null,
                        null
                    ), null
                )
            )
        }
        fragment.adapter?.let {
            // The adapter's own list is cleared and refilled in place, then a full refresh is
            // requested.
            val list: MutableList<RFEmailBreachesInfo?> = it.items
            list.clear()
            list.addAll(breaches)
            it.notifyDataSetChanged()
        }
        fragment.binding.apply {
            breachMonEmailsListSeparator.visibility = if (breaches.isNotEmpty()) View.VISIBLE else View.GONE
            breachMonAddEmailsCount.text = "${breaches.size}/5"
            // The button is hidden for an empty list or an enterprise account, and shown when the
            // activity is missing or is not enterprise.
            breachMonAddEmail.visibility =
                if (breaches.isNotEmpty()) {
                    val activity = fragment.activity as ProtectedFragmentsActivity?
                    if (activity == null || !activity.restrictionManagerInParent.isEnterpriseAccount) View.VISIBLE else View.GONE
                } else View.GONE
            val status = loadState.status
            val error: Throwable? = loadState.error
            if (status == Status.LOADING) {
                progress.visibility = View.VISIBLE
            } else {
                fragment.setProgress(false)
                progress.visibility = View.GONE
                // Errors are logged even when suppressErrors hides the toast.
                if (loadState.status == Status.ERROR) {
                    if (!suppressErrors) {
                        ToastHelper.showShortToast(fragment.context, error?.message)
                    }
                    AppHelper.logErrorDetail(
                        "BreachMonitoringFragment",
                        error
                    )
                }
            }
        }
    }
}
