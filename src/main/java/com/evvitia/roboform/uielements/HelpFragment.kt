/*
 * Shows a fixed list of four help entries in a RecyclerView and routes each tap to the host
 * SettingsActivity. Depending on the entry, a tap opens a web page, shows the ticket or about
 * screen, or fetches the manual link in the background and opens it. The adapter and view holder
 * are inner classes, so they can reach the fragment. Each row's string resource id doubles as the
 * key that `handleItemClick` switches on.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.fragment.AboutFragment
import com.evvitia.roboform.settings.fragment.NewTicketFragment
import fw.hide
import jm.BaseFileAdapter
import jm.BaseFileViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pn.FHelpBinding
import pn.HelpItemBinding
import vm.RDrawable
import vm.RLayout
import vm.RString

class HelpFragment : BaseFragment() {

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    override fun getFragmentTag(): String {
        return "HelpFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FHelpBinding>(inflater, RLayout.f_help, container, false)
        // The method reference is passed to the adapter as its click listener, and each view
        // holder calls it with the tapped item and its bound position.
        val itemClickListener: ((HelpItem, Int) -> Unit) = ::handleItemClick
        val adapter: BaseFileAdapter = HelpItemAdapter(requireContext(), itemClickListener)
        // The array order sets the row order on screen. Each textId must match a branch in
        // `handleItemClick`, because a row with any other id does nothing when tapped.
        val items = arrayOf(
            HelpItem(RDrawable.ic_help_center, RString.cm_Cmd_Help_Flat),
            HelpItem(RDrawable.ic_contact_support, RString.cm_Activate_VisitSupportLink_Text),
            HelpItem(RDrawable.ic_manual, RString.manual),
            HelpItem(RDrawable.ic_about_2, RString.about_caption)
        )
        adapter.setItems(items.asList())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copying the property into a local lets Kotlin smart-cast it after the null check.
        val protectedActivity = protectedActivity
        if (protectedActivity != null) {
            val actionBar = protectedActivity.supportActionBar
            // The action bar title reuses the first row's string resource.
            actionBar?.title = requireContext().getString(RString.cm_Cmd_Help_Flat)
        }
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun handleItemClick(item: HelpItem, pos: Int) {
        // There is no else branch, so an unmatched id is ignored. Each branch casts the host
        // activity to SettingsActivity, which throws if the fragment is hosted by any other
        // activity.
        when (item.textId) {
            RString.cm_Cmd_Help_Flat -> {
                val activity = (activity as SettingsActivity)
                activity.openUrl("https://help.roboform.com/hc/en-us/sections/205947807")
            }
            RString.cm_Activate_VisitSupportLink_Text -> {
                val activity = (activity as SettingsActivity)
                activity.showFragment(NewTicketFragment.newInstance())
            }
            RString.manual -> {
                val activity = (activity as SettingsActivity)
                // The spinner stays up while the link is fetched and is hidden on the main thread
                // once the fetch ends, before the URL opens.
                activity.showProgress(true)
                // The manual link is fetched in the background, then opened on the main thread
                lifecycleScope.launch(Dispatchers.Main) {
                    // The finally block also runs when the fetch throws. In that case the spinner
                    // is still hidden, but `openUrl` is skipped and the exception leaves the
                    // coroutine.
                    val link = try {
                        withContext(Dispatchers.IO) { RFlib.getManualLink() }
                    } finally {
                        activity.showProgress(false)
                    }
                    activity.openUrl(link)
                }
            }
            RString.about_caption->{
                val activity = (activity as SettingsActivity)
                activity.showFragment(AboutFragment.newInstance())
            }
        }
    }

    /**
     * `lastIndex` is fixed when the holder is created, from the adapter's item count at that
     * moment.
     */
    inner class HelpItemViewHolder(private val binding: HelpItemBinding, private val lastIndex: Int) :
        BaseFileViewHolder(binding.root) {

        /**
         * This override adapts the base class's untyped bind to the typed one. Passing anything
         * other than a HelpItem fails the cast.
         */
        override fun bind(item: Any?, itemClickListener: ((Any, Int) -> Unit)?, position: Int) {
            bind(item as HelpItem, itemClickListener, position)
        }

        fun bind(item: HelpItem, itemClickListener: ((Any, Int) -> Unit)?, pos: Int) {
            super.bind(item, itemClickListener, pos)
            binding.iconView.setImageResource(item.iconId)
            binding.textView.setText(item.textId)
            // The click lambda captures the item and position from this bind call. A recycled
            // holder gets a new lambda on its next bind.
            binding.root.setOnClickListener { itemClickListener?.invoke(item, pos) }
            // The last item shows no divider
            if (pos == lastIndex) {
                binding.dividerView.hide()
            } else {
                // The divider is reset to visible because holders are recycled. Without this, a
                // holder that last showed the final row could be reused higher up with its divider
                // still hidden.
                binding.dividerView.visibility = View.VISIBLE
            }

        }
    }

    inner class HelpItemAdapter(
        context: Context,
        itemClickListener: (HelpItem, Int) -> Unit
    ) : BaseFileAdapter(context, itemClickListener) {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileViewHolder {
            val binding = HelpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // With the four fixed items, `itemCount - 1` is 3, so only the row at position 3 hides
            // its divider.
            return HelpItemViewHolder(binding, itemCount - 1)
        }
    }

    /**
     * Only textId decides which action a tap triggers; iconId is used purely for display.
     */
    data class HelpItem(val iconId: Int, val textId: Int)
}
