package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.util.setVisible

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.roboform.App
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.ChromeAutofillUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseRecyclerAdapter
import unnamed.LoginFragmentBinding

class ChromeAutofillFragment : BaseFragment() {
    private lateinit var binding: LoginFragmentBinding
    private lateinit var adapter: BaseRecyclerAdapter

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
            // The lookup suspended, so Y() is checked again before any view is touched.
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
