/*
 * Shows one radio button per ServerInfo in the fragment's "regional_servers_info_bundle" argument
 * list, checks the first, and on Continue passes the chosen ServerInfo to LocationViewModel, while
 * the Back button and system back go to the same view model. That view model is built with the
 * activity-scoped router view model. The choice is mapped back to data by the checked button's
 * position in the radio group.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.uielements.BaseFragment
import databinding.ChooseServerLocationBinding
import serverlocation.LocationViewModel
import serverlocation.LocationViewModelFactory

class ChooseServerLocationFragment : BaseFragment() {

    private val routerViewModel: SetupRouterViewModel by activityViewModels()
    /**
     * The factory needs the application, so this throws if the delegate is first read while the
     * fragment is detached.
     */
    private val locationViewModel: LocationViewModel by viewModels {
        LocationViewModelFactory(
            activity?.application ?: throw Exception("activity cannot be null"),
            routerViewModel
        )
    }

    lateinit var binding: ChooseServerLocationBinding
    val radioButtons = mutableListOf<TextView>()

    override fun getLogTag(): String = "choose_server_fragment_tag"

    override fun onBackPressed(): Boolean {
        locationViewModel.onBackPressed()
        return true
    }

    /**
     * Finds the checked child by its id; onViewCreated checks the first option, so one is normally
     * checked.
     */
    private fun getCheckedRadioButton(): View {
        return binding.radioGroup.findViewById(binding.radioGroup.checkedRadioButtonId)
    }

    private fun getSelectedServerInfo(): ServerInfo {

        val serverInfoItems =
            arguments?.getParcelableArrayList<ServerInfo>("regional_servers_info_bundle")
        // Buttons are added in list order, so child position equals list index: with the third
        // button checked, indexOfChild gives 2 and the third ServerInfo is returned.
        return serverInfoItems?.get(binding.radioGroup.indexOfChild(getCheckedRadioButton())) ?:
            throw IllegalArgumentException("REGIONAL_SERVERS_INFO_BUNDLE can't be null")
    }

    private fun onContinueClicked(view: View) {
        locationViewModel.onContinue(getSelectedServerInfo())
    }

    private fun onBackClicked(view: View) {
        locationViewModel.onBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.f_choose_server_location, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener { onContinueClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        getAppCompatActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getAppCompatActivity()?.supportActionBar?.setTitle(R.string.select_server_location)
        // radioButtons outlives the view, so it is emptied each time the view is rebuilt.
        radioButtons.clear()
        arguments?.getParcelableArrayList<ServerInfo>("regional_servers_info_bundle")
            ?.forEach {
                addServerOption(it)
            }

        // With an empty or absent list, radioButtons[0] throws.
        binding.radioGroup.check(radioButtons[0].id)
    }

    fun addServerOption(info: ServerInfo) {
        val radioButton = RadioButton(context)
        radioButton.text = "${info.title()} ${info.subtitle()}"
        radioButtons.add(radioButton)

        // RadioGroup gives a generated id to any added child that has none, so the id used by
        // check() is valid after this call.
        binding.radioGroup.addView(radioButton)
    }

    companion object {
        /**
         * The bundle must hold the ServerInfo list under "regional_servers_info_bundle".
         */
        fun newInstance(bundle: Bundle): ChooseServerLocationFragment {
            val fragment = ChooseServerLocationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
