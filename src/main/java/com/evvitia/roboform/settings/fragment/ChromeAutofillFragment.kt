/*
 * Lists the third-party browsers returned by ChromeAutofillUtils and opens the chosen browser's
 * own settings. onCreate builds the adapter around browserClick, onCreateView inflates the binding
 * and sets the title, and onViewCreated attaches the adapter. Each onResume then reloads the list
 * on Dispatchers.IO and switches between the recycler and the empty layout. A row click goes to
 * openBrowserSettings, which warns if the package is not installed. Otherwise it raises
 * secureLockLiveData and starts the browser's APPLICATION_PREFERENCES screen, falling back to
 * ChromeAutofillUtils.launchChrome if that fails.
 */
package com.evvitia.roboform.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.util.setVisible

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.roboform.App
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.ChromeAutofillUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Intent
import com.evvitia.roboform.ActivityLifecycleTracker
import unnamed.ToastHelper
import unnamed.LayoutIds
import unnamed.LoginFragmentBinding
import unnamed.StringResourceIds2

/**
 * Settings screen listing the third-party browsers for Chrome autofill. Items are loaded on every
 * resume.
 */
class ChromeAutofillFragment : BaseFragment() {
    private lateinit var binding: LoginFragmentBinding
    private lateinit var adapter: ChromeAutofillAdapter

    override fun getLogTag(): String = "ChromeAutofillFragment"

    /**
     * The adapter is only created when a context is available. If it is missing here,
     * onViewCreated fails later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // browserClick is declared below but is still initialised first, because property
        // initialisers run during construction, before onCreate.
        context?.let { adapter = ChromeAutofillAdapter(it, browserClick as Any) }
    }

    /** Row click: the package of the browser whose autofill settings to open, and its position. */
    private val browserClick: (String, Int) -> Unit = { pkg, _ -> openBrowserSettings(pkg) }

    private fun openBrowserSettings(pkg: String) {
        // Needs a ProtectedFragmentsActivity for its secureLockLiveData; with any other host the
        // click is ignored.
        val fragAct = activity as? ProtectedFragmentsActivity ?: return
        val secureLockLiveData = fragAct.secureLockLiveData
        if (ChromeAutofillUtils.INSTANCE.isNotInstalled(pkg)) {
            ToastHelper.showWarning(fragAct, StringResourceIds2.chrome_not_found)
            return
        }
        try {
            // The intent targets only pkg, so the screen opened is that browser's own
            // app-preferences activity.
            val intent = Intent("android.intent.action.APPLICATION_PREFERENCES")
            intent.setPackage(pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Set to true before the settings screen is started. The Runnable below and the catch
            // block are the two places that set it back to false.
            secureLockLiveData.value = true
            dev.tornelor.common.misc.a.c(750L, Runnable {
                fragAct.secureLockLiveData.value = false
                // ChromeAutofillUtils.handle is called only when
                // ActivityLifecycleTracker.reserveHolder holds a value at the time the Runnable
                // runs.
                if (ActivityLifecycleTracker.reserveHolder.value != null) {
                    ChromeAutofillUtils.handle(fragAct, pkg)
                }
            })
            fragAct.startActivity(intent)
        } catch (t: Throwable) {
            // Any failure, such as ActivityNotFoundException when pkg has no such screen, clears
            // the flag and opens the browser through launchChrome instead.
            secureLockLiveData.value = false
            ChromeAutofillUtils.launchChrome(fragAct, pkg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_chrome_autofill_list, null, false)
        (activity as? ProtectedFragmentsActivity)?.supportActionBar?.setTitle(StringResourceIds2.pref_apply_chrome_filling)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a browser's settings refreshes the list.
        lifecycleScope.launch { showItems() }
    }

    /**
     * Both binding and adapter must already be set: binding by onCreateView and adapter by
     * onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    private suspend fun showItems() {
        val thirdPartyBrowsers = try {
            // Tries the fragment context, then App.appContext, then the provider call, so the
            // lookup can still run after detach.
            val context = this.context ?: App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            withContext(Dispatchers.IO) {
                ChromeAutofillUtils.getThirdPartyBrowsers(context)
            }
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("ChromeAutofillFragment", e)
            // On a failed lookup the visible list and empty-state views are left as they were.
            return
        }
        try {
            // The lookup suspended, so isAdded is checked again before any view is touched.
            if (!isAdded) return
            binding.recyclerView.setVisible(thirdPartyBrowsers.isNotEmpty())
            binding.emptyLayout.setVisible(thirdPartyBrowsers.isEmpty())
            adapter.setItems(thirdPartyBrowsers)
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("ChromeAutofillFragment", e)
        }
    }
}
