/*
 * Walks the user through up to three confirmation screens (shared, company and emergency), one at
 * a time, in a single RecyclerView. StateController keeps them in a fixed list and hands out the
 * next one on each call, and setState loads that state's items and shows its adapter. A state with
 * no items is passed over on its own, and the menu's skip button or a cancel moves straight to the
 * next state. Once the list runs out, the fragment decides through SyncDelegate whether pending
 * items are shown. It then reports completion with its arguments to confirmationFragmentCallback,
 * which must be assigned before that point.
 */
package com.evvitia.roboform.sync.fragments

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ConfirmationFragmentCallback
import com.google.android.material.R as MaterialR
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.ConfirmationRequestBinding
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider
import com.evvitia.roboform.sync.confirmationrequest.states.CompanyConfirmationState
import com.evvitia.roboform.sync.confirmationrequest.states.ConfirmationState
import com.evvitia.roboform.sync.confirmationrequest.states.EmergencyConfirmationState
import com.evvitia.roboform.sync.confirmationrequest.states.SharedConfirmationState
import com.evvitia.roboform.uielements.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.ColorResolver

class ConfirmationFragment : BaseFragment() {

    lateinit var confirmationFragmentCallback: ConfirmationFragmentCallback

    private lateinit var binding: ConfirmationRequestBinding
    private var stateJob: Job? = null

    private lateinit var stateController: StateController
    private lateinit var dataProvider: ConfirmationDataProvider

    /**
     * dataProvider is created in onCreate, so this must run after it. The order of addState calls
     * here is the order the screens appear in.
     */
    fun initStates(context: Context) {
        stateController = StateController()
        stateController.addState(SharedConfirmationState(context, stateController, dataProvider))
        stateController.addState(CompanyConfirmationState(context, stateController, dataProvider))
        stateController.addState(EmergencyConfirmationState(context, stateController, dataProvider))
    }

    private fun refreshCurrentState() {
        setState(stateController.nextState())
    }

    /**
     * A null state means the list is finished. Pending items are shown only when no state reports
     * isActive() and at least one adapter still holds pending items; in that case the preference
     * flag is also set. Every other case hides them. Completion runs in App.applicationScope, so
     * it does not depend on this fragment's lifecycle.
     */
    private fun setState(currentState: ConfirmationState?) {
        if (currentState == null) {
            // All states are done: finish the confirmation flow
            if (!stateController.hasPendingState()) {
                if (!stateController.hasNoPendingItems()) {
                    SyncDelegate.instance.showPendingItems()
                    Preferences.markPendingShown()
                } else {
                    SyncDelegate.instance.hidePendingItems()
                }
            } else {
                SyncDelegate.instance.hidePendingItems()
            }
            App.applicationScope.launch {
                confirmationFragmentCallback.onConfirmationComplete(arguments)
            }
            return
        }
        // Cancelling the previous load keeps a slower, older load from later replacing the adapter
        // and title of the newer state.
        stateJob?.cancel()
        stateJob = lifecycleScope.launch(Dispatchers.Main) {
            val list = currentState.loadItems()
            if (list.isNotEmpty()) {
                RfLogger.log("confirmation_fragment_tag", list.toString())
                binding.recyclerView.adapter = currentState.getAdapter()
                setActionBarTitle(currentState.getTitleRes())
                currentState.getAdapter().setItems(list)
                currentState.getAdapter().notifyDataSetChanged()
            } else {
                // Nothing to confirm in this state, move on to the next one
                setState(stateController.nextState())
            }
        }
    }

    private fun setActionBarTitle(titleRes: Int) {
        getProtectedActivity()?.supportActionBar?.setTitle(titleRes)
    }

    private fun skipCurrentState() {
        stateController.skipCurrent()
    }

    override fun getFragmentTag() = "confirmation_fragment_tag"

    companion object {
        fun createFragment(args: Bundle?): ConfirmationFragment {
            val fragment = ConfirmationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every call returns true, including after the last state, when skipping does nothing.
     */
    override fun onCancel(): Boolean {
        skipCurrentState()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataProvider = ConfirmationDataProvider()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.confirmation_menu, menu)
        val item = menu.findItem(R.id.skip)
        // Styling and the click listener are applied only when the skip item exists and its action
        // view is a Button. The button gets the theme's selectable background and colorOnPrimary
        // text.
        item?.let {
            (it.actionView as? Button)?.let {
                val value = TypedValue()
                it.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                it.setBackgroundResource(value.resourceId)
                it.setTextColor(ColorResolver.resolveColor(it.context, MaterialR.attr.colorOnPrimary))
                it.setOnClickListener { skipCurrentState() }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_confirmation_request, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When getProtectedActivity returns null, no states are built and nothing is shown.
        getProtectedActivity()?.let {
            initStates(it)
            val gridLayoutManager = LinearLayoutManager(it)
            binding.recyclerView.layoutManager = gridLayoutManager

            // The same tag literal also serves as the log tag and as getFragmentTag's value.
            it.addFragment(this, "confirmation_fragment_tag")
            it.resetNavigation()
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            setState(stateController.nextState())
        }
    }

    /**
     * Declared inner so skipCurrent can call the fragment's refreshCurrentState.
     */
    inner class StateController {
        private val states: MutableList<ConfirmationState> = mutableListOf()
        private var currentState: ConfirmationState? = null
        fun addState(state: ConfirmationState) {
            states.add(state)
        }

        /**
         * Starts at -1 so the first nextState call lands on index 0.
         */
        private var index = -1

        /**
         * Returns true when every state's adapter has an empty pending list, including when there
         * are no states.
         */
        fun hasNoPendingItems(): Boolean {
            states.forEach {
                if (it.getAdapter().getPendingItems().isNotEmpty()) {
                    return false
                }
            }
            return true
        }

        /**
         * With three states, successive calls return indices 0, 1 and 2, then null. The index
         * keeps growing on further calls, and currentState keeps the last real state.
         */
        fun nextState(): ConfirmationState? {
            if (states.isEmpty()) return null
            index++
            if (states.size <= index) return null
            currentState = states[index]
            return currentState
        }

        fun hasPendingState(): Boolean {
            states.forEach {
                if (it.isActive()) {
                    return true
                }
            }
            return false
        }

        fun skipCurrent() {
            // Once the index is past the end, skipping does nothing. Before the first nextState
            // call the index is -1, so currentState is null and this only advances to the first
            // state.
            if (states.isEmpty() || states.size <= index) return
            currentState?.skip()
            refreshCurrentState()
        }
    }
}
