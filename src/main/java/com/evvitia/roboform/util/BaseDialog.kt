/*
 * Base dialog fragment whose setup runs in two stages: onCreateDialog sends an analytics event,
 * builds either a full-screen themed Dialog or the default one, applies screen protection and
 * routes the back key, and onCreateView inflates one of two layouts chosen by
 * dialogViewModel.isLoading and binds the shared view fields to it. The title, message, content
 * and button setters then act on whichever views were bound, so they only work after
 * super.onCreateView has run. Button presses go through onButtonClick, which debounces them with
 * clickTimes, posts the dialog's tag to the activity-scoped view model and closes the dialog. The
 * flags set by setFullScreen must be in place before onCreateDialog. Builder fills a DialogConfig
 * that BuilderDialog copies into its view model once, on its first pending view creation.
 */
package com.evvitia.roboform.util

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.lib_util.util.logs.RfLogger

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.statistics.AnalyticsSender
import unnamed.AlertDialogBaseBinding
import unnamed.BaseDialogLocalViewModel
import unnamed.BindingInflater
import unnamed.Callback5
import unnamed.CompromisedDialog
import unnamed.ConversationViewBinding
import unnamed.DialogConfig
import unnamed.DialogLayoutChangeListener
import unnamed.ErrorLogger
import unnamed.LayoutIds
import unnamed.ScreenProtector
import unnamed.StringResourceIds2

/**
 * Subclasses name themselves through getDialogName and configure their content after calling
 * super.onCreateView, as BuilderDialog does.
 */
abstract class BaseDialog : AppCompatDialogFragment() {

    /**
     * Only one of binding and fullScreenBinding is initialized per instance, depending on
     * isLoading in onCreateView; code that may run with the full-screen layout checks
     * ::binding.isInitialized first.
     */
    lateinit var binding: ConversationViewBinding
    lateinit var fullScreenBinding: AlertDialogBaseBinding
    lateinit var windowView: View
    /**
     * Bound in onCreateView from whichever layout was inflated; iconView is only bound for the
     * standard layout and otherwise stays null.
     */
    var contentContainer: LinearLayout? = null
    var messageView: TextView? = null
    var titleView: TextView? = null
    var iconView: ImageView? = null


    /**
     * Time of the last press per button in elapsedRealtime milliseconds. An entry of 0 is stored
     * when a button is configured, so a first press counts as a double click only within the
     * device's first 500 ms of uptime.
     */
    val clickTimes = mutableMapOf<View, Long>()
    /**
     * These names do not match the binding's: positiveButton is tertiaryButton, neutralButton is
     * secondaryButton and negativeButton is primaryButton (see onCreateView).
     */
    lateinit var neutralButton: Button
    lateinit var positiveButton: Button
    lateinit var negativeButton: Button
    /**
     * Full-screen counterparts, which stay null unless the full-screen layout was inflated.
     */
    var fullScreenPositiveButton: ImageButton? = null
    var fullScreenNegativeButton: ImageButton? = null
    var fullScreenNeutralButton: Button? = null
    var contentView: View? = null


    /**
     * If restoring the saved view state throws IllegalArgumentException, the error is logged and
     * the restore runs again with null, so the views keep their defaults instead of the fragment
     * crashing.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        try {
            super.onViewStateRestored(savedInstanceState)
        } catch (e: java.lang.IllegalArgumentException) {
            RfLogger.logErrorToCloud("BaseDialog", "State restore failed", e)
            super.onViewStateRestored(null)
        }
    }

    /**
     * Scoped to this fragment; it holds the tag, the layout and behaviour flags and the button
     * texts that the setters and BuilderDialog read.
     */
    val dialogViewModel: BaseDialogLocalViewModel by viewModels()

    /**
     * Shared by all dialogs of the activity: the shown state per tag, the three press events,
     * dismissPending and removeFromDevice.
     */
    val activityViewModel: CompromisedDialog by activityViewModels()

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Creates the AnalyticsSender singleton on first use with double-checked locking, then
        // sends a fragment-create event naming the activity and the dialog.
        if (AnalyticsSender.instance == null) {
            synchronized(AnalyticsSender::class.java) {
                if (AnalyticsSender.instance == null) {
                    AnalyticsSender.instance = AnalyticsSender(
                        App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                    )
                }
            }
        }
        val analyticsSender = AnalyticsSender.instance
            ?: throw UninitializedPropertyAccessException("lateinit property mInstance has not been initialized")
        val activityName = activity?.toString() ?: ""
        val parentName = parentFragment?.javaClass?.simpleName ?: ""
        val tag = dialogViewModel.tag
        val bundle = Bundle()
        bundle.putString("activity", activityName)
        bundle.putString("fragment", parentName)
        bundle.putString("fragment", tag)
        val eventName = analyticsSender.context.getString(StringResourceIds2.event_fragment_create)
        analyticsSender.sendEvent(bundle, eventName)

        val dialog: Dialog
        // isError selects a full-screen themed Dialog built here. Without a context none can be
        // built, so the failure is logged and thrown.
        if (dialogViewModel.isError) {
            val context = context
            if (context == null) {
                ErrorLogger.log("Context cannot be null on onCreateDialog")
                throw IllegalStateException("Context cannot be null on onCreateDialog")
            }
            dialog = Dialog(context, R.style.BaseFullscreenDialogTheme)
        } else {
            dialog = super.onCreateDialog(savedInstanceState)
        }
        // requestFeature has to run before any content is set on the window, which is why it
        // happens here while the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Screenshots are blocked unless the preference allows them. A failure is only logged, and
        // the dialog is still returned.
        try {
            ScreenProtector.setProtection(
                dialog.window, Preferences.isScreenshotsAllowed.not(), true
            )
        } catch (e: Exception) {
            RfLogger.logErrorToCloud("ScreenProtection", e.message, e)
        }
        // Back goes to backHandler (dismiss unless a dialog sets another); the key is consumed.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP) backHandler.execute()
            true
        }
        return dialog
    }

    /**
     * Reports the new visibility under this dialog's tag, then closes the dialog through
     * refreshStart when it is shown with isEnabled set or hidden with isVisible set.
     */
    fun notifyVisibility(isVisible: Boolean) {
        activityViewModel.onDialogVisibilityChanged(dialogViewModel.tag, isVisible)
        if (isVisible && dialogViewModel.isEnabled)
            refreshStart()
        if (isVisible.not() && dialogViewModel.isVisible)
            refreshStart()
    }

    /**
     * Does nothing while detached; otherwise it clears the local view model and flags a pending
     * dismissal on the shared model, which onDestroy later resets.
     */
    fun dismissSafely() {
        if (activity == null)
            return
        dialogViewModel.reset()
        activityViewModel.dismissPending = true
    }

    /**
     * Final, so every dismissal clears the state first; super.dismiss is skipped when no
     * FragmentManager holds the fragment.
     */
    final override fun dismiss() {
        dismissSafely()
        if (fragmentManager == null)
            return
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set dialog size
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For the full-screen layout the status bar stays visible, and the keyboard neither
            // resizes nor pans the window.
            if (dialogViewModel.isLoading) {
                addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A width change of the window (rotation, split screen) re-checks the button row.
        dialog?.window?.decorView?.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft && ::binding.isInitialized) updateFlowOrientation()
        }
        // This dialog's window is hidden while the activity marks its tag as not shown.
        activityViewModel.liveData.observe(viewLifecycleOwner) { shown ->
            when (shown[dialogViewModel.tag]) {
                true -> dialog?.show()
                false -> dialog?.hide()
                null -> {}
            }
        }

        // The full-screen layout has no Flow row, so the listeners go only on the standard
        // layout's three buttons, each with its own index.
        if (::binding.isInitialized) {
            binding.apply {
                tertiaryButton.addOnLayoutChangeListener(
                    DialogLayoutChangeListener(
                        this@BaseDialog,
                        0
                    )
                )
                secondaryButton.addOnLayoutChangeListener(
                    DialogLayoutChangeListener(
                        this@BaseDialog,
                        1
                    )
                )
                primaryButton.addOnLayoutChangeListener(
                    DialogLayoutChangeListener(
                        this@BaseDialog,
                        2
                    )
                )

            }
        }

    }

    fun updateFlowOrientation() {
        // Stack the buttons vertically when they don't fit in one row
        val actualWidth = binding.flowView.width
        val minWidth = binding.tertiaryButton.width + binding.secondaryButton.width + binding.primaryButton.width
        // Example: a 600 px row with buttons of 150, 200 and 220 px (570 px in total) stays
        // horizontal, while a 560 px row turns vertical; an exactly equal width also turns
        // vertical.
        binding.flowView.setOrientation(if (actualWidth > minWidth) Flow.HORIZONTAL else Flow.VERTICAL)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A tag still equal to "BaseDialogLocalViewModel" is replaced by getDialogName(), and any
        // other tag is kept; BuilderDialog overwrites the tag afterwards with its request key.
        if (dialogViewModel.tag == "BaseDialogLocalViewModel")
            dialogViewModel.tag = getDialogName()
        // For the full-screen layout, the root view serves as both windowView and contentView.
        if (dialogViewModel.isLoading) {
            fullScreenBinding = (BindingInflater.inflate(
                inflater,
                LayoutIds.d_fullscreen_base_layout, container, false
            ) as AlertDialogBaseBinding).also {
                windowView = it.root
                contentView = windowView
            }
        } else {
            binding = BindingInflater.inflate(
                inflater, LayoutIds.d_base_main,
                container, false
            ) as ConversationViewBinding
            windowView = binding.root
        }
        // Binds the shared field names to the inflated layout's views. In the standard layout, the
        // content container is the binding's buttonRow.
        if (dialogViewModel.isLoading) {
            fullScreenBinding.also {
                fullScreenPositiveButton = it.helpButton
                fullScreenNeutralButton = it.positiveButton
                fullScreenNegativeButton = it.closeButton
                titleView = it.titleView
                contentContainer = it.contentLayout
                messageView = it.messageView
            }
        } else {
            binding.also {
                positiveButton = it.tertiaryButton
                neutralButton = it.secondaryButton
                negativeButton = it.primaryButton
                iconView = it.iconView
                titleView = it.titleText
                contentContainer = it.buttonRow
                messageView = it.subtitleText
            }
        }
        // Lets a long message scroll inside its own view.
        messageView?.movementMethod = ScrollingMovementMethod()
        // Every touch on the window restarts the inactivity lock timer.
        windowView.setOnTouchListener(touchListener)
        return windowView
    }

    /**
     * Run when the back key is released. Replacing it changes what back does without touching the
     * key listener in onCreateDialog.
     */
    @JvmField
    var backHandler: Callback5 = Callback5 { dismiss() }

    abstract fun getDialogName(): String

    /** The host activity under the name the dialogs use (getActivity()); null while detached. */
    fun getHostActivity(): androidx.fragment.app.FragmentActivity? = activity

    /**
     * Touches in a dialog window never reach the activity's onUserInteraction, so the inactivity
     * timer is restarted here.
     */
    val touchListener = View.OnTouchListener { _, _ ->
        LockTimer.restartInactivityTimer()
        // Returning false leaves the touch for the views to handle.
        false
    }


    /**
     * Both flags must be set before onCreateDialog and onCreateView run: isError picks the
     * full-screen Dialog theme and isLoading the full-screen layout.
     */
    fun setFullScreen() {
        dialogViewModel.isLoading = true
        dialogViewModel.isError = true
    }

    /**
     * A null or empty title only sets the text and leaves the visibility alone, so a title hidden
     * earlier stays hidden.
     */
    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            titleView?.setVisible(true)

        }
        titleView?.text = title
    }

    fun setTitle(titleRes: Int) {
        setTitle(resources.getString(titleRes))
    }

    fun setTitleRes(titleRes: Int) = setTitle(titleRes)

    /** Hides the title row; a later non-empty title shows it again. */
    fun hideTitle() {
        titleView?.setVisible(false)
    }

    /** Whether the dialog's window view pads itself for the system bars. */
    fun setupInsets(apply: Boolean) {
        windowView.fitsSystemWindows = apply
    }

    /** Run when the dialog is cancelled (back or a touch outside), before it is dismissed. */
    private var onBackListener: (() -> Unit)? = null

    fun setOnBackListener(listener: () -> Unit) {
        onBackListener = listener
    }

    /**
     * Replaces the container's children with rootView. With isError the view fills the container
     * in both directions; otherwise the container's default layout params apply.
     */
    fun setContent(rootView: View) {
        contentContainer?.removeAllViews()
        if (dialogViewModel.isError) {
            contentContainer?.addView(
                rootView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            contentContainer?.addView(rootView)
        }
        contentContainer?.setVisible(true)
    }

    fun setContent(rootView: View, layoutParams: ViewGroup.LayoutParams) {
        contentContainer?.apply {
            removeAllViews()
            addView(rootView, layoutParams)
            this.setVisible(true)
        }
    }

    /** Shows or hides the row of buttons; only the standard layout has one. */
    fun setShowButtonBar(show: Boolean) {
        if (::binding.isInitialized) binding.flowView.setVisible(show)
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentContainer?.setPadding(left, top, right, bottom)
    }

    /**
     * Always shows the message view, even for an empty string.
     */
    fun setMessage(message: String) {
        messageView?.setVisible(true)

        messageView?.text = message
    }

    /**
     * Adds a fixed key and value to every saved state before the superclass writes its own
     * entries.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(
            "WORKAROUND_FOR_BUG_19917_KEY",
            "WORKAROUND_FOR_BUG_19917_VALUE"
        )
        super.onSaveInstanceState(outState)
    }

    fun setMessage(messageRes: Int) {
        messageView?.setVisible(true)
        messageView?.setText(messageRes)
    }

    /**
     * Requires the standard layout, since it touches binding. It stores the text as positiveText
     * and clears isEnabled, which notifyVisibility reads.
     */
    fun setPositiveButton(textRes: Int) {
        binding.dividerView.setVisible(true)
        val text = getString(textRes)
        dialogViewModel.positiveText = text
        setButton(text, true)
        dialogViewModel.isEnabled = false
    }

    fun setPositiveEnabled(enabled: Boolean) {
        positiveButton.isEnabled = enabled
    }

    /**
     * In the full-screen layout the buttons are icons, so the text becomes their content
     * description and tooltip. In the standard layout the click time is reset to 0 and the divider
     * is shown. Either way, a click goes to onButtonClick.
     */
    fun setButton(text: String, positive: Boolean) {
        if (dialogViewModel.isLoading) {
            val button = if (positive) fullScreenPositiveButton else fullScreenNegativeButton
            button?.also {
                it.setVisible(true)
                it.contentDescription = text
                it.tooltipText = text
                it.setOnClickListener { onButtonClick(it, positive) }
            }
        } else {
            val button = if (positive) positiveButton else negativeButton
            button.also {
                clickTimes[it] = 0
                it.setVisible(true)
                it.text = text
                it.setOnClickListener { onButtonClick(it, positive) }
            }
            binding.dividerView.setVisible(true)
        }

    }

    /**
     * isDismissed decides in onButtonClick whether a neutral press closes the dialog; the text is
     * kept as negativeText.
     */
    fun setNeutralButton(textRes: Int, isDismissed: Boolean) {
        val text = getString(textRes)
        dialogViewModel.isDismissed = isDismissed
        dialogViewModel.negativeText = text
        setNeutralButton(text)
    }

    /** The positive button with its own click handling (instead of reporting the press). */
    fun setPositiveButton(textRes: Int, listener: View.OnClickListener) {
        setPositiveButton(textRes)
        // setPositiveButton installs onButtonClick first and this listener replaces it, so the
        // press is neither reported nor debounced.
        positiveButton.setOnClickListener(listener)
    }

    /** The negative button with its own click handling (instead of reporting the press). */
    fun setNegativeButton(textRes: Int, listener: View.OnClickListener) {
        // The same replacement applies: the given listener takes over from onButtonClick for the
        // negative button.
        setNegativeButton(textRes)
        negativeButton.setOnClickListener(listener)
    }

    /** Rx work the dialog started; it is unsubscribed when the dialog is destroyed. */
    private val subscriptions = rx.subscriptions.CompositeSubscription()

    fun addSubscription(subscription: rx.Subscription) {
        subscriptions.add(subscription)
    }

    fun setNegativeButton(textRes: Int) {
        // Requires the standard layout, since it touches binding.
        binding.dividerView.setVisible(true)
        val text = getString(textRes)
        dialogViewModel.neutralText = text
        setButton(text, false)
    }

    /**
     * Works with both layouts: the divider exists only in the standard one, and a null full-screen
     * neutral button is skipped. The null passed to onButtonClick marks a neutral press.
     */
    fun setNeutralButton(text: String) {
        if (::binding.isInitialized) binding.dividerView.setVisible(true)
        val button = if (dialogViewModel.isLoading) fullScreenNeutralButton else neutralButton
        button?.also {
            clickTimes[it] = 0

            it.setVisible(true)
            it.text = text

            it.setOnClickListener { onButtonClick(it, null) }
        }
    }

    /**
     * A press is reported to the activity's dialogs (positive, negative, or neutral for null) by
     * this dialog's tag, and the dialog closes. A second press within 500 ms is ignored.
     */
    fun onButtonClick(view: View, positive: Boolean?) {
        if (isDoubleClick(view)) return
        // Recorded before reporting, so a repeat press within 500 ms stops at the check above.
        clickTimes[view] = SystemClock.elapsedRealtime()
        val event = when (positive) {
            true -> activityViewModel.primaryRef
            false -> activityViewModel.secondaryRef
            null -> activityViewModel.neutralRef
        }
        event.value = dialogViewModel.tag
        // Only a positive press also sets the dialog's own result to its tag.
        if (positive == true) dialogViewModel.dialogResult.value = dialogViewModel.tag
        // A dialog that handles its positive press itself closes once that work is done.
        if (positive == true && onPositiveButtonClick != null) {
            onPositiveButtonClick?.invoke()
            return
        }
        // Reached by a negative press, by a neutral press, and by a positive press with no
        // onPositiveButtonClick. Positive and negative presses close the dialog; a neutral press
        // closes it only when isDismissed was set through setNeutralButton(textRes, true).
        if (positive != null || dialogViewModel.isDismissed) dismiss()
    }

    /**
     * When set, a positive press runs this instead of closing the dialog (the press is still
     * reported to the activity's dialogs).
     */
    var onPositiveButtonClick: (() -> Unit)? = null

    /** Shows or hides the host activity's progress overlay while the dialog works. */
    fun setProgressVisible(visible: Boolean) {
        (activity as? ProtectedFragmentsActivity)?.showProgress(visible)
    }

    /**
     * True only when this view has a press recorded less than 500 ms ago. Example: a press at
     * 10,000 ms and another at 10,300 ms give 300 < 500, so the second is ignored; one at 10,600
     * ms goes through.
     */
    fun isDoubleClick(view: View): Boolean {
        val double = clickTimes.containsKey(view) && (SystemClock.elapsedRealtime() - (clickTimes[view]
                ?: 0)) < 500
        return double
    }

    /**
     * Final, so the subscriptions are always cleared. A dismissal flagged by dismissSafely also
     * resets removeFromDevice, the value BuilderDialog's check box writes.
     */
    final override fun onDestroy() {
        subscriptions.clear()
        val viewModel = activityViewModel
        if (viewModel.dismissPending) {
            viewModel.dismissPending = false
            viewModel.removeFromDevice = false
        }
        super.onDestroy()
    }

    /**
     * Performs the same steps as dismiss, but calls super.dismiss directly instead of going
     * through the final override.
     */
    fun refreshStart() {
        dismissSafely()
        if (fragmentManager == null)
            return
        super.dismiss()
    }

    /**
     * The listener runs before dismissSafely resets the local view model, so it can still read the
     * model's values.
     */
    override fun onCancel(dialog: DialogInterface) {
        onBackListener?.invoke()
        dismissSafely()
    }

    /**
     * Builds a BuilderDialog from string resources, in the form the setup and unlock screens ask
     * for one: its presses are reported by the tag (setTag) to the activity's dialogs.
     */
    class Builder(private val resources: android.content.res.Resources) {
        /**
         * One BuilderDialog per Builder: each setter writes into its params, and build returns
         * that same instance each time.
         */
        private val dialog = BuilderDialog()

        /**
         * The tag becomes the dialog's tag in BuilderDialog.onCreateView and keys its shown state
         * and press events.
         */
        fun setTag(tag: String) = apply { dialog.params.requestKey = tag }
        fun setTitle(resId: Int) = apply { dialog.params.title = resources.getString(resId) }
        fun setMessage(resId: Int) = apply { dialog.params.message = resources.getString(resId) }
        fun setPositiveButton(resId: Int) = apply { dialog.params.positiveButtonText = resources.getString(resId) }
        fun setNegativeButton(resId: Int) = apply { dialog.params.negativeButtonText = resources.getString(resId) }

        /** Only the buttons close the dialog: neither back nor a touch outside it does. */
        fun disableCancel() = apply { dialog.params.isCancelable = false }
        fun disableCancelOnTouchOutside() = apply { dialog.params.isCancelable = false }

        fun build(): BuilderDialog = dialog
    }

    /**
     * Takes its settings from params only on a view creation while params.pending is set. From
     * then on the values live in dialogViewModel, so a recreated view reuses them.
     */
    class BuilderDialog : BaseDialog() {

        // Java reads params both as a field and through its getter.
        fun getParams() = params
        @JvmField
        val params = DialogConfig()

        override fun getDialogName(): String = "BuilderDialog"

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            val config = params
            if (config.pending) {
                dialogViewModel.apply {
                    isLoading = false
                    isError = false
                    isEnabled = true
                    isVisible = true
                    isDismissed = false
                    // Below, neutralText holds the negative button's text and negativeText the
                    // neutral one's (as setNegativeButton/setNeutralButton store them);
                    // isTitleShown is the dialog's cancelability and isCancelable the check box.
                    tag = config.requestKey
                    title = config.title
                    message = config.message
                    positiveText = config.positiveButtonText
                    negativeText = config.neutralButtonText
                    neutralText = config.negativeButtonText
                    isTitleShown = config.isCancelable
                    isCancelable = config.deliverResult
                }
                // Cleared, so later view creations keep the view model's values instead of copying
                // params again.
                config.pending = false
            }
            // Title and message are applied only after super.onCreateView has bound the views.
            dialogViewModel.title?.let { setTitle(it) }
            dialogViewModel.message?.let { setMessage(it) }
            messageView?.let { messageText ->
                if (config.link == true) {
                    android.text.util.Linkify.addLinks(messageText, android.text.util.Linkify.WEB_URLS)
                    messageText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                }
                if (config.textSelectable == true) messageText.setTextIsSelectable(true)
            }
            // The check box is added after any other content, in its own vertical LinearLayout. It
            // mirrors activityViewModel.removeFromDevice in both directions, so its state is
            // shared across the activity's dialogs and survives recreation of the dialog's view.
            if (dialogViewModel.isCancelable) {
                val checkBox = CheckBox(context).apply {
                    setText(
                        StringResourceIds2.d_remove_download_from_device_checkbox
                    )
                }
                val p = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(-1, -1)
                    orientation = LinearLayout.VERTICAL
                    addView(checkBox)
                }
                checkBox.isChecked =
                    activityViewModel.removeFromDevice // Init from stored value

                checkBox.setOnCheckedChangeListener { _, checked -> activityViewModel.removeFromDevice = checked }
                contentContainer?.addView(p)
                contentContainer?.setVisible(true)
            }


            // A null text leaves that button unconfigured.
            dialogViewModel.positiveText?.let { setButton(it, true) }
            dialogViewModel.negativeText?.let { setNeutralButton(it) }
            dialogViewModel.neutralText?.let { setButton(it, false) }
            // Applied last, so back and touches outside follow the config's value through
            // DialogFragment.isCancelable.
            isCancelable = dialogViewModel.isTitleShown

            return view
        }
    }


}

/**
 * The hosting activity when it is a ProtectedFragmentsActivity, else null. An extension, so that
 * ProtectedBaseDialog's own getProtectedActivity() stays the member its subclasses call.
 */
val BaseDialog.protectedActivity: ProtectedFragmentsActivity?
    get() = activity as? ProtectedFragmentsActivity
