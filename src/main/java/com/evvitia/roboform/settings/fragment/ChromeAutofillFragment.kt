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
import unnamed.DispatchLambda
import unnamed.LayoutIds
import unnamed.LoginFragmentBinding
import unnamed.MultiTypeAdapter
import unnamed.StringResourceIds2

/**
 * Settings screen listing the third-party browsers for Chrome autofill. Items are loaded on every
 * resume.
 */
class ChromeAutofillFragment : BaseFragment() {
    private lateinit var binding: LoginFragmentBinding
    private lateinit var adapter: MultiTypeAdapter

    override fun getLogTag(): String = "ChromeAutofillFragment"

    /**
     * The adapter is only created when a context is available. If it is missing here,
     * onViewCreated fails later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { adapter = MultiTypeAdapter(it, DispatchLambda(11, this), 1) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached. The caller adds the returned view.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_chrome_autofill_list, null, false)
        (activity as? ProtectedFragmentsActivity)?.supportActionBar?.setTitle(StringResourceIds2.pref_apply_chrome_filling)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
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
        // The list does not take part in nested scrolling with its parent.
        recyclerView.isNestedScrollingEnabled = false
    }

    private suspend fun showItems() {
        val thirdPartyBrowsers = try {
            // The context lookups are tried in order, and the first non-null one is used.
            val context = this.context ?: App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            withContext(Dispatchers.IO) {
                ChromeAutofillUtils.getThirdPartyBrowsers(context)
            }
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("ChromeAutofillFragment", e)
            // If the lookup fails, the views are left as they were.
            return
        }
        try {
            // The lookup suspended, so isAdded is checked again before any view is touched.
            if (!isAdded) return
            // Exactly one of the list or the empty layout is visible.
            binding.recyclerView.setVisible(thirdPartyBrowsers.isNotEmpty())
            binding.emptyLayout.setVisible(thirdPartyBrowsers.isEmpty())
            adapter.setItems(thirdPartyBrowsers)
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("ChromeAutofillFragment", e)
        }
    }
}
