/*
 * Shows the view model's queued TOTP actions as a sorted list and lets the user open a login
 * picker for any row. The list is rebuilt from actionsView on every resume and on every change
 * that the view lifecycle observer sees, and each rebuild copies, sorts and hands the rows to the
 * adapter. The back and import buttons share one listener type.
 */
package com.evvitia.roboform.tools.otpmanager.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.uielements.BaseFragment
import unnamed.CardCarouselBinding
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.RecyclerTouchListener
import unnamed.TotpActionEntry
import unnamed.TotpMatchingAdapter
import unnamed.TotpResolvingClickListener
import java.util.Collections

class TotpResolvingDialog : BaseFragment() {
    override fun getLogTag(): String = "TotpResolvingDialog"
    /**
     * Scoped to the activity, so every fragment in that activity using activityViewModels gets the
     * same TotpManagerViewModel; it is looked up lazily on first use of viewModel.
     */
    private val viewModelHolder = activityViewModels<TotpManagerViewModel>()
    private lateinit var binding: CardCarouselBinding
    /**
     * Null until onCreateView runs, so an earlier refreshList call changes no rows.
     */
    private var adapter: TotpMatchingAdapter? = null

    val viewModel: TotpManagerViewModel
        get() = viewModelHolder.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CardCarouselBinding>(inflater, R.layout.f_totp_import_log, container, false)

        this.binding = binding
        // Both buttons get the same listener type with this fragment, told apart only by the 0 or
        // 1 passed with it.
        binding.backButton.setOnClickListener(TotpResolvingClickListener(this, 0))
        binding.importButton.setOnClickListener(TotpResolvingClickListener(this, 1))

        // A row click opens the login picker for that key; only a MainActivity host shows it.
        adapter = TotpMatchingAdapter(requireActivity()) { item: Any?, _: Any? ->
            val mainActivity = activity as? MainActivity
            if (mainActivity != null) {
                // The item is cast straight to TotpActionEntry, so any other item type throws
                // ClassCastException here.
                val totpParameters: TotpParameters = (item as TotpActionEntry).totpCreateConfig.totpParameters
                val dialog = TotpMatchAllLoginsDialog()
                dialog.arguments = Bundle().apply { putSerializable("totpParameters", totpParameters) }
                ProtectedFragmentsActivity.addFragment(mainActivity, dialog)
            }
            Unit
        }
        // Set right after construction, so the adapter holds a reference back to this fragment
        // from the start.
        adapter!!.dialog = this

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Makes sure the LockTimer singleton is initialised
        LockTimer
        recyclerView.addOnItemTouchListener(RecyclerTouchListener(0))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted to the root view's queue, so the refresh runs after onResume has returned rather
        // than inside it.
        binding.root.post { refreshList() }
    }

    fun refreshList() {
        // A copy is sorted, so the view model's own list keeps its order; a null value gives an
        // empty list.
        val list = ArrayList(viewModel.actionsView.value ?: emptyList())

        // Sorted before it reaches the adapter, so rows always appear in this comparator's order:
        // issuer, then name, then secret break ties in turn.
        Collections.sort(list, Comparator { first: TotpActionEntry, second: TotpActionEntry ->
            val a = first.totpCreateConfig.totpParameters
            val b = second.totpCreateConfig.totpParameters
            var h = compareValues(a.issuer, b.issuer)
            if (h == 0) h = compareValues(a.name, b.name)
            // compareValues puts null before any non-null value: with equal issuers, a null name
            // sorts ahead of the name "x".
            if (h == 0) compareValues(a.secretBase32, b.secretBase32) else h
        })
        adapter?.apply {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so updates stop once the view and its binding are
        // destroyed.
        // Each change of the queued actions redraws the list.
        viewModel.actionsView.observe(viewLifecycleOwner) { refreshList() }
    }
}
