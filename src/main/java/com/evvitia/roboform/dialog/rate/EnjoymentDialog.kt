/*
 * Shows a rating prompt with "like it" and "have a problem" buttons, records that it was shown and
 * when, and reports the user's choice to analytics. Button taps arrive through the dialog view
 * model and are filtered by this dialog's tag. "Like it" starts an in-app review request; its
 * completion is handled by companion functions that receive only the manager and activity, never
 * the dialog, which may already be dismissed by then. "Have a problem" opens settings. Closing
 * without either choice sends a dismiss event instead, decided by the actionTaken flag.
 */
package com.evvitia.roboform.dialog.rate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import base.BaseDialog

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.util.SharedPreferencesManager
import com.evvitia.roboform.util.statistics.AnalyticsSender

import databinding.DEnjoyBinding

import events.EnjoymentDialogDismissEvent
import events.HaveProblemClickEvent
import events.LikeItClickEvent
import events.ReviewFlowCompleteEvent
import events.ReviewRequestFailEvent

import java.util.Calendar

import kotlinx.coroutines.launch

import com.evvitia.roboform.R

class EnjoymentDialog : BaseDialog() {

    /**
     * Set by both button handlers before they dismiss, so onDismiss can tell an explicit choice
     * from a plain close and skip the dismiss event.
     */
    private var actionTaken = false

    private lateinit var binding: DEnjoyBinding

    companion object {
        fun newInstance(): EnjoymentDialog {
            return EnjoymentDialog()
        }

        private fun onReviewRequestComplete(
            manager: ReviewManager,
            activity: FragmentActivity,
            request: Task<ReviewInfo>
        ) {
            // On failure only the failure event is sent, and no review UI appears.
            if (request.isSuccessful) {
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // The listener ignores the task it receives, so completion is logged whatever the
                // flow's outcome.
                flow.addOnCompleteListener { onReviewFlowFinished(it) }
            } else {
                AnalyticsSender.getInstance().sendEvent(ReviewRequestFailEvent())
            }
        }

        private fun onReviewFlowFinished(it: Task<Void>) {
            AnalyticsSender.getInstance().sendEvent(ReviewFlowCompleteEvent())
        }
    }

    override fun getDialogTag(): String {
        return "EnjoymentDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.d_enjoy, null, false)

        setContentView(binding.root)

        setCloseAction {}
        setPositiveButtonText(R.string.like_it)
        setNegativeButtonText(R.string.have_a_problem)
        // Remember that the dialog has been shown and when
        lifecycleScope.launch {
            val context = requireContext()
            SharedPreferencesManager.setEnjoymentDialogShown(true, context)
            Preferences.setLastEnjoymentDialogShowTime(Calendar.getInstance().timeInMillis)
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null context means the fragment is no longer attached, and then no event is sent.
        if (!actionTaken && context != null) {
            AnalyticsSender.getInstance().sendEvent(EnjoymentDialogDismissEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDialogViewModel().getNegativeButtonEvent().observe(viewLifecycleOwner, FunctionObserver {
            // Button events come from the dialog view model, so events carrying a different tag
            // are ignored here.
            if (it == getDialogTag()) {
                onHaveProblem()
            }
        })
        getDialogViewModel().getPositiveButtonEvent().observe(viewLifecycleOwner, FunctionObserver {
            if (it == getDialogTag()) {
                onLikeIt()
            }
        })
    }

    private fun onHaveProblem() {
        actionTaken = true

        if (context != null) {
            AnalyticsSender.getInstance().sendEvent(HaveProblemClickEvent())
        }

        // If protectedActivity is null, no settings screen opens, but the dialog is still
        // dismissed below.
        protectedActivity?.startActivity(SettingsActivity.createIntent(context, true))
        dismissAllowingStateLoss()
    }

    private fun onLikeIt() {
        actionTaken = true
        // The activity is captured for the review request because its completion listener may run
        // after dismissAllowingStateLoss below.
        val context = activity
        if (context != null) {
            AnalyticsSender.getInstance().sendEvent(LikeItClickEvent())
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { onReviewRequestComplete(manager, context, it) }
        }
        // This runs even without an activity; in that case no click event is sent and no review is
        // requested.
        dismissAllowingStateLoss()
    }
}
