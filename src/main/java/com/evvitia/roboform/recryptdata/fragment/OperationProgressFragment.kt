/*
 * Shows the percent progress of a recrypt operation reported by the activity-scoped
 * RecryptDataViewModel. onCreateView inflates the binding first. onActivityCreated then gets the
 * view model shared with the activity and observes its progress state, writing each value to that
 * binding. Back navigation finishes a RecryptDataActivity with result 0.
 */
package com.evvitia.roboform.recryptdata.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bindings.CollectDataBinding
import com.evvitia.roboform.R
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.recryptdata.RecryptDataViewModel
import helpers.ViewHelper

class OperationProgressFragment : RecryptBaseFragment() {
    override fun getAnalyticsName(): String {
        return "OperationProgressFragment"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so progress posted through the activity's
        // instance reaches this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(RecryptDataViewModel::class.java)
        viewModel.progressState().observe(viewLifecycleOwner, Observer { progress ->
            val updatedValue = progress.coerceIn(0, 100)
            binding.progressText.text = getString(R.string.percent_value, updatedValue.toString())
            binding.progressBar.progress = progress
        })
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (container == null) {
            return null
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.f_collect_data, container, false)
        ViewHelper.setupTextView(binding.progressText)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        (activity as? RecryptDataActivity)?.finishWithResult(0)
        return true
    }

    private lateinit var viewModel: RecryptDataViewModel
    private lateinit var binding: CollectDataBinding

    companion object {
        fun newInstance(): OperationProgressFragment {
            return OperationProgressFragment()
        }
    }
}
