/*
 * Shows a rate-the-app prompt with a negative button and a neutral remind-later button. Button
 * outcomes do not come from click listeners here: onViewCreated subscribes to three event streams
 * on the shared dialogViewModel. It acts only when the emitted value equals this dialog's tag, so
 * dialogs sharing that view model don't trigger each other. Each handler writes the outcome to
 * Preferences, sends an analytics event and dismisses the dialog.
 */
package com.evvitia.roboform.dialog.rate

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import `as`.BaseDialog
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.statistics.AnalyticsSender
import java.util.Calendar
import t.b_2
import ts.RateAppEvent
import ts.RemindInFifteenDaysEvent
import ts.RemindLaterEvent
import yj.RateDialogBinding

class RateDialog : BaseDialog() {
    lateinit var viewBinding: RateDialogBinding

    companion object {
        fun newInstance() = RateDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated without a parent and passed to setCustomView, so the base dialog
        // places it. viewBinding must be assigned here, before anything reads it.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.d_rate, null, false)
        setCustomView(viewBinding.root)
        setOnCancelListener {}
        setTitle(R.string.rate_roboform)
        setNegativeButton(R.string.no_thanks)
        setNeutralButton(R.string.remind_me_later, true)
        // Stamps the current time as the remind-later time every time the view is created while a
        // context is attached.
        context?.let {
            Preferences.setRemindLaterTime(Calendar.getInstance().timeInMillis)
        }
        return root
    }

    private fun remindLater() {
        context?.let {
            Preferences.setRateDialogHidden(true)
            val remindLaterTime = Calendar.getInstance()
            // Pushes the next reminder two calendar months ahead. Calendar clamps overflowing
            // days, so day 31 becomes the last day of the target month.
            remindLaterTime.add(Calendar.MONTH, 2)
            Preferences.setRemindLaterTime(remindLaterTime.timeInMillis)
            AnalyticsSender.instance.send(RemindLaterEvent())
        }
        // Dismissal runs even when context is null and nothing was saved. The state-loss variant
        // does not throw if instance state was already saved.
        dismissAllowingStateLoss()
    }

    private fun rateNow() {
        context?.let {
            Preferences.setRated(true)
            AnalyticsSender.instance.send(RateAppEvent())
            val intent = b_2.d_2().a()
            // The link string resource is parsed into a Uri and passed, with the context, to the
            // object obtained on the previous line.
            intent.a(it, Uri.parse(it.getString(R.string.google_play_link)))
        }
        dismissAllowingStateLoss()
    }

    private fun remindInFifteenDays() {
        context?.let {
            Preferences.setRateDialogHidden(true)
            val remindLaterTime = Calendar.getInstance()
            // DAY_OF_YEAR rolls over month and year ends, so the reminder is always exactly 15
            // days out, whatever the month length.
            remindLaterTime.add(Calendar.DAY_OF_YEAR, 15)
            Preferences.setRemindLaterTime(remindLaterTime.timeInMillis)
            AnalyticsSender.instance.send(RemindInFifteenDaysEvent())
        }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogViewModel.remindLaterEvent.observe(viewLifecycleOwner) {
            // The literal must match getDialogTag; emissions carrying any other tag are ignored.
            if (it == "com.evvitia.roboform.dialog.rate.RateDialog") remindLater()
        }

        dialogViewModel.rateAppEvent.observe(viewLifecycleOwner) {
            if (it == "com.evvitia.roboform.dialog.rate.RateDialog") rateNow()
        }

        dialogViewModel.remindInFifteenDaysEvent.observe(viewLifecycleOwner) {
            if (it == "com.evvitia.roboform.dialog.rate.RateDialog") remindInFifteenDays()
        }
    }

    /**
     * This string must stay identical to the three literals compared in onViewCreated, or none of
     * the handlers fire.
     */
    override fun getDialogTag(): String? = "com.evvitia.roboform.dialog.rate.RateDialog"
}
