/*
 * Shows the user's blocked passcards in a list and removes one when the user confirms it. The
 * dialog hands its adapter, itself and its list view to a BlockedPasscardListProvider, which fills
 * the adapter; the number it returns decides whether the empty message appears. A confirmed
 * removal calls the native library with the item's path. On success the view slides out, then the
 * list reloads. A close request carrying this dialog's tag dismisses it.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dataproviders.BlockedPasscardListProvider
import databinding.DBlockedListBinding
import dialogs.BaseDialog
import extensions.setVisible
import items.ItemsAdapter
import items.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.RLayout
import res.RString
import util.ToastUtils

class BlockedListDialog : BaseDialog(), ListItem.ActionListener {
    private lateinit var binding: DBlockedListBinding

    private lateinit var mProvider: BlockedPasscardListProvider
    private lateinit var mAdapter: ItemsAdapter

    /**
     * Holds the latest refresh coroutine so a new refresh can cancel one still in progress.
     */
    private var job: Job? = null

    private fun updateContent() {
        // The dialog refreshes both in onCreateView and in onResume, so without this cancel two
        // fetches could overlap and both update the empty view.
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.Main) {
            RfLogger.debug(dialogTag, "updateContent")
            val fetch = mProvider.fetch("")
            // A fetch count of zero shows the empty message; any positive count hides it.
            binding.empty.setVisible(fetch == 0)
        }
    }

    fun removeBlockedPasscardItemView() {
        val anim = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right)
        // The same 500 ms value drives the delay below, so the list reloads only once the
        // slide-out has finished.
        anim.duration = 500
        requireView().startAnimation(anim)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(anim.duration)
            updateContent()
            // Setting the adapter again, even the same instance, makes the RecyclerView drop its
            // current rows and rebind them.
            binding.list.adapter = mAdapter
        }
    }

    override fun getDialogTag(): String {
       return "com.evvitia.roboform.dialog,settings.BlockedListDialog"
    }

    override fun onConfirmClicked(sender: View?, params: Bundle?) {
        // The path stays empty when there are no params, the key is missing, or the stored string
        // is null.
        var path = ""
        if (params != null && params.containsKey("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path"))
            path = params.getString("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path") ?: ""
        // A false result leaves the list unchanged and only shows the error toast.
        if (!RFlib.DeleteBlockingPasscard(path, "")) {
            ToastUtils.show(activity, RString.error_remove_blocking_domain)
        } else {
            removeBlockedPasscardItemView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without a parent because setDialogView places it inside the base
        // dialog's frame.
        binding = DataBindingUtil.inflate(inflater, RLayout.d_blocked_list, null, false)
        setDialogTitle(RString.pref_blocked_autosave_list_title)
        setDialogView(binding.root)
        mAdapter = ItemsAdapter(requireActivity(), null, null)
        // The provider needs the adapter before the first updateContent call, which is why it is
        // built here rather than in onResume.
        mProvider = BlockedPasscardListProvider(mAdapter, this, binding.list)
        binding.list.adapter = mAdapter
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.empty.setText(RString.blocking_domains_empty_message)
        setNegativeButton(RString.cancel)
        updateContent()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        updateContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close this dialog when a close request carrying its tag arrives
        dialogHost().closeDialogEvent().observe(
            viewLifecycleOwner, Observer<String> {
                if (it == dialogTag) {
                    dismissAllowingStateLoss()
                }
            })
    }

    companion object {
        fun newInstance(): BlockedListDialog {
            return BlockedListDialog()
        }
    }
}
