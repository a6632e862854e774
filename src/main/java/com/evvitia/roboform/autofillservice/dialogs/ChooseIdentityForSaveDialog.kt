/*
 * Lets the user pick an existing identity, or create a new one, to save captured data into. The
 * data set, and optionally an identity carrying card data, arrive as serializable arguments built
 * by newInstance and read back in onCreate. The list comes from the view model, which is loaded on
 * the IO dispatcher and shown through the items LiveData. After a save, setting identitySaved runs
 * submitAutofill, which returns the saved card to the autofill picker activity or reports success
 * to any other host.
 */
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
import androidx.fragment.app.viewModels
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import unnamed.IdentityHelper
import unnamed.IdentityUtils
import unnamed.IdentityUtils2
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import unnamed.IntentExtras
import unnamed.ToastHelper
import unnamed.LayoutIds
import unnamed.ProtectedBaseDialog
import unnamed.StringResourceIds2
import unnamed.UniversalRecyclerAdapter

/**
 * The host must set arguments through newInstance, because onCreate reads the data set and
 * identity back from them under the same keys.
 */
class ChooseIdentityForSaveDialog : ProtectedBaseDialog() {

    lateinit var chooseBinding: DChooseIdentityForSaveBinding
    private val chooseViewModel: ChooseIdentityForSaveViewModel by viewModels()
    /**
     * The adapter hands the clicked item's path as the first argument; it is cast to String, so
     * any other type throws ClassCastException before onIdentityPicked runs.
     */
    private val listener = { identityPath: Any?, _: Any? -> onIdentityPicked(identityPath as String) }

    /**
     * Owned by the current view: it is released and replaced in onCreateView and cleared in
     * onDestroyView, so it is null while no view exists.
     */
    private var adapter: UniversalRecyclerAdapter? = null
    var dataSet: IdentityDataSet? = null
        private set

    /**
     * Carries the card data to save; null when newInstance got no identity, and then both save
     * paths only store the data set.
     */
    var identity: Identity? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onCreateView, because requestItems there makes the view model load
        // items with this provider.
        fileSystemProvider = AppComponents2.from(requireContext()).fileSystemProviderProvider.get()
        chooseViewModel.fileSystemProvider = fileSystemProvider
        // A missing or wrong-typed data set argument leaves dataSet null, and then neither save
        // path stores it.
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
            // The key is only written when an identity is given, so the cast in onCreate yields
            // null without it.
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
        chooseBinding = DataBindingUtil.inflate<DChooseIdentityForSaveBinding>(
            inflater,
            LayoutIds.d_choose_identity_for_save,
            container,
            false
        )
        setContent(chooseBinding.root)
        setTitleRes(StringResourceIds2.save_to)
        // If the view is recreated, the adapter from the previous view is released before a new
        // one replaces it.
        adapter?.release()
        // Without an attached activity, no adapter, buttons or load are set up, and the dialog
        // shows empty content.
        activity?.let { activity ->
            adapter = UniversalRecyclerAdapter(activity, listener, 0)
            chooseBinding.recyclerView.adapter = adapter
            chooseBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
            setNegativeButton(StringResourceIds2.cancel)
            setPositiveButton(StringResourceIds2.create_new)
            // "Create new" runs createNewIdentity instead of the default positive action.
            onPositiveButtonClick = { createNewIdentity() }
            requestItems()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting currentItem, as createNewIdentity does with the new path, reloads the list.
        chooseViewModel.currentItem.observe(viewLifecycleOwner) { requestItems() }
        // identitySaved is set after a card save; LiveData delivers it to this active observer as
        // soon as it is set on the main thread, so submitAutofill runs before the following
        // dismiss.
        chooseViewModel.identitySaved.observe(viewLifecycleOwner) { submitAutofill() }
        chooseViewModel.items.observe(viewLifecycleOwner) { adapter?.setItems(it) }
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before release, so the view does not keep
        // a released adapter.
        chooseBinding.recyclerView.adapter = null
        adapter?.release()
        adapter = null
        super.onDestroyView()
    }

    private fun requestItems() {
        // Loading runs off the main thread; the result reaches the adapter through the items
        // observer, not through this call.
        lifecycleScope.launch(Dispatchers.IO) {
            chooseViewModel.loadItems()
        }
    }

    /**
     * When the host is the autofill picker, the saved card goes back as the authentication result;
     * any other host gets a plain success flag.
     */
    fun submitAutofill() {
        (activity as? AutofillShowAllActivity)?.also { activity ->
            val card = AutofillRepository.CardData().apply {
                // Only non-empty fields of credit card groups are used; when several card
                // instances exist, later ones overwrite earlier values. A null identity leaves the
                // card empty.
                identity?.fieldSet?.groups?.forEach { group ->
                    group.instances.forEach { instance ->
                        instance.fields.forEach { field ->
                            if (field.value.isNotEmpty() && group.groupName == GroupType.CREDIT_CARD.groupName) {
                                when (field.name) {
                                    "Card Number" -> {
                                        number = field.value
                                        title = instance.caption
                                    }
                                    "Card Expires Month" -> month = field.value
                                    "Card Expires Year" -> year = field.value
                                    "Card User Name" -> ownerName = field.value
                                    "Card Expires" -> {
                                        // For a combined expiry like "MM/YYYY", the first two
                                        // characters give the month and the last four the year; a
                                        // five-character "MM/YY" sets only the month.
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
            // A manual request also enables CVV in the created datasets.
            val manualRequest = activity.intent.getBooleanExtra("manual_request", false)

            // Without a stored autofill structure nothing can be filled, so the method logs and
            // returns, leaving the activity open.
            val autofillStructure = activity.getAutofillViewModel().autofillStructure ?: run {
                AppLogger.log("autofillStructure is null")
                return
            }

            val autofillRepository = AutofillRepository(autofillStructure).apply {
                // The compact layout needs both b.a() to be true and an inline suggestions request
                // from the system.
                compactLayout =
                    dev.tornelor.common.misc.b.a() && activity.inlineSuggestionsRequest != null

                if (dev.tornelor.common.misc.b.a() && compactLayout) {
                    // The dataset count is capped by the inline request's maximum, and only in the
                    // compact layout.
                    this.maxDatasets = activity.inlineSuggestionsRequest?.maxSuggestionCount
                }
                includeCvv = manualRequest
            }

            val dataSets = autofillRepository.createCardDataset(card)
            val replyIntent = Intent()
            replyIntent.putExtra(
                AutofillManager.EXTRA_AUTHENTICATION_RESULT, AutofillHelper.newDataSet(
                    activity,
                    activity.getAutofillViewModel().autofillStructure ?: run {
                        AppLogger.log("autofillStructure is null")
                        return
                    },
                    dataSets,
                    manualRequest,
                    inlineRequest = activity.inlineSuggestionsRequest,
                    focusedId = IntentExtras.requireAutofillId(activity.intent),
                    webDomain = activity.intent.getStringExtra("WEB_DOMAIN")
                )
            )
            AnalyticsSender.getInstance().sendAndroidOFillingUsage()
            activity.finishWithResult(replyIntent, Activity.RESULT_OK)
        }
        // Outside the autofill picker the caller only learns that the data was created
        if (activity !is AutofillShowAllActivity) {
            // A null activity skips both calls, so no result is set.
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("SUCCESS_CREATE_DATA", true) })
            activity?.finish()
        }
    }

    /**
     * A picked identity: the captured data set is saved into it. Card data that came with the
     * dialog goes into the identity's credit card instance (its default one, renamed to
     * EXTRA_IDENTITY_INSTANCE_NAME, or one made under that name), empty values skipped, and the
     * saved card is handed to autofill. A save error is logged and shown; the dialog closes on
     * every path.
     */
    private fun onIdentityPicked(identityPath: String) {
        // The picked path is decoded into a fresh identity object before anything is written to
        // it.
        val target = IdentityUtils.createIdentity(identityPath)
        target.decode(identityPath, "")
        try {
            val savedDataSet = dataSet
            // A failed save of the data set gives no toast but still goes on to the card data.
            if (savedDataSet != null && IdentityHelper.saveIdentity(target, savedDataSet)) {
                ToastHelper.showSuccessRes(activity, StringResourceIds2.data_is_saved)
            }
            val source = identity
            if (source != null) {
                val editor = IdentityEditor(target)
                val cardGroup = GroupType.CREDIT_CARD.groupName
                val instanceName = arguments?.getString("EXTRA_IDENTITY_INSTANCE_NAME") ?: cardGroup
                // An existing default card instance is reused and renamed; without one, a new
                // instance is created under that name.
                val targetInstance = target.fieldSet.findGroup(cardGroup)?.getDefaultInstance()
                    ?.also { it.caption = instanceName }
                    ?: editor.createInstance(cardGroup, instanceName)
                source.fieldSet.groups.forEach { group ->
                    group.instances.forEach { instance ->
                        instance.fields.forEach { field ->
                            if (field.value.isNotEmpty()) {
                                // Each field is written under its own group name but into the
                                // target instance's caption, so fields from every source group are
                                // routed to that caption.
                                editor.updateFieldInInstance(group.groupName, targetInstance.caption, field.name, field.value)
                            }
                        }
                    }
                }
                // The identity is saved before identitySaved fires, so submitAutofill sends data
                // that has already been stored.
                editor.saveExistingIdentity()
                chooseViewModel.identitySaved.value = Unit
            }
        } catch (e: SibErrorInfo) {
            // Only SibErrorInfo is caught here; other exceptions skip the dismiss that follows.
            RfLogger.logError("c", e)
            ToastHelper.showErrorRes(activity, StringResourceIds2.error_save)
        }
        dismiss()
    }

    /**
     * "Create new" (ChooseIdentitySaveHandler's body): the captured data set becomes a new
     * identity named new_identity; card data that came with the dialog is saved as a new identity
     * of its own under a unique name (empty values skipped) and handed to autofill. A save error is
     * logged and shown; the save ends either way.
     */
    private fun createNewIdentity() {
        try {
            // The localized new_identity string is used both as the data set's identity name and
            // as the base for the card identity's unique file name.
            val nameFromUser = getString(StringResourceIds2.new_identity)
            val savedDataSet = dataSet
            if (savedDataSet != null && IdentityHelper.createIdentity(savedDataSet, nameFromUser)) {
                ToastHelper.showSuccessRes(activity, StringResourceIds2.data_is_saved)
            }
            val source = identity
            if (source != null) {
                // The editor works on the passed identity itself: its non-empty fields are written
                // back into their own group and instance before it is saved under a new path.
                val editor = IdentityEditor(source)
                source.fieldSet.groups.forEach { group ->
                    group.instances.forEach { instance ->
                        instance.fields.forEach { field ->
                            if (field.value.isNotEmpty()) {
                                editor.updateFieldInInstance(group.groupName, instance.instanceName, field.name, field.value)
                            }
                        }
                    }
                }
                // uniqueIdentityName keeps the new file from clashing with an existing identity of
                // the same name; the empty first argument is passed unchanged to buildFilePath.
                val path = FileItemFactory.buildFilePath("", IdentityUtils2.uniqueIdentityName(nameFromUser), FileType.IDENTITY)
                // The path is also set on the identity object, so submitAutofill and later reads
                // see the new location.
                source.path = path
                editor.saveAsNewIdentity(path, nameFromUser)
                // Setting the new path reloads the list through the currentItem observer before
                // the autofill result is sent.
                chooseViewModel.currentItem.value = path
                chooseViewModel.identitySaved.value = Unit
            }
        } catch (e: SibErrorInfo) {
            RfLogger.logError("c", e)
            ToastHelper.showErrorRes(activity, StringResourceIds2.error_save)
        }
        finishSave()
    }

    /** The save is over: the dialog closes. */
    fun finishSave() {
        dismiss()
    }
}
