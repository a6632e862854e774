/*
 * Shows a non-cancelable dialog listing regional servers as radio buttons and applies the
 * confirmed one as the active server. The list and selected index live in the activity-scoped
 * SsoLoginViewModel so they outlive a recreated dialog, with the arguments as a backup source for
 * the list. Confirmation arrives through the base activity's dialog button event, matched by tag;
 * confirming or cancelling clears the shared state, while other teardown saves the current choice.
 */
package com.evvitia.roboform.setup.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import basedialog.BaseDialog
import com.evvitia.roboform.R
import com.evvitia.roboform.setup.data.ServerInfo
import databinding.ChooseServerLocationBinding
import unnamed.ServerSettings
import sso.SsoLoginViewModel
import utils.ScreenUtils

class ChooseServerLocationDialog : BaseDialog() {
    override fun getDialogTag(): String = "ChooseServerLocationDialog"

    private val viewModel: SsoLoginViewModel by activityViewModels()
    private lateinit var binding: ChooseServerLocationBinding
    /**
     * Set on confirmation so onDestroyView does not write the index back over the reset state.
     */
    private var selectionConfirmed: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = false
        setDialogTitle(R.string.select_server_location)
        setPositiveButtonText(R.string.ok)

        //if viewModel has been cleared
        if (viewModel.serverList.isEmpty()) {
            arguments?.getParcelableArrayList<ServerInfo>(REGIONAL_SERVERS_INFO_BUNDLE)
                ?.forEach {
                    viewModel.serverList.add(it)
                }
        }
        // Buttons are added in list order, so a child index equals a serverList position; an
        // out-of-range saved index leaves nothing checked.
        addServerRadioButtons()
        val selectedServerIndex = viewModel.selectedServerIndex
        val radioButton = binding.radioGroup.getChildAt(selectedServerIndex) as? RadioButton
        radioButton?.isChecked = true
        setContentPadding(
            ScreenUtils
                .dpToPx(context, 16f),
            ScreenUtils
                .dpToPx(
                    context,
                    8f
                ),
            ScreenUtils
                .dpToPx(
                    context,
                    16f
                )
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.selectedServerIndex = 0
        viewModel.serverList.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = super.onCreateView(inflater, container, savedInstanceState)
        val themeInflater = LayoutInflater.from(activity)
        // Inflated without a parent and placed in the base dialog's content area; the returned
        // view is the base dialog's own.
        binding = DataBindingUtil.inflate(themeInflater, R.layout.d_choose_server_location, null, false)
        setContentView(binding.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On teardown without confirmation, such as a configuration change, the checked position
        // is saved so the recreated dialog reselects it.
        if (!selectionConfirmed) {
            getCheckedRadioView().let {
                val selectedServerIndex = binding.radioGroup.indexOfChild(it)
                viewModel.selectedServerIndex = selectedServerIndex
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Notifies the shared view model on every dismissal, confirmed or not.
        viewModel.dismissEvent.call()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        getBaseActivity().getDialogButtonEvent().observe(viewLifecycleOwner) {
            // The button event is shared by all dialogs of the activity, so only clicks tagged for
            // this one are handled.
            if (it == "ChooseServerLocationDialog") {
                val selectedServer = getSelectedServerInfo()
                ServerSettings.setServer(selectedServer.address)
                dismissAllowingStateLoss()
                // Clearing here makes the next opening start at the first server and reload the
                // list from its arguments.
                viewModel.selectedServerIndex = 0
                viewModel.serverList.clear()
                selectionConfirmed = true
            }
        }
    }

    private fun getCheckedRadioView(): View {
        return binding.radioGroup.findViewById(binding.radioGroup.checkedRadioButtonId)
    }

    private fun getSelectedServerInfo(): ServerInfo {
        // Looks up the server in the arguments list by the checked button's child position, so
        // that list must match the button order; a missing list throws.
        arguments?.getParcelableArrayList<ServerInfo>(REGIONAL_SERVERS_INFO_BUNDLE)
            ?.get(
                binding.radioGroup.indexOfChild(
                    getCheckedRadioView()
                )
            )?.let {
                return it
            } ?: throw IllegalArgumentException("REGIONAL_SERVERS_INFO_BUNDLE can't be null")
    }

    private fun addServerRadioButtons() {
        for (server in viewModel.serverList) {
            val radioButton = RadioButton(context)
            radioButton.text = "${server.name} ${server.address}"
            binding.radioGroup.addView(radioButton)
        }
    }

    companion object {
        private const val REGIONAL_SERVERS_INFO_BUNDLE = "regional_servers_info_bundle"

        fun newInstance(bundle: Bundle): ChooseServerLocationDialog {
            val dialog = ChooseServerLocationDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
