/*
 * Shows, inside the external autofill service, the stored items that match the current site URLs
 * or app package, and lets the user pick one, create a login, ignore the URLs or close. The
 * constructor's bundle supplies the URLs and package name. createView inflates the layout, injects
 * dependencies, wires the buttons and enters the loading state. Each show() posts a request that
 * gathers matches off the main thread. On the main thread it then merges them into the adapter and
 * switches between the list and the no-match state. createView must run before show() or any
 * button handler, because binding, adapter and restrictionManager are only set there.
 */
package com.evvitia.roboform.rf_access.view

import adapters.MatchingAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.dataproviders.viewholders.FileItemViewHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import databinding.DExternalChooseMatchingBinding
import di.Injector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.R
import viewutil.hide
import viewutil.show

/**
 * Class for matching item on external autofill service
 */
class MatchingExternalView2 constructor(
    service: RFAccessService,
    bundle: Bundle?,
    private val isWebsite: Boolean
) : ExternalView(service, bundle), FileItemViewHolder.OnItemClickListener {

    /**
     * Assigned in createView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: DExternalChooseMatchingBinding
    /**
     * Filled by Injector in createView, so isCreateRestricted works only after that injection.
     */
    lateinit var restrictionManager: RestrictionManager
    /**
     * Holds the running matching request. It is cancelled before a new one starts and in
     * cancelUpdates, so at most one request stays active.
     */
    private var matchingJob: Job? = null
    /**
     * Invoked by handleItemClick after the view is dismissed; itemClickListener is invoked by
     * onItemClick without dismissing.
     */
    var fileSelectedListener: ((FileItem) -> Unit)? = null
    var itemClickListener: ((FileItem) -> Unit)? = null
    var cancelListener: ((Unit) -> Unit)? = null
    private lateinit var adapter: MatchingAdapter
    var clickListener: View.OnClickListener? = null
    /**
     * Matching walks these from last to first, addLogin uses the last one, and the header text
     * uses the host of the first one.
     */
    private var urls: ArrayList<String> = ArrayList()
    private var packageName: String = ""

    /**
     * A missing key or a null value leaves the empty list or empty string in place.
     */
    init {
        bundle?.apply {
            if (containsKey(BUNDLE_URL)) {
                urls = this.getStringArrayList(BUNDLE_URL) ?: ArrayList()
            }
            if (containsKey(BUNDLE_PACKAGE)) {
                packageName = this.getString(BUNDLE_PACKAGE) ?: ""
            }
        }
    }


    /**
     * && binds tighter than ||, so a website checks only the login restriction and an app checks
     * only the app-login restriction.
     */
    fun isCreateRestricted(): Boolean =
        isWebsite && restrictionManager.disableCreateLoginsRestriction.isEnabled() || !isWebsite && restrictionManager.disableCreateAppLoginsRestriction.isEnabled()

    /**
     * Items the adapter already holds are skipped by equality, including repeats within the list.
     * For example, [A, B, A] added to an empty adapter gives [A, B].
     */
    private fun addItems(list: List<FileItem>) {
        list.forEach {
            val currentItems = adapter.items
            if (!currentItems.contains(it)) {
                adapter.items.add(it)
            }
        }
        adapter.notifyDataSetChanged()
        // Posting defers the parent notifications until after the RecyclerView has handled the
        // data change.
        binding.recyclerView.post {
            onParentSet(parent)
            notifyChildrenAttached()
        }
    }

    private fun onParentSet(view: ExternalView) {
    }

    /**
     * Returns to the button view, then creates the login. A website uses the last URL, an app uses
     * the package name, and a website with no URLs uses "".
     */
    private fun addLogin() {
        dismiss()
        listener?.showView(RF_BUTTON_TAG)
        val urlOrPackage = (if (isWebsite) urls.lastOrNull() else packageName) ?: ""

        service.createLogin(isWebsite, urlOrPackage, service.getAutofillContext())
    }


    override fun createView(context: Context, inflater: LayoutInflater): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.d_external_choose_matching, null, false)
        Injector.get(context).inject(this)

        // Back is consumed only on ACTION_UP and only while listener is set. Every other key event
        // returns false, so it is not consumed.
        binding.root.addOnUnhandledKeyEventListener { v, event ->
            RfLogger.info(TAG, "onKeyEvent $event")
            val keyCode = event.keyCode
            val action = event.action
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (action == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        cancelMatching(v)
                        return@addOnUnhandledKeyEventListener true
                    }
                }
            }
            return@addOnUnhandledKeyEventListener false
        }



        // The add button is hidden here, and showProgress and showMatches re-check the restriction
        // before showing it.
        if (isCreateRestricted()) {
            binding.addBtn.hide()
        }

        // Taps reach the view two ways: the lambda calls handleItemClick, and the listener calls
        // onItemClick.
        adapter = MatchingAdapter(context, inflater, this::handleItemClick)
        adapter.setItemClickListener(this)
        adapter.setItems(ArrayList())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.k(LockTimer.getActivityListener())
        // Starts in the loading state: progress is shown, and the list, empty view and add button
        // are hidden.
        resetState()
        binding.addBtn.setOnClickListener { addLogin() }
        binding.cancelBtn.setOnClickListener { cancelListenerCall() }
        binding.saveUrlsBtn.setOnClickListener { saveUrlsAndFinish(it) }
        binding.closeBtn.setOnClickListener { cancelMatching(it) }
        val host = urls.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                Uri.parse(it).host
            }.getOrNull()
        }

        val urlString = if (host == null) {
            context.getString(R.string.site_url)
        } else {
            host
        }
        binding.noMatchesText.text = context.getString(R.string.no_matches, urlString)
        binding.createLoginDescription.text = context.getString(
            R.string.create_new_login_from_filling_description,
            urlString
        )
        return binding.root
    }

    fun cancelListenerCall() {
        cancelListener?.invoke(Unit)
    }

    /**
     * Each show starts a new matching request after the view is posted.
     */
    override fun show() {
        super.show()
        binding.recyclerView.post {
            onParentSet(parent)
            notifyChildrenAttached()
            requestMatching()
        }
    }

    fun resetState() {
        clearActions()
        showProgressHidden()
    }

    override fun onParentAttached(parent: ExternalView) {
        onParentSet(parent)
        notifyChildrenAttached()
    }

    override fun cancelUpdates() {
        super.cancelUpdates()
        matchingJob?.cancel()
    }

    /**
     * Shows the no-match state: progress and list are hidden, the empty view is shown, and any
     * pending updateJob is cancelled.
     */
    private fun showProgress() {
        updateJob?.cancel()
        binding.progress.hide()
        binding.empty.show()
        binding.recyclerView.hide()
        if (!isCreateRestricted()) {
            binding.addBtn.show()
        }
    }

    private fun showProgressHidden() {
        binding.progress.show()
        binding.empty.hide()
        binding.recyclerView.hide()
        binding.addBtn.hide()
    }

    /**
     * Shows the match list and cancels any pending updateJob, mirroring showProgress.
     */
    private fun showMatches() {
        updateJob?.cancel()
        binding.progress.hide()
        binding.empty.hide()
        binding.recyclerView.show()
        if (!isCreateRestricted()) {
            binding.addBtn.show()
        }
    }

    override fun getTitle(): String {
        return TAG
    }

    companion object {
        private const val TAG = "MatchingExternalView2"
        private const val BUNDLE_URL = "MatchingExternalView2.BUNDLE_URL"
        private const val BUNDLE_PACKAGE = "MatchingExternalView2.bundle_package"
        private const val RF_BUTTON_TAG = "com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag"
    }

    override fun onItemClick(fileItem: FileItem, position: Int) {
        itemClickListener?.invoke(fileItem)
    }

    private fun handleItemClick(fileItem: FileItem, position: Int) {
        if (fileSelectedListener != null) {
            dismiss()
            fileSelectedListener!!.invoke(fileItem)
        }
    }

    /**
     * Adds every current URL to the ignored-URL preference and saves it, then leaves the same way
     * cancelMatching does.
     */
    fun saveUrlsAndFinish(view: View) {
        val preferences = Preferences.getIgnoredUrls()
        urls.forEach {
            preferences.add(it)
        }
        Preferences.setIgnoredUrls(preferences)
        dismiss()
        listener?.showView(RF_BUTTON_TAG)
        clickListener?.onClick(view)
    }

    /**
     * Dismisses, returns to the button view and forwards the click to clickListener.
     */
    fun cancelMatching(view: View) {
        dismiss()
        listener?.showView(RF_BUTTON_TAG)
        clickListener?.onClick(view)
    }

    /**
     * Matches for later URLs are collected first. ensureActive after each URL stops the loop once
     * the job is cancelled, and that cancellation is not caught by the SibErrorInfo handler.
     * Adapter and view changes run back on Dispatchers.Main.
     */
    private fun requestMatching() {
        RfLogger.debug(TAG, "Request matching")
        matchingJob?.cancel()
        matchingJob = scope.launch(Dispatchers.Default) {
            try {
                val matches = ArrayList<FileItem>()
                for (i in urls.size - 1 downTo 0) {
                    val url = urls[i]
                    matches.addAll(MatcherForNativeAutofill.getMatches(url))
                    ensureActive()
                }

                RfLogger.debug(TAG, "On matching list called = ${matches.size}")

                withContext(Dispatchers.Main) {
                    addItems(matches)
                    if (adapter.itemCount == 0) {
                        showProgress()
                    } else {
                        showMatches()
                    }
                }
            } catch (error: SibErrorInfo) {
                // Matches gathered before the error are dropped, and the state is chosen only from
                // what the adapter already holds.
                RfLogger.error(
                    TAG,
                    "requestMatching",
                    error,
                )
                withContext(Dispatchers.Main) {
                    if (adapter.itemCount == 0) {
                        showProgress()
                    } else {
                        showMatches()
                    }
                }
            }
        }
    }
}
