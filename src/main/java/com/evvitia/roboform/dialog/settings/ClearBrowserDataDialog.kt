/*
 * Shows a dialog with three checkboxes for browsing history, cookies and cache, and clears the
 * checked kinds of data when the user confirms. The boxes start from saved preferences, and their
 * states are saved back after each clear. The positive button's own handler does nothing. Instead,
 * clear() runs when the activity view model publishes this dialog's tag on primaryRef, and a
 * matching secondaryRef value just dismisses the dialog. History is cleared through
 * HistoryViewModel for the current tab, while cookies, cache and reloads go through TabControl.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.dialog.HistoryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponents2
import unnamed.ClearBrowsingDataBinding
import unnamed.ProtectedBaseDialog
import unnamed.ToastHelper

class ClearBrowserDataDialog : ProtectedBaseDialog() {

    companion object {
        const val NO_REQUEST = 0
    }

    /**
     * Lazy because requireActivity() only works once the fragment is attached. HistoryViewModel
     * takes the tab it serves (the browser's current tab) and the application.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        val app = requireActivity().application
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                HistoryViewModel(AppComponents2.getComponent().tabControlProvider.get().currentTabId, app) as T
        }
    }

    /**
     * Scoped to this fragment and built on first access, which happens inside clear(). The factory
     * therefore reads currentTabId when clearing starts, not when the dialog opens.
     */
    private val viewModel: HistoryViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onCreateView and read by clear() for the three checkbox states.
     */
    lateinit var viewBinding: ClearBrowsingDataBinding

    /**
     * Assigned in onViewCreated, so clear() can only run after that point.
     */
    lateinit var mTabControl: TabControl

    override fun getDialogName() = "com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrapper = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with no parent; setContent places the root inside the wrapper built by the base
        // dialog.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.d_clear_browser_data, null, false)

        setTitle(R.string.choose_new_folder_name_dialog_title)
        setContent(viewBinding.root)

        val preferences = Preferences.sharedPreferences

        // Each key defaults to true, so on first use all three boxes start checked.
        val checkedHistory = preferences.getBoolean("clear_browsing_history_in_dialog_checked_pref", true)
        viewBinding.browsingHistoryCheckBox.isChecked = checkedHistory

        val checkedCookies = preferences.getBoolean("clear_cookies_in_dialog_checked_pref", true)
        viewBinding.cookiesCheckBox.isChecked = checkedCookies

        val checkedCache = preferences.getBoolean("clear_cache_in_dialog_checked_pref", true)
        viewBinding.cacheCheckBox.isChecked = checkedCache

        setTitle(R.string.clear_browsing_data)
        setPositiveButton(R.string.clear_data)
        // Left empty because clearing is started by the primaryRef observer in onViewCreated.
        onPositiveButtonClick = {}
        setNegativeButton(R.string.cancel)
        // Back press and outside taps do not close the dialog, so it closes only through its
        // buttons.
        setCancelable(false)

        return wrapper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTabControl = AppComponents2.getComponent().tabControlProvider.get()

        // Both refs are shared across dialogs, so comparing with dialogViewModel.tag makes this
        // dialog react only to its own button presses.
        activityViewModel.primaryRef.observe(viewLifecycleOwner) { if (it == dialogViewModel.tag) clear() }
        activityViewModel.secondaryRef.observe(viewLifecycleOwner) {
            if (it == dialogViewModel.tag) dismissAllowingStateLoss() }
    }

    private fun clear() {
        // The steps run in order inside one coroutine on the fragment's lifecycle scope. Dismissal
        // and the toast come only after clearing and the delayed reload.
        lifecycleScope.launch {
            if (viewBinding.browsingHistoryCheckBox.isChecked) {
                viewModel.clearHistory()
            }

            if (viewBinding.cookiesCheckBox.isChecked) {
                mTabControl.clearWebViewCookies()
            }

            if (viewBinding.cacheCheckBox.isChecked) {
                mTabControl.clearWebViewCache()
            }

            // Saves whatever the boxes show at clear time, checked or not, so the next opening
            // restores the same selection.
            val editor = Preferences.sharedPreferences.edit()
            editor.putBoolean("clear_browsing_history_in_dialog_checked_pref", viewBinding.browsingHistoryCheckBox.isChecked)
            editor.putBoolean("clear_cookies_in_dialog_checked_pref", viewBinding.cookiesCheckBox.isChecked)
            // All three values go in one editor, and apply() writes them in the background without
            // blocking the coroutine.
            editor.putBoolean("clear_cache_in_dialog_checked_pref", viewBinding.cacheCheckBox.isChecked).apply()

            //Wait a little to reload web views.
            delay(500)
            // Each cached entry is dereferenced with get(), and entries that return null are
            // skipped rather than reloaded.
            mTabControl.webViewCache.snapshot().values.forEach {
                (it.get())?.reload()
            }

            dismissAllowingStateLoss()

            val protectedActivity = getProtectedActivity()
            // Clears the activity's loading flag; nothing happens if there is no protected
            // activity.
            protectedActivity?.loading?.value = false

            ToastHelper.showShortRes(context, R.string.done)
        }
    }
}
