package com.evvitia.roboform.autofillservice.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponents2
import unnamed.AppLogger
import unnamed.DChooseIdentityForSaveBinding
import unnamed.DispatchLambda
import unnamed.LayoutIds
import unnamed.ProtectedBaseDialog
import unnamed.ReadyValue
import unnamed.StringResourceIds2
import unnamed.UniversalRecyclerAdapter

class ChooseIdentityForSaveDialog : ProtectedBaseDialog() {

    lateinit var binding: DChooseIdentityForSaveBinding
    private val listener = DispatchLambda(10, this)

    private var adapter: UniversalRecyclerAdapter? = null
    var dataSet: IdentityDataSet? = null
        private set

    var identity: Identity? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fileSystemProvider =
            (AppComponents2.from(requireContext()).appComponent.fileSystemProviderFactory as ReadyValue).get() as FileSystemProvider
        // The data set uses a hard cast, so a value of another type under that key throws. A
        // mismatched identity just becomes null.
        dataSet = arguments?.getSerializable("data_set_bundle") as IdentityDataSet?
        identity = arguments?.getSerializable("com.evvitia.roboform.dialog.saveFile.identity_data") as? Identity
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The dialog for the data set to save, and the identity it is saved into when one is known. */
        @JvmStatic
        fun newInstance(dataSet: IdentityDataSet, identity: Identity? = null): ChooseIdentityForSaveDialog {
            val args = Bundle()
            args.putSerializable("data_set_bundle", dataSet)
            identity?.let { args.putSerializable("com.evvitia.roboform.dialog.saveFile.identity_data", it) }
            return ChooseIdentityForSaveDialog().also { it.arguments = args }
        }
    }

    lateinit var fileSystemProvider: FileSystemProvider

    override fun getDialogName(): String = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activityViewModel.currentDialogName = javaClass.simpleName
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.d_choose_identity_for_save,
            container,
            false
        )
        setContent(binding.root)
        setTitleRes(StringResourceIds2.save_to)
        // onCreateView can run again for the same fragment, so the old adapter is released before
        // being replaced.
        adapter?.release()
        // Without an attached activity, no list, adapter or buttons are set up.
        activity?.let { activity ->
            adapter = UniversalRecyclerAdapter(activity, listener, 0)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            setNegativeButton(StringResourceIds2.cancel)
            setPositiveButton(StringResourceIds2.create_new)
            requestItems()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any change of the current item reloads the list, and a saved identity immediately
        // triggers autofill.
        dialogViewModel.currentItem.observe(viewLifecycleOwner) { requestItems() }
        dialogViewModel.identitySaved.observe(viewLifecycleOwner) { submitAutofill() }
    }

    override fun onDestroyView() {
        // The adapter is detached from the list before release so the view holds no released
        // adapter.
        binding.recyclerView.adapter = null
        adapter?.release()
        adapter = null
        super.onDestroyView()
    }

    private fun requestItems() {
        // Loading runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            dialogViewModel.loadItems()
        }
    }

    fun submitAutofill() {
        (activity as? AutofillShowAllActivity)?.also { activity ->
            val card = AutofillRepository.CardData().apply {
                // Only non-empty fields of credit-card groups are copied. A later field with the
                // same name overwrites an earlier one, and the title follows whichever instance
                // supplied the card number.
                identity?.fieldSet?.valuesByGroup?.forEach { group ->
                    group.instances.forEach { instance ->
                        instance.fields.forEach { field ->
                            if (field.value.isNotEmpty() && group.name == GroupType.CREDIT_CARD.groupName) {
                                when (field.name) {
                                    "Card Number" -> {
                                        number = field.value
                                        title = instance.caption
                                    }
                                    "Card Expires Month" -> month = field.value
                                    "Card Expires Year" -> year = field.value
                                    "Card User Name" -> ownerName = field.value
                                    "Card Expires" -> {
                                        // A combined expiry such as "05/2027" gives month "05"
                                        // from the first two characters and, only when at least
                                        // seven characters long, year "2027" from the last four.
                                        if (field.value.length >= 2) {
                                            month = field.value.take(2)
                                        }
                                        if (field.value.length >= 7) {
                                            year = field.value.takeLast(4)
                                        }
                                    }
                                    "Card Validation Code" -> cvv = field.value
                                    "Card Type" -> type = field.value
                                }
                            }
                        }
                    }
                }
            }
            // A missing extra counts as an automatic request.
            val manualRequest = activity.intent.getBooleanExtra("manual_request", false)

            // This return leaves submitAutofill entirely, so the activity is neither given a
            // result nor finished.
            val autofillStructure = activity.autofillViewModel.autofillStructure ?: run {
                AppLogger.log("autofillStructure is null")
                return
            }

            val autofillRepository = AutofillRepository(autofillStructure).apply {
                compactLayout =
                    dev.tornelor.common.misc.b.a() && activity.inlineSuggestionsRequest != null

                // The dataset count is capped only in compact layout, taking the suggestion limit
                // from the inline request.
                if (dev.tornelor.common.misc.b.a() && compactLayout) {
                    this.maxDatasets = activity.inlineSuggestionsRequest?.maxSuggestionCount
                }
                // The CVV goes into the dataset only when the user opened the picker manually.
                includeCvv = manualRequest
            }

            val dataSets = autofillRepository.createCardDataset(card)
            val replyIntent = Intent()
            replyIntent.putExtra(
                AutofillManager.EXTRA_AUTHENTICATION_RESULT, AutofillHelper.newDataSet(
                    activity,
                    activity.autofillViewModel.autofillStructure ?: run {
                        AppLogger.log("autofillStructure is null")
                        return
                    },
                    dataSets,
                    manualRequest,
                    inlineSuggestionsRequest = activity.inlineSuggestionsRequest,
                    autofillId = activity.lazyFillData.value,
                    webDomain = activity.intent.getStringExtra("WEB_DOMAIN")
                )
            )
            AnalyticsSender.instance.sendAndroidOFillingLoginUsage()
            // The built dataset is handed back as the authentication result, which closes the
            // picker.
            activity.finishWithResult(replyIntent, Activity.RESULT_OK)
        }
        // Outside the autofill picker the caller only learns that the data was created
        if (activity !is AutofillShowAllActivity) {
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("SUCCESS_CREATE_DATA", true) })
            activity?.finish()
        }
    }
}
