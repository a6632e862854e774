/*
 * Lists the ad-block DNS providers sorted by name and applies the one the user taps. A tap writes
 * the chosen provider to Preferences, storing an empty string when the provider has no DNS. The
 * previous value is kept in savedDns so AdBlockHelper can restore it if resolver init times out.
 * When the helper finishes, progress is hidden and goBack leaves the screen. onCreate must inject
 * tabControl and build the adapter before onViewCreated attaches it, and showItems reloads the
 * list on every onResume.
 */
package com.evvitia.roboform.settings.fragment

import adapters.AdBlockAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.data.DnsProvider
import com.evvitia.roboform.web.webviewclients.AdBlockDns
import databinding.AdBlockListBinding
import di.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import serialization.Serializer
import views.setVisible

class AdBlockFragment: BaseFragment() {

    companion object {

        fun newInstance(): AdBlockFragment {
            return AdBlockFragment()
        }

        /**
         * Reading the current setting may throw; a failure is treated as null, so a later rollback
         * clears the setting instead of restoring a value.
         */
        private fun applyDnsProvider(fragment: AdBlockFragment, item: DnsProvider, position: Int) {
            fragment.getProtectedActivity()?.showProgress(true)
            var dns: String? = null
            try {
                dns = Preferences.getAdBlockDns()
            } catch (_:Exception) {
            }
            // Stored on the fragment so the rollback lambda can still read the previous value
            // after init has already failed.
            fragment.savedDns = dns
            // A provider with an empty dns is stored as an empty string rather than serialized.
            if (item.dns.isEmpty()) {
                Preferences.setAdBlockDns("")
            } else {
                Preferences.setAdBlockDns(Serializer.encode(item))
            }
            // If no activity is available here, the new preference stays written and no resolver
            // init or reload is started.
            val activity = fragment.getProtectedActivity() ?: return
            AdBlockHelper(
                activity = activity,
                tabControl = if (fragment::tabControl.isInitialized) fragment.tabControl else null,
                rollback = { restoreSavedDns(fragment) },
                finisCbk = {
                    fragment.getProtectedActivity()?.showProgress(false)
                    fragment.goBack()
                }).applyDns()
        }

        /**
         * A null or empty saved value writes an empty string; otherwise the exact value read
         * before the change is written back.
         */
        private fun restoreSavedDns(fragment: AdBlockFragment) {
            if (fragment.savedDns.isNullOrEmpty()) {
                Preferences.setAdBlockDns("")
            } else {
                Preferences.setAdBlockDns(fragment.savedDns!!)
            }
        }
    }

    lateinit var binding: AdBlockListBinding
    lateinit var adapter:AdBlockAdapter
    private var savedDns:String?=null
    @Inject
    lateinit var tabControl:TabControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first so tabControl is set before any tap can reach
        // applyDnsProvider; the adapter is only built when a context is available.
        ComponentProvider.get(requireContext()).inject(this)
        context?.let {
            adapter = AdBlockAdapter(it) { item, position -> applyDnsProvider(this, item, position) }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and without attaching, because the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_adblock_list, null, false)
        getProtectedActivity()?.supportActionBar?.setTitle(R.string.pref_action_browser_adblock)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnActivityResult()
        binding.loginContent.adapter = adapter
        binding.loginContent.isNestedScrollingEnabled = false
    }

    override fun getTitle()="AdBlockFragment"

    @Suppress("DEPRECATION")
    fun goBack() {
        val host = activity ?: return
        if (host is SettingsActivity) {
            host.onBackPressed()
            return
        }
        if (host is MainActivity) {
            val tabHost = host.supportFragmentManager.fragments.firstOrNull { it is TabHostFragment }
            val webPage = tabHost?.childFragmentManager?.fragments?.firstOrNull { it is WebPageFragment }
            webPage?.childFragmentManager?.c1()
        }
    }

    fun showItems() {
        showProgressView(true)
        lifecycleScope.launch{
            try {
                // Copied into a mutable ArrayList so it can be sorted in place; sorting is skipped
                // for zero or one item.
                val list = arrayListOf<DnsProvider>().also{
                    it.addAll(AdBlockDns.getDnsProviders())
                }
                if (list.size > 1) {
                    list.sortWith(DnsNameComparator())
                }
                // Exactly one of the list and the empty layout is visible; an empty result shows
                // only the empty layout.
                binding.loginContent.setVisible(list.isNotEmpty())
                binding.emptyLayout.setVisible(list.isEmpty())
                adapter.addItems(list)
            } catch (e:Throwable) {
                RfLogger.logError("AdBlockFragment",e)
            } finally {
                // Runs on both success and error, so the progress view never stays on after a
                // failed load.
                showProgressView(false)
            }
        }
    }
}
