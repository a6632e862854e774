package com.evvitia.roboform.tools.emergencyaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.ClickHandler
import unnamed.DownloadTestatorDataObserver
import unnamed.EmergencyDataActivityViewModel
import unnamed.EmergencyListAdapter
import unnamed.FragmentOptionsMenu
import unnamed.ItemBinding2
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.StringIds
import unnamed.ViewModelFactoryProvider
import unnamed.ViewUtil
import unnamed.throwUnchecked

class EmergencyDownloadTestatorDataFragment : BaseFragment() {

    private lateinit var binding: ItemBinding2

    val activityViewModel: EmergencyDataActivityViewModel by activityViewModels()
    private val viewModel: EmergencyDownloadTestatorDataViewModel by viewModels(
        factoryProducer = ViewModelFactoryProvider(23, this)
    )

    private var adapter: EmergencyListAdapter? = null

    override fun getLogTag(): String = "EmergencyDownloadTestatorDataFragment"

    /**
     * With a current item, it becomes the open item and a lock is required. With none,
     * throwUnchecked reports it, and if that call returns, false means no lock.
     */
    override fun isLockRequired(): Boolean {
        activityViewModel.dataState.currentItem.value?.let {
            activityViewModel.navigationState.openItem.value = it
        } ?: run {
            throwUnchecked("EmergencyDataItem cannot be null")
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_download_testator_data, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it is told each time the view is torn down.
        viewModel.onDestroyView()
    }

    override fun setActivityFlag(flag: Boolean) {
        ViewUtil.setVisible(binding.containerLayout, flag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an EmergencyAccessHostFragment parent gets its toolbar elevation set, and any other
        // parent is left untouched.
        if (parentFragment is EmergencyAccessHostFragment) {
            (parentFragment as? EmergencyAccessHostFragment)?.setToolbarElevation()
        }
        // Because it is bound to viewLifecycleOwner, the menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(FragmentOptionsMenu(this, 9), viewLifecycleOwner)
        showProgress(StringIds.cm_EmergencyAccess_GetData_Request_Text)
        adapter = EmergencyListAdapter(1, viewModel.emergencyItems)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // Inside apply, a bare adapter means the RecyclerView's own property, so the fragment
            // field needs the qualified this.
            adapter = this@EmergencyDownloadTestatorDataFragment.adapter
        }
        binding.actionButton.setOnClickListener(ClickHandler(26, this))
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each state gets its own observer, told apart by the index 0–5, so keep each index
            // paired with its state. Because they are bound to viewLifecycleOwner, they are
            // dropped with the view and not duplicated when it is recreated.
            vaultKeyState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 0))
            )
            vaultHeaderState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 1))
            )
            vaultState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 2))
            )
            vaultInfoState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 3))
            )
            finishState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 4))
            )
            downloadDataState.observe(
                viewLifecycleOwner,
                ObserverWrapper3(9, DownloadTestatorDataObserver(this@EmergencyDownloadTestatorDataFragment, 5))
            )
        }
    }

    companion object {
        const val REQUEST_ID = 0
    }
}
