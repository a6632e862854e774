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
import unnamed.DeferredActionRunner
import unnamed.MultiCaseLambda
import unnamed.MultiComparator
import unnamed.ObserverAdapter
import unnamed.RecyclerTouchListener
import unnamed.ResultsCallback
import unnamed.TotpMatchingAdapter
import unnamed.TotpResolvingClickListener
import java.util.Collections

class TotpResolvingDialog : BaseFragment() {
    override fun getLogTag(): String = "TotpResolvingDialog"
    private val viewModelHolder = activityViewModels<TotpManagerViewModel>()
    private lateinit var binding: CardCarouselBinding
    private var adapter: TotpMatchingAdapter? = null

    val viewModel: TotpManagerViewModel
        get() = viewModelHolder.value

    /**
     * Inflates a layout and keeps the binding in a field, because onResume reads it later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CardCarouselBinding>(inflater, R.layout.f_totp_import_log, container, false)

        this.binding = binding
        binding.backButton.setOnClickListener(TotpResolvingClickListener(this, 0))
        binding.importButton.setOnClickListener(TotpResolvingClickListener(this, 1))

        adapter = TotpMatchingAdapter(requireActivity(), MultiCaseLambda(2, this))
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
        // Posted to the root view's queue, so the action runs after onResume returns instead of
        // inside it.
        binding.root.post(DeferredActionRunner(5, this))
    }

    fun refreshList() {
        // A missing value becomes an empty list, so the adapter is cleared rather than left
        // showing stale rows.
        val list = viewModel.actionsView.value ?: emptyList()

        // Sorted before it reaches the adapter, so rows always appear in this comparator's order.
        Collections.sort(list, MultiComparator(26))
        adapter?.apply {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so updates stop once the view and its binding are
        // destroyed.
        viewModel.actionsView.observe(viewLifecycleOwner, ObserverAdapter(1, ResultsCallback(4, this)))
    }
}
