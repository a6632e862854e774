/*
 * Settings screen that lists adblock whitelist entries from the activity-scoped
 * AdblockWhitelistViewModel. onViewCreated sets the toolbar title, attaches a WhitelistHolder
 * adapter, and feeds it each list that the LiveData emits. Tapping an entry opens
 * WhitelistEditBottomSheet with that entry. The add menu item opens the same sheet with a null
 * entry. Both paths open a sheet only when the host is a SettingsActivity.
 */
package com.evvitia.roboform.settings.adblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.viewmodel.AdblockWhitelistViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlin.Pair
import unnamed.WhitelistBinding
import unnamed.WhitelistHolder

class WhitelistFragment : BaseFragment() {
    private var binding: WhitelistBinding? = null
    private lateinit var adblockWhitelistAdapter: WhitelistHolder
    private val viewModel: AdblockWhitelistViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WhitelistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.addblock_whitelist_menu, menu)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add) {
            // If the host is missing or is not a SettingsActivity, the item still counts as
            // handled but no sheet opens.
            val activity = this.activity as SettingsActivity? ?: return true

            val addBottomSheet = WhitelistEditBottomSheet()
            // Storing null under "arg_entry" makes the sheet's getParcelable return null, which
            // puts it in add mode.
            val arguments: Bundle = bundleOf(
                Pair("arg_entry", null)
            )

            addBottomSheet.arguments = arguments
            activity.showWhitelistSheet(addBottomSheet)
            return true
        }

        // Returning false leaves any other menu item for other handlers.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as ProtectedFragmentsActivity?)?.supportActionBar
            ?.setTitle(R.string.pref_action_browser_adblock_allowlist)

        // The callback receives the clicked entry. bundleOf stores it as a Parcelable so the sheet
        // can read it back in edit mode.
        adblockWhitelistAdapter = WhitelistHolder { entry ->
            val activity = this.activity as? SettingsActivity
            activity?.let {
                val addBottomSheet = WhitelistEditBottomSheet()
                val arguments: Bundle = bundleOf(
                    Pair("arg_entry", entry)
                )
                addBottomSheet.arguments = arguments
                it.showWhitelistSheet(addBottomSheet)
            }
        }

        binding!!.recyclerView.adapter = adblockWhitelistAdapter
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.whitelist.observe(viewLifecycleOwner) { adblockWhitelistAdapter.submitList(it) }
    }

    override fun getLogTag(): String = "WhitelistFragment"
}
