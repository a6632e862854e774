/*
 * Edits one instance (one group entry) of an identity file and writes the edits back through the
 * view model's IdentityEditor. onCreate decodes the file, keeps a single editor per view model and
 * loads the requested instance. fillItems then turns the instance fields into list rows: split
 * date parts are joined into one row, and a card expiry month and year become one "MM/yyyy" row.
 * Edits reach the instance from the adapter, the date picker (through groupViewModel), a camera
 * scan (scanCardLauncher) or an NFC read (sharedViewModel). saveIdentity checks and renames the
 * instance, then either saves the file or hands the identity to a save dialog for a new file.
 * finishWithResult returns the outcome to the host activity and closes it.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.autofillservice.dialogs.ChooseIdentityForSaveDialog
import com.evvitia.roboform.dialog.savefile.SaveIdentityDialog
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItemsHolder
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.permission.PermissionManager
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import com.evvitia.roboform.rffs.identity.data.IdentityInstanceSet
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.uielements.datePicker.RFDatePickerFragment
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException
import com.evvitia.roboform.rffs.identity.model.IdentityField
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException

import java.text.DateFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.abs

import lens24.intent.Card
import lens24.intent.ScanCardCallback

import androidx.lifecycle.ViewModelProvider
import unnamed.BackPressHandler
import unnamed.BindingInflater
import unnamed.BundleExtractors
import unnamed.ColorResources
import androidx.core.content.ContextCompat
import unnamed.DebugLog
import unnamed.DeferredViewAction
import com.evvitia.roboform.dialog.FileNotSavedDialog
import dialogs.BaseDialog2
import unnamed.DrawableIds
import com.evvitia.roboform.filefragments.identity.dialogs.EmptyFileNameDialog
import unnamed.ErrorLogger
import unnamed.MenuCallbacks
import unnamed.MenuHelper
import unnamed.ObservableState
import unnamed.GroupTypeLookup
import unnamed.IdentityEditLambda
import unnamed.IdentityEditAdapter
import unnamed.IdentityEditClickListener
import unnamed.CollapsingScreenBinding
import unnamed.IdentityUtils
import unnamed.IdentityUtils2
import com.evvitia.roboform.filefragments.identity.dialogs.InstanceNameAlreadyExistDialog
import unnamed.InstanceNameValidator
import unnamed.LayoutIds
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.LocaleUtils
import unnamed.NestedScrollViewHelper
import unnamed.NfcCardViewModel
import unnamed.ObserverAdapter
import com.google.android.material.appbar.AppBarLayout
import unnamed.PermissionsHelper
import unnamed.StringIds
import unnamed.ToastHelper
import com.evvitia.roboform.filefragments.identity.dialogs.ScanningErrorDialog
import com.evvitia.roboform.filefragments.identity.dialogs.TooFastScanningNfcDialog
import com.evvitia.roboform.filefragments.identity.dialogs.WrongSymbolsInFileNameDialog
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import unnamed.ViewUtil
import unnamed.attachTextWatcher

/**
 * Implements OnOffsetChangedListener so that applyColors can register this fragment with the app
 * bar; onOffsetChanged then fades the header logo as the bar collapses.
 */
class IdentityEditInstanceFragment : BackPressHandler(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Built in onCreateView only when a context is available. Every save path and date-picker
     * result reads the rows from adapter.fieldItems.
     */
    lateinit var adapter: IdentityEditAdapter
    /**
     * Either restored from the saved state in onCreate or filled by fillItems in onCreateView.
     * applyScannedCard refills it in place.
     */
    lateinit var itemsHolder: IdentityFieldItemsHolder
    /**
     * Taken from the editor at the end of onCreate, so it is the editor's identity, not
     * necessarily the one decoded in that call.
     */
    lateinit var editableIdentity: Identity
    lateinit var binding: CollapsingScreenBinding
    @JvmField
    var isNewFile = false
    @JvmField
    var creditCardType: CreditCardType? = null
    @JvmField
    val scanCardLauncher = registerForActivityResult(
        ScanCardCallback.Builder()
            .setOnSuccess { card -> applyScannedCard(card) }
            .build(),
    ) { }

    /**
     * Scoped to this fragment, so the editor, the loaded instance and the name fields survive a
     * recreated view.
     */
    val vm by viewModels<IdentityViewModel>(factoryProducer = { IdentityEditLambda(this, 3).invoke() as ViewModelProvider.Factory })

    /**
     * Activity-scoped state shared with the date picker: openDatePicker writes events, active and
     * label, and the observer in onViewCreated reads results and label.
     */
    val groupViewModel by activityViewModels<ObservableState>()
    /**
     * Activity-scoped, so a card read in ScanCardByNfcFragment reaches this fragment through its
     * result value.
     */
    private val sharedViewModel by activityViewModels<NfcCardViewModel>()
    /**
     * Activity-scoped dialog events. Close and dismiss tags from FileNotSavedDialog drive save or
     * leave.
     */
    private val recordViewModel by activityViewModels<BaseDialog2.DialogEvents>()

    /**
     * Created once with the fragment. Its time is the fallback date when date text does not parse.
     */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /**
     * True when any list item was edited, or when the instance name differs from originalInstanceName, the
     * name recorded when the view was first built. A rename alone therefore counts as a change.
     */
    fun hasChanges(): Boolean {
        val viewModel = vm
        // The loop stops at the first edited row. The name comparison below runs only when no row
        // is edited.
        for (item in adapter.fieldItems) {
            if (item.isValueChanged) {
                return true
            }
        }
        return viewModel.hasEditableInstance() && viewModel.originalInstanceName != viewModel.editableInstance.displayName
    }

    /**
     * Undoes the scan-choice state: it restores the scan icon when a camera exists, hides both
     * choice rows, turns the button back to zero rotation and fades the container out over 100 ms.
     */
    fun hideCardScanner() {
        val binding = this.binding
        val fab = binding.primaryFab
        if (QRScannerActivity.isCameraAvailable(requireContext())) {
            fab.setImageResource(DrawableIds.ic_scan_card)
        }
        // Clears the view model's loading flag as the choice closes.
        vm.isLoading = false
        binding.topLinearLayout.visibility = View.GONE
        binding.bottomLinearLayout.visibility = View.GONE
        fab.animate().setDuration(100).rotation(0f)
        val animator = ValueAnimator.ofInt(0, 255)
        animator.addUpdateListener { update ->
            // The animated Int runs 0..255 and alpha is its inverse, so 0 gives 1.0 and 255 gives
            // 0.0. The overlay fades only when the host is MainActivity.
            val alpha = 1.0f - (update.animatedValue as Int).toFloat() / 255.0f
            binding.containerLayout.alpha = alpha
            (activity as? MainActivity)?.viewBind?.bottomFrame?.alpha = alpha
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Dropping the touch listener keeps the hidden container from taking touches.
                // Only a MainActivity host has the bottom frame to hide.
                binding.containerLayout.visibility = View.GONE
                binding.containerLayout.setOnTouchListener(null)
                (activity as? MainActivity)?.viewBind?.bottomFrame?.visibility = View.GONE
            }
        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 100
        animator.start()
    }

    fun hideKeyboard() {
        val activity = activity
        if (activity != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            val inputMethodManager = activity.getSystemService("input_method") as? InputMethodManager
            var focusedView: View? = this.activity?.currentFocus
            // When no view has focus, a new unattached View supplies the window token for the hide
            // call.
            if (focusedView == null) {
                focusedView = View(this.activity)
            }
            inputMethodManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
            (activity as? ProtectedFragmentsActivity)?.keyboardShown = false
        }
    }

    /**
     * A nested row editor counts first. While one is open, the cancel signal is posted to close it
     * and false is returned. Otherwise unsaved edits (row edits or a rename) open dialog 0, and a
     * clean screen closes with RESULT_CANCELED; both return true.
     */
    override fun onBackPressed(): Boolean {
        return if (vm.hasUnsavedChanges) {
            // postValue delivers on the main thread later, so hasUnsavedChanges is still true when
            // this method returns.
            vm.cancelSignal.postValue(Unit)
            false
        } else {
            if (hasChanges()) {
                showDialogById(0)
            } else {
                finishWithResult(false)
            }
            true
        }
    }

    /**
     * Both the log tag and the dialog name use the same TAG constant.
     */
    override fun getLogTag(): String = TAG

    fun getDialogName(): String {
        return TAG
    }

    /**
     * Dialog ids without arguments: 0 unsaved changes, 2 too-fast NFC scan, 3 scanning error, 4
     * empty name, 5 duplicate name, 6 bad characters in the name. Any other id, including 1 and 7,
     * returns null here.
     */
    override fun createDialog(typeId: Int): DialogFragment? {
        var dialog: DialogFragment? = null
        when (typeId) {
            0 -> dialog = FileNotSavedDialog()
            2 -> dialog = TooFastScanningNfcDialog()
            3 -> dialog = ScanningErrorDialog()
            4 -> dialog = EmptyFileNameDialog()
            5 -> dialog = InstanceNameAlreadyExistDialog()
            6 -> dialog = WrongSymbolsInFileNameDialog()
        }
        return dialog
    }

    /**
     * Dialog ids that need arguments, as saveNewFile sends them: 1 SaveIdentityDialog and 7
     * ChooseIdentityForSaveDialog. Other ids return null.
     */
    override fun createDialogWithArgs(typeId: Int, arguments: Bundle?): DialogFragment? {
        var dialog: DialogFragment? = null
        when (typeId) {
            1 -> {
                dialog = SaveIdentityDialog()
                dialog.arguments = arguments
            }
            // The identity to save comes in the arguments, which showDialogWithArgs sets.
            7 -> dialog = ChooseIdentityForSaveDialog()
        }
        return dialog
    }

    /**
     * The hardware back key takes the same choice as onBackPressed but does not check for an open
     * nested editor. It returns false for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> if (hasChanges()) {
                showDialogById(0)
            } else {
                finishWithResult(false)
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to false and to "", so a bare launch edits an existing file
        // and an unnamed group.
        isNewFile = arguments?.getBoolean("new_file_bundle", false) ?: false

        // vm.instanceName holds the group name from "group_name_bundle". Elsewhere it is passed
        // where a group name goes: GroupTypeLookup.fromGroupName, the group key of
        // IdentityInstanceSet, and the first argument of renameInstance.
        vm.instanceName = arguments?.getString("group_name_bundle", "") ?: ""

        val identity = IdentityUtils.createIdentity(vm.fileItem.path)

        // The file is decoded with an empty password. Any status other than SUCCESS closes the
        // host activity and stops onCreate before the editor and editableIdentity are set.
        val decodingStatus = identity.decode(vm.fileItem.path, "")
        if (decodingStatus != PasscardDataCommon.DecodeResult.SUCCESS) {
            activity?.finish()
            return
        }
        val isNewInstance = arguments?.getBoolean("create_new_instance_bundle", false) ?: false
        val instanceName = arguments?.getString("instance_name_bundle", "") ?: ""
        val viewModel = vm
        // Double-checked locking on the IdentityViewModel class object makes one editor per view
        // model. A recreated fragment therefore keeps the earlier editor and its in-memory edits,
        // and the identity decoded above goes unused. loadInstance runs on every onCreate in both
        // branches.
        if (viewModel.editor == null) {
            synchronized(IdentityViewModel::class.java) {
                if (viewModel.editor == null) {
                    viewModel.editor = IdentityEditor(identity)
                }
                viewModel.loadInstance(instanceName, isNewInstance)
            }
        } else {
            viewModel.loadInstance(instanceName, isNewInstance)
        }
        // Rows saved by onSaveInstanceState are restored here, so onCreateView skips fillItems and
        // shows the rows as they were. API 33 and later read them through BundleExtractors, and
        // older releases use the deprecated untyped getSerializable.
        if (savedInstanceState != null && savedInstanceState.containsKey("items_set_key")) {
            itemsHolder = if (Build.VERSION.SDK_INT >= 33) {
                BundleExtractors.getIdentityItems(savedInstanceState) as IdentityFieldItemsHolder
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("items_set_key") as IdentityFieldItemsHolder
            }
        }
        editableIdentity = vm.requireEditor().identity
    }

    override fun onUserResume() {
        super.onUserResume()

        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED: the screen follows the device again.
        activity?.requestedOrientation = -1
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val binding = this.binding
        val addButton: View = binding.primaryFab
        // A button that is visible but scaled to zero grows back to full size over 300 ms.
        if (addButton.visibility == View.VISIBLE && addButton.scaleX == 0f) {
            addButton.animate().setDuration(300).scaleX(1f).scaleY(1f).start()
        }

        // Without a loaded instance the type is null, and the title falls to the else branch,
        // "edit person".
        val type = if (vm.hasEditableInstance()) vm.editableInstance.group.groupType else null

        val headerToolbar = binding.collapsingToolbar

        headerToolbar.title = getString(when (type) {
            GroupType.BUSINESS -> StringIds.edit_business
            GroupType.PERSON -> StringIds.edit_person
            GroupType.LOCATION -> StringIds.edit_address
            GroupType.CREDIT_CARD -> StringIds.edit_credit_card
            GroupType.BANK_ACCOUNT -> StringIds.edit_bank_account
            GroupType.PASSPORT -> StringIds.edit_passport
            GroupType.CAR -> StringIds.edit_car
            GroupType.DEFAULT_PASSWORD -> StringIds.edit_default_password
            GroupType.CUSTOM -> StringIds.edit_custom
            else -> StringIds.edit_person
        })

        // NFC is only offered for credit cards on devices that have an adapter
        if ((if (type == GroupType.CREDIT_CARD) NfcAdapter.getDefaultAdapter(context) else null) == null) {
            // Reached for any group other than credit card, and for a credit card on a device with
            // no NFC adapter. The button keeps the camera-scan icon and listener 0.
            val button = binding.primaryFab
            // With neither NFC nor a camera there is nothing to scan with, so the button hides.
            if (!QRScannerActivity.isCameraAvailable(requireContext())) {
                button.hide()
            }
            button.setImageResource(DrawableIds.ic_scan_card_24dp)
            button.setOnClickListener(IdentityEditClickListener(this, 0))
        } else {
            // Credit card with NFC: without a camera the button opens the NFC screen directly, and
            // with one it wires listener 1 and the two choice rows that hideCardScanner hides.
            val canRead = QRScannerActivity.isCameraAvailable(requireContext())
            if (!canRead) {
                val button = binding.primaryFab
                button.setImageResource(DrawableIds.ic_nfc)
                // Without a camera the button goes straight to the NFC scan screen, which then
                // offers no switch to the camera.
                button.setOnClickListener {
                    hideKeyboard()
                    clearCurrentFocus()
                    val host = activity as? ProtectedFragmentsActivity
                    if (host != null) {
                        val scanFragment = ScanCardByNfcFragment()
                        scanFragment.arguments = Bundle().apply { putBoolean("SHOW_SWITCH_CAMERA", false) }
                        ProtectedFragmentsActivity.addFragment(host, scanFragment)
                    }
                }
            } else {
                binding.primaryFab.setOnClickListener(IdentityEditClickListener(this, 1))
                binding.topLinearLayout.setOnClickListener(IdentityEditClickListener(this, 2))
                binding.bottomLinearLayout.setOnClickListener(IdentityEditClickListener(this, 3))
            }
        }

        // The save button's listener is attached on every resume.
        binding.actionButton.setOnClickListener(IdentityEditClickListener(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Builds rows only when onCreate did not restore them, so restored row text is not
        // overwritten by the instance's values.
        if (!::itemsHolder.isInitialized) {
            DebugLog.d(TAG, "items are null")
            val holder = IdentityFieldItemsHolder()
            fillItems(holder)
            itemsHolder = holder
        }
        binding = BindingInflater.inflate(inflater, LayoutIds.f_identity_edit_instance, container, false) as CollapsingScreenBinding

        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
        val context = context
        if (context != null) {
            // The adapter and everything through the originalInstanceName step are set up only
            // when a context exists. The steps after that block read the adapter unconditionally.
            adapter = IdentityEditAdapter(context,
                IdentityEditLambda(this, 0),
                IdentityEditLambda(this, 1),
                { fullDate, dateText, label -> openDatePicker(fullDate, dateText, label) },
                // A row's nested editor is open while this is true; back then closes only it.
                { active -> vm.hasUnsavedChanges = active },
                // A row's nested editor closes when the view model signals it.
                { close -> vm.cancelSignal.observe(viewLifecycleOwner) { close() } },
                { hasFocus ->
                    if (hasFocus && WindowSizeUtils.isFragmentLandscape(this)) {
                        binding.appBarLayout.setExpanded(false)
                    }
                },
                IdentityEditLambda(this, 2)
            )
            DebugLog.d(TAG, "Items ${itemsHolder.items}")

            if (vm.hasEditableInstance()) {
                // The name is set before the watcher is attached, so filling the field does not
                // write displayName or recheck the save button.
                binding.searchField.setText(vm.editableInstance.displayName)
            }
            // The typed text is the instance's new name; the save button follows hasChanges.
            binding.searchField.attachTextWatcher { text ->
                vm.editableInstance.displayName = text ?: ""
                binding.actionButton.isEnabled = hasChanges()
            }
            // In landscape the app bar collapses when the name field gains focus, which leaves
            // room for the keyboard; adapter rows get the same behavior through the focus callback
            // above.
            binding.searchField.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && WindowSizeUtils.isFragmentLandscape(this)) {
                    binding.appBarLayout.setExpanded(false)
                }
            }
            adapter.setItems(itemsHolder.items)

            // originalInstanceName is set only while it is still empty. A recreated view therefore keeps the
            // original name that rename detection and saveIdentity compare against.
            if (vm.originalInstanceName == "") {
                val viewModel = vm
                if (viewModel.hasEditableInstance()) {
                    viewModel.originalInstanceName = viewModel.editableInstance.displayName
                }
            }
        }
        val imageAdder: View = binding.primaryFab
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // A fresh LinearLayoutManager is made only to read its default orientation, vertical, so
        // the dividers fall between rows. Each divider is drawn in gray_400.
        val itemDecoration =
            DividerItemDecoration(recyclerView.context, LinearLayoutManager(activity).orientation)
        itemDecoration.setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(),
            ColorResources.gray_400)))
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        // The scan button shows only for credit cards. Credit cards take their colors and logo
        // from the number in the first row; other groups use the group's colors.
        if (vm.hasEditableInstance()) {
            val isCreditCard = vm.editableInstance.group.groupType == GroupType.CREDIT_CARD
            ViewUtil.setVisible(imageAdder, isCreditCard)
            if (vm.editableInstance.group.groupType == GroupType.CREDIT_CARD) updateCardType(false) else updateLogo()
        }

        // post queues the action on the UI thread, so it runs after the view is attached.
        imageAdder.post(DeferredViewAction(binding, 0))

        // A card read over NFC fills the instance like a camera scan.
        sharedViewModel.result.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                applyScannedCard(card)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered at construction when the fragment itself is destroyed,
        // not just its view.
        scanCardLauncher.unregister()
    }

    override fun onResume() {
        super.onResume()

        val context = context
        if (context != null && vm.hasEditableInstance()) {
            // The status bar starts from the group's header-end color. For a credit card with a
            // number in the first row, it takes the card type's title color instead, e.g. a number
            // that fromNumber maps to AMERICAN_EXPRESS gives that type's color.
            var headerColor = ContextCompat.getColor(context, IdentityUtils2.getGroupHeaderEndRes(vm.editableInstance.group.groupType))

            if (vm.editableInstance.group.groupType == GroupType.CREDIT_CARD) {
                if (adapter.fieldItems[0].identityField.value != "") {
                    val cardType = CreditCardType.fromNumber(adapter.fieldItems[0].identityField.value)
                    headerColor =
                        ContextCompat.getColor(context, IdentityUtils2.getCreditCardTitleRes(cardType))
                }
            }

            if (activity != null) {
                (activity as ProtectedFragmentsActivity?)?.applyStatusBarColor(headerColor)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The rows, with their edited values, are stored under "items_set_key", which onCreate
        // reads back.
        outState.putSerializable("items_set_key", itemsHolder)
    }

    /**
     * Clears both focus and the pressed state of whatever view has focus in the activity.
     */
    fun clearCurrentFocus() {
        val myView = activity?.currentFocus
        myView?.clearFocus()
        myView?.isPressed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        val nestedScrollView = binding.nestedScrollView
        NestedScrollViewHelper.install(nestedScrollView)
        // On tablets the status bar is not colored here; onResume still colors it on every resume.
        if (!WindowSizeUtils.isFragmentTablet(this)) {
            val context = context
            if (context != null && vm.hasEditableInstance()) {
                (activity as ProtectedFragmentsActivity?)?.applyStatusBarColor(ContextCompat.getColor(context, IdentityUtils2.getGroupHeaderEndRes(vm.editableInstance.group.groupType)))
            }
        }
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // not added twice on recreation.
        requireActivity().addMenuProvider(object : MenuCallbacks {
            // The save button is enabled only while there are changes.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The save button is rechecked whenever the menu is built, so it reflects rename
                // and row edits.
                binding.actionButton.isEnabled = hasChanges()
                MenuHelper.prepareMenu(menu)
            }

            // While a nested edit is open, up closes only the nested edit. Otherwise unsaved
            // changes open dialog 0 before leaving. Handled only if no nested edit is left open.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != android.R.id.home) {
                    return false
                }
                if (!vm.hasUnsavedChanges) {
                    if (hasChanges()) {
                        showDialogById(0)
                    } else {
                        finishWithResult(false)
                    }
                } else {
                    // setValue notifies observers synchronously, so the adapter's close callbacks
                    // run before the return below reads hasUnsavedChanges. If they clear it, the
                    // up press counts as handled.
                    vm.cancelSignal.setValue(Unit)
                }
                return !vm.hasUnsavedChanges
            }
        }, viewLifecycleOwner)

        // The picked date text goes into the field the picker was opened for (the last row of
        // that name). An empty text or no such row leaves the identity unchanged.
        groupViewModel.results.observe(viewLifecycleOwner) { value ->
            val index = adapter.fieldItems.indexOfLast { it.identityField.name == groupViewModel.label }
            if (value != null && value != "" && index >= 0) {
                // The date is written through a one-value data set: the group comes from
                // vm.instanceName, and the instance set maps that group to the instance being
                // edited, so applyToIdentity changes just that field of that instance.
                val groupType = GroupTypeLookup.fromGroupName(vm.instanceName)
                val dataSet = IdentityDataSet(groupType)
                dataSet.addValue(groupType, adapter.fieldItems[index].identityField.name, value)
                val instanceSet = IdentityInstanceSet(editableIdentity)
                instanceSet.put(vm.instanceName, vm.editableInstance.instanceName)
                dataSet.applyToIdentity(vm.requireEditor(), instanceSet)
                // Every row is redrawn after the write, and the save button rechecks for changes.
                adapter.notifyDataSetChanged()
                binding.actionButton.isEnabled = hasChanges()
            }
        }
        // Only the FileNotSavedDialog buttons are handled: save, or close without saving.
        recordViewModel.closeEvents.observe(viewLifecycleOwner) { tag ->
            if (tag == "FileNotSavedDialog") {
                // The dialog's confirming button saves. saveIdentity may instead show a name
                // dialog and keep the screen open.
                saveIdentity()
            }
        }
        recordViewModel.dismissEvents.observe(viewLifecycleOwner) { tag ->
            if (tag == "FileNotSavedDialog") {
                // Leaving without saving closes with RESULT_CANCELED.
                finishWithResult(false)
            }
        }
    }

    /**
     * Opens the date picker for the field named label, on the date dateText reads: "Mar 05 1990"
     * with fullDate, "03/1990" without. Text that does not parse, or a year outside 1800..2099,
     * opens it on the calendar's date.
     */
    fun openDatePicker(fullDate: Boolean, dateText: String, label: String) {
        // With fullDate the text must match "LLL dd yyyy", the form fillItems builds; otherwise
        // "MM/yyyy", the form of the card expiry row. Parsing is lenient, so "13/1990" reads as
        // January 1991.
        val inputFormat = SimpleDateFormat(if (fullDate) "LLL dd yyyy" else "MM/yyyy", LocaleUtils.current())
        val yearFormat = SimpleDateFormat("yyyy", LocaleUtils.current())
        val parsed = try {
            inputFormat.parse(dateText)
        } catch (e: ParseException) {
            null
        } ?: calendar.time
        // Only the year is checked. For example "03/0150" parses to year 150, fails the 1800..2099
        // range, and the picker opens on the calendar's date.
        val year = yearFormat.format(parsed).toInt()
        // events carries the start date and active carries fullDate for the picker.
        groupViewModel.events.value = if (year in 1800..2099) parsed else calendar.time
        groupViewModel.active = fullDate
        binding.appBarLayout.setExpanded(false)
        // The picker is added only when the host is a ProtectedFragmentsActivity.
        (activity as? ProtectedFragmentsActivity)?.let { ProtectedFragmentsActivity.addFragment(it, RFDatePickerFragment()) }
        // The label is stored after the picker is added. The results observer reads it when a date
        // comes back.
        groupViewModel.label = label
    }

    fun requestCameraPermission() {
        // The action that runs once the camera may be used, whether at once or after the request
        // is granted.
        val action = IdentityEditLambda(this, 4)

        if (!PermissionsHelper.hasPermissions(arrayOf("android.permission.CAMERA"))) {
            // The activity's own permission manager hears the system's answer; the scan starts
            // once the camera is granted.
            val host = requireActivity()
            ((host as? ProtectedFragmentsActivity)?.permissionLauncher ?: PermissionManager(host))
                .requestPermission(777, arrayOf("android.permission.CAMERA"), { action.invoke() }, null)
            return
        }
        // We already have CAMERA permission
        action.invoke()
    }

    /**
     * Puts a scanned card into the credit card instance being edited: its number and holder name
     * when the scanner returned them, the type from the number, and the expiry month and year.
     * An expiry that is absent or does not parse, a month outside 1..12 or a year outside
     * 2000..2099 falls back to the current month or year. The rows are then rebuilt.
     */
    fun applyScannedCard(card: Card) {
        // Each value is keyed by credit card field names: "Card Number", "Card Type", "Card
        // Expires Month", "Card Expires Year" and "Card User Name".
        val cardGroup = GroupType.CREDIT_CARD
        val dataSet = IdentityDataSet(cardGroup)
        if (card.cardNumber != null) {
            dataSet.addValue(cardGroup, "Card Number", card.cardNumber)
        }

        // The card type is set on every scan, derived from the scanned number.
        dataSet.addValue(cardGroup, "Card Type", CreditCardType.fromNumber(card.cardNumber).value)
        val expirationDate = card.expirationDate
        val now = Calendar.getInstance()
        val currentMonth = now.get(Calendar.MONTH) + 1
        val currentYear = now.get(Calendar.YEAR)
        // Month and year start at the current ones and are replaced only by parsed values that
        // pass the range checks below.
        var month = currentMonth
        var year = currentYear
        if (expirationDate != null && expirationDate.isNotBlank()) {
            // "." and "-" become "/" and whitespace is dropped, so " 12 - 2027 " reads "12/2027";
            // four bare digits are MMYY, so "1227" reads "12/27".
            var normalized = Regex("\\s+").replace(Regex("[.\\-]").replace(expirationDate.trim(), "/"), "")
            if (Regex("^\\d{4}$").containsMatchIn(normalized)) {
                normalized = normalized.substring(0, 2) + "/" + normalized.substring(2)
            }
            // The slash form takes two groups of one to four digits. The compact form, tried only
            // without a slash, takes one or two digits, then two to four. For example "127" reads
            // month 1 year 2027, and "122027" reads month 12 year 2027.
            val slashMatch = Regex("^(\\d{1,4})/(\\d{1,4})$").find(normalized)
            val compactMatch = Regex("^(\\d{1,2})(\\d{2,4})$").find(normalized)
            var parsedMonth: Int? = null
            var parsedYear: Int? = null
            if (slashMatch != null) {
                val first = slashMatch.groupValues[1]
                val second = slashMatch.groupValues[2]
                if (first.toIntOrNull() != null && second.toIntOrNull() != null) {
                    // A part with three or more digits is the year.
                    if (first.length >= 3) {
                        parsedYear = parseYear(first)
                        parsedMonth = second.toInt()
                    } else {
                        parsedMonth = first.toInt()
                        parsedYear = parseYear(second)
                    }
                }
            } else if (compactMatch != null) {
                parsedMonth = compactMatch.groupValues[1].toIntOrNull()
                // A five-digit text such as "12027" splits as "12" and "027". parseYear turns
                // "027" into 227, which fails the year range, so the current year stays.
                parsedYear = parseYear(compactMatch.groupValues[2])
            }
            if (parsedMonth != null && parsedMonth in 1..12) {
                month = parsedMonth
            }
            if (parsedYear != null && parsedYear in 2000..2099) {
                year = parsedYear
            }
        }
        dataSet.addValue(cardGroup, "Card Expires Month", IdentityUtils2.padMonth(month))
        dataSet.addValue(cardGroup, "Card Expires Year", year.toString())
        if (card.cardHolderName != null) {
            dataSet.addValue(cardGroup, "Card User Name", card.cardHolderName)
        }

        // The scanned data goes to the instance being edited.
        val instanceSet = IdentityInstanceSet(editableIdentity)
        if (vm.hasEditableInstance()) {
            instanceSet.put(cardGroup.groupName, vm.editableInstance.instanceName)
        }
        dataSet.applyToIdentity(vm.requireEditor(), instanceSet)
        // The rows are cleared first because fillItems appends. The field objects keep their
        // merged display values, which the length check in fillItems relies on.
        itemsHolder.items.clear()
        fillItems(itemsHolder)
        adapter.setItems(itemsHolder.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends one row per visible field of the editable instance and rewrites the instance fields
     * in place for display. Split day-month-year parts become one row of type 5 holding text such
     * as "Mar 05 1990". A card expiry month becomes a row of type 6 holding "MM/yyyy". Parts
     * merged into another row are marked type 7 and left out. saveDateThreeParts and
     * saveDateTwoParts split these display values back.
     */
    fun fillItems(itemsHolder: IdentityFieldItemsHolder) {
        if (vm.hasEditableInstance()) {
            for (field in vm.editableInstance.fields) {
                for (arrayOfNumbers in vm.dateFieldKeys) {
                    // Each key triple is month, day, year names. The type check stops a part
                    // already merged into an earlier row from starting a new row.
                    if (arrayOfNumbers.contains(field.name) && field.type != 7) {
                        for (elem in arrayOfNumbers) {
                            val index = indexOfField(elem, ArrayList(vm.editableInstance.fields))
                            // The field being visited becomes the date row (type 5). Each other
                            // part found in the instance is hidden (type 7).
                            if (field.name == elem) {
                                field.type = 5
                            } else if (index != null) {
                                vm.editableInstance.fields[index].type = 7
                            }
                        }
                        val fields = ArrayList(vm.editableInstance.fields)
                        val indexMonthField = indexOfField(arrayOfNumbers[0], fields)
                        val indexDayField = indexOfField(arrayOfNumbers[1], fields)
                        val indexYearField = indexOfField(arrayOfNumbers[2], fields)
                        val allFieldsIndices = arrayOf(indexMonthField, indexDayField, indexYearField)

                        // The date goes to the first part present (month, then day, then year,
                        // else field 0), or to the last of them marked type 5, which is the field
                        // being visited.
                        var mainIdendityField = fields[indexMonthField ?: indexDayField ?: indexYearField ?: 0]
                        for (index in allFieldsIndices) {
                            if (index != null && fields[index].type == 5) {
                                mainIdendityField = fields[index]
                            }
                        }

                        var generatedDate: String
                        if (indexMonthField != null) {
                            val monthField = fields[indexMonthField]
                            val monthShortFormat: Format = SimpleDateFormat("LLL", LocaleUtils.current())
                            val monthFormat: DateFormat = SimpleDateFormat("MM", LocaleUtils.current())
                            // The month value is read as "MM" and shown as the short name, e.g.
                            // "03" gives "Mar". A month that does not parse, such as "", leaves
                            // the text empty.
                            generatedDate = try {
                                monthShortFormat.format(monthFormat.parse(monthField.value) ?: calendar)
                            } catch (e: ParseException) {
                                DebugLog.d(TAG, "changeDateToNewFormat: e:$e")
                                ""
                            }
                        } else {
                            generatedDate = ""
                        }
                        if (indexDayField != null) {
                            val day = fields[indexDayField].value
                            if (day != "") {
                                // Day and year are added with a leading space each. So "03", "05",
                                // "1990" gives "Mar 05 1990", and a missing month gives " 05
                                // 1990".
                                generatedDate = "$generatedDate $day"
                            }
                        }
                        if (indexYearField != null) {
                            val year = fields[indexYearField].value
                            if (year != "") {
                                generatedDate = "$generatedDate $year"
                            }
                        }

                        mainIdendityField.value = generatedDate
                    }
                }
                // Passport date keys become date rows (type 5) without any merging.
                if (vm.passportDateKeys.contains(field.name)) {
                    field.type = 5
                } else if (vm.cardExpiryKeys.containsKey(field.name)) {
                    val newFields = ArrayList(vm.editableInstance.fields)
                    field.type = 6
                    // The map pairs a month field name with its year field name. For example month
                    // "03" and year "2027" become "03/2027". The length check skips a value
                    // already merged, such as "03/2027" kept from an earlier call, so the year is
                    // not added twice.
                    val indexOfPairField = indexOfField(vm.cardExpiryKeys.getValue(field.name), newFields)
                    if (indexOfPairField != null) {
                        val pairValue = newFields[indexOfPairField].value
                        if (pairValue != "" && field.value.length <= 2) {
                            field.value = "${field.value}/$pairValue"
                        }
                    }
                } else if (vm.cardExpiryKeys.values.contains(field.name)) {
                    field.type = 7
                }
                // fields of type 7 are merged into another item and are not listed
                if (field.type != 7) {
                    val item = IdentityFieldItem(field, editableIdentity)
                    itemsHolder.items.add(item)
                }
            }
        }
    }

    /**
     * Checks the new name against the identity, the group and originalInstanceName, then renames
     * the instance in the editor when the name changed, before the fields are written. Empty,
     * duplicate or badly formed names open dialogs 4, 5 and 6, and nothing is saved.
     */
    fun saveIdentity() {
        try {
            InstanceNameValidator(vm.requireEditor().identity, vm.instanceName, vm.originalInstanceName)
                .validate(vm.editableInstance.displayName)
            if (vm.originalInstanceName != vm.editableInstance.displayName) {
                vm.requireEditor().renameInstance(vm.instanceName,
                    vm.originalInstanceName,
                    vm.editableInstance.displayName)
            }
            if (isNewFile) {
                saveNewFile()
            } else {
                saveInstance()
            }
        } catch (e: EmptyFileNameException) {
            showDialogById(4)
        } catch (e: InstanceNameAlreadyExistException) {
            showDialogById(5)
        } catch (e: WrongSymbolsInFileNameException) {
            showDialogById(6)
        }
    }

    fun saveInstance() {
        try {
            // Starts from hasChanges, so a rename with no edited rows still leads to a save.
            var wasChanges = hasChanges()
            for (item in adapter.fieldItems) {
                val field = item.identityField
                for (fields in vm.dateFieldKeys) {
                    // Date rows are split back into their three parts on every save, whether or
                    // not they were edited.
                    if (fields.contains(field.name)) {
                        saveDateThreeParts(item, fields)
                    }
                }

                // Expiry rows are split back into month and year on every save. Other edited rows
                // not in a date triple are written one by one.
                if (vm.cardExpiryKeys.containsKey(field.name)) {
                    saveDateTwoParts(item)
                } else if (item.isValueChanged && vm.dateFieldKeys.none { it.contains(field.name) }) {
                    // Custom group fields go through updateFieldValue with the caption and a flag
                    // for type 2; other groups write by group, instance and field name.
                    if (field.group.groupType === GroupType.CUSTOM) {
                        vm.requireEditor().updateFieldValue(field.instance.instanceName,
                            field.name,
                            field.caption,
                            field.value,
                            field.type == 2)
                    } else {
                        saveField(item, field.name, field.value)
                    }
                    wasChanges = true
                }
            }
            // With changes, the editor saves the file and the screen closes with RESULT_OK;
            // otherwise it closes with RESULT_CANCELED.
            if (wasChanges) {
                vm.requireEditor().saveExistingIdentity()
                finishWithResult(true)
            } else {
                finishWithResult(false)
            }
        } catch (e: SibErrorInfo) {
            ErrorLogger.logError(TAG, e)
            val activity = activity
            val message = this.activity?.getString(StringIds.error_save_file_error)
            if (message != null) {
                ToastHelper.show(activity, message)
            }
        }
    }

    /**
     * Writes the rows back into the identity the same way as saveInstance, but does not save the
     * file itself.
     */
    fun saveNewFile() {
        var wasChanges = hasChanges()
        for (item in adapter.fieldItems) {
            val field = item.identityField
            for (fields in vm.dateFieldKeys) {
                if (fields.contains(field.name)) {
                    saveDateThreeParts(item, fields)
                }
            }

            if (vm.cardExpiryKeys.containsKey(field.name)) {
                saveDateTwoParts(item)
            } else if (item.isValueChanged && vm.dateFieldKeys.none { it.contains(field.name) }) {
                if (field.group.groupType === GroupType.CUSTOM) {
                    vm.requireEditor().updateFieldValue(field.instance.instanceName,
                        field.name,
                        field.caption,
                        field.value,
                        field.type == 2)
                } else {
                    saveField(item, field.name, field.value)
                }
                wasChanges = true
            }
        }
        // With changes, the identity, a new-file flag and the display name go to a save dialog: 7
        // when "pref_has_identities" is set, else 1. Without changes the screen closes with
        // RESULT_CANCELED.
        if (wasChanges) {
            val arguments = Bundle()
            arguments.putBoolean("com.roboform.extra.new_file", true)
            arguments.putSerializable("com.evvitia.roboform.dialog.saveFile.identity_data", editableIdentity)
            arguments.putString("EXTRA_IDENTITY_INSTANCE_NAME", vm.editableInstance.displayName)
            val action = if (Preferences.sharedPreferences.getBoolean("pref_has_identities", false)) {
                7
            } else {
                1
            }
            showDialogWithArgs(action, arguments)
        } else {
            finishWithResult(false)
        }
    }

    /**
     * The offset runs from 0 when expanded to minus totalScrollRange when collapsed, so the logo's
     * alpha runs from 1 to 0. For example a range of 300 and an offset of -150 gives 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, index: Int) {
        val binding = this.binding
        val percentage = 1.0f - abs(index).toFloat() / binding.appBarLayout.totalScrollRange
        binding.imageView.alpha = percentage
    }

    /**
     * Colors the header from the group's header-end and toolbar colors and picks the group's logo.
     * The else branch gives the person logo to any other group type. No animation is used.
     */
    fun updateLogo() {
        val context = context
        if (context != null) {
            val color = ContextCompat.getColor(context, IdentityUtils2.getGroupHeaderEndRes(vm.editableInstance.group.groupType))
            val headerColor = ContextCompat.getColor(context, IdentityUtils2.getGroupToolBarRes(vm.editableInstance.group.groupType))
            val logo = when (vm.editableInstance.group.groupType) {
                GroupType.BUSINESS -> DrawableIds.ic_identity_business_logo
                GroupType.PERSON -> DrawableIds.ic_identity_person_logo
                GroupType.LOCATION -> DrawableIds.ic_identity_location_logo
                GroupType.PASSPORT -> DrawableIds.ic_identity_passport_logo
                GroupType.CREDIT_CARD -> DrawableIds.ic_credit_card_logo_new
                GroupType.BANK_ACCOUNT -> DrawableIds.ic_identity_bank_account_logo
                GroupType.CAR -> DrawableIds.ic_identity_card_logo
                GroupType.DEFAULT_PASSWORD -> DrawableIds.ic_identity_default_password_logo
                GroupType.CUSTOM -> DrawableIds.ic_identity_custom_logo
                else -> DrawableIds.ic_identity_person_logo
            }
            applyColors(
                color,
                headerColor,
                logo,
                false
            )
        }
    }

    /**
     * Paints the header and content backgrounds and sets the logo. When animating, the header
     * moves from its current color to color over 900 ms while the logo fades in over 1000 ms.
     * Without animation, the header is a gradient from color to headerColor.
     */
    fun applyColors(
        color: Int,
        headerColor: Int,
        logoId: Int,
        shouldAnimate: Boolean,
    ) {
        val binding = this.binding
        val imageView = binding.imageView
        val context = context
        if (context != null) {
            val lightHeaderColor = ContextCompat.getColor(context, ColorResources.transparent)

            binding.appBarLayout.addOnOffsetChangedListener(this)

            val headerView = binding.headerView
            if (shouldAnimate) {
                val background = headerView.background
                // The start color is the header's plain color when it has one. Otherwise it is the
                // first recorded card type's color, or 0 when no type was recorded.
                val start = if (background is ColorDrawable) {
                    background.color
                } else {
                    val cardType = creditCardType
                    if (cardType != null) {
                        ContextCompat.getColor(context, IdentityUtils2.getCreditCardTitleRes(cardType))
                    } else {
                        0
                    }
                }

                val animator = ValueAnimator.ofObject(ArgbEvaluator(), start, color)
                animator.duration = 900
                val animatorContext = this.context
                if (animatorContext != null) {
                    val colorTransparent = ContextCompat.getColor(animatorContext, ColorResources.transparent)
                    // Each frame the header takes the animated color, and the content fades from it
                    // to transparent.
                    animator.addUpdateListener { update ->
                        val animatedColor = update.animatedValue as Int
                        headerView.setBackgroundColor(animatedColor)
                        binding.contentView.background = IdentityUtils2.createGradient(intArrayOf(animatedColor, colorTransparent))
                    }
                    animator.start()
                }
                imageView.visibility = View.VISIBLE
                val animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 1000
                // fillAfter keeps the logo fully opaque once the fade ends.
                animation.fillAfter = true
                imageView.startAnimation(animation)
            } else {
                val gradient = IdentityUtils2.createGradient(intArrayOf(color, headerColor))
                headerView.background = gradient
            }
            val contentView = binding.contentView
            // Set in both branches. When animating, the update frames then replace this content
            // gradient with one from the animated color.
            contentView.background = IdentityUtils2.createGradient(intArrayOf(headerColor, lightHeaderColor))

            val imageViewContext = imageView.context

            val drawable =
                try {
                    // A logo id that is not found leaves the image view empty.
                    VectorDrawableCompat.create(imageViewContext.resources, logoId, imageViewContext.theme)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            imageView.setImageDrawable(drawable)
        }
    }

    /**
     * Reads the card number from the first row. An empty number keeps group colors through
     * updateLogo and records OTHER if no type was recorded yet.
     */
    fun updateCardType(shouldAnimate: Boolean) {
        if (adapter.fieldItems[0].identityField.value == "") {
            if (creditCardType == null) {
                creditCardType = CreditCardType.OTHER
            }
            updateLogo()
            return
        }

        val cardType = CreditCardType.fromNumber(adapter.fieldItems[0].identityField.value)
        if (creditCardType == null) {
            creditCardType = cardType
        }
        // American Express and Diners Club logos sit at the start, OTHER keeps the current scale
        // type, and every other type is centered.
        when (cardType) {
            CreditCardType.AMERICAN_EXPRESS -> {
                binding.imageView.scaleType = ImageView.ScaleType.FIT_START
            }
            CreditCardType.DINERS_CLUB -> {
                binding.imageView.scaleType = ImageView.ScaleType.FIT_START
            }
            CreditCardType.OTHER -> {
            }
            else -> {
                binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        val context = context
        if (context != null) {
            // Both header colors are the card type's title color, so the header is one color.
            val color = ContextCompat.getColor(context, IdentityUtils2.getCreditCardTitleRes(cardType))
            applyColors(
                color,
                color,
                IdentityUtils2.getCreditCardLogoRes(cardType),
                shouldAnimate
            )
        }
    }

    /**
     * fieldName is passed separately from the row's own field, so the date splitters can write
     * each part under its own name while the row supplies group and instance.
     */
    fun saveField(item: IdentityFieldItem, fieldName: String, newValue: String) {
        val field = item.identityField
        vm.requireEditor().updateFieldInInstance(field.group.groupName,
            field.instance.instanceName,
            fieldName,
            newValue)
    }

    /**
     * Puts the file, the group name, the instance name and whether the instance is blank on the
     * host activity's own intent. It then sets RESULT_OK only when isSaved is true and finishes.
     * Without an activity nothing happens.
     */
    fun finishWithResult(isSaved: Boolean) {
        val activity = activity
        val intent = activity?.intent
        val identityFileItem = editableIdentity.fileItem
        val groupPath = vm.instanceName
        val instanceName = vm.editableInstance.instanceName
        val isInstanceBlank = vm.editableInstance.isBlank()

        if (intent != null) {
            intent.putExtra("identity_result_extra", identityFileItem)
            intent.putExtra("group_name_result_extra", groupPath)
            intent.putExtra("instance_name_result_extra", instanceName)
            intent.putExtra("is_instance_empty_result_extra", isInstanceBlank)
            activity.setResult(if (isSaved) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
            activity.finish()
        }
    }

    /**
     * Splits a joined date row back into month, day and year parts. "Mar 05 1990" is reformatted
     * to "03 05 1990" and each piece saved under the triple's names. An empty row saves "" to all
     * three parts.
     */
    fun saveDateThreeParts(item: IdentityFieldItem, fieldsArray: Array<String>) {
        val field = item.identityField
        val date: List<String>
        if (field.value != "") {
            val monthShortFormat: DateFormat = SimpleDateFormat("LLL dd yyyy", LocaleUtils.current())
            var text = field.value
            val monthFormat: Format = SimpleDateFormat("MM dd yyyy", LocaleUtils.current())
            // Text that does not parse is kept as is. For example " 05 1990" splits into "", "05",
            // "1990", so the month is written as empty.
            try {
                text = monthFormat.format(monthShortFormat.parse(text) ?: calendar)
            } catch (e: Exception) {
                //nothing to do, we have anyway what save
            }
            date = text.split(" ")
        } else {
            date = listOf("", "", "")
        }
        // Text with fewer than three pieces throws at the first missing index. For example "1990"
        // saves "1990" as the month and then logs, leaving day and year unwritten.
        try {
            saveField(item, fieldsArray[0], date[0])//Month
            saveField(item, fieldsArray[1], date[1])//Day
            saveField(item, fieldsArray[2], date[2])//Year
        } catch (exc: IndexOutOfBoundsException) {
            ErrorLogger.log(12, TAG, "debug case: splitDateWithDayInSaving: fieldsArray: ${fieldsArray.size} elements, date ${date.size} elements, item = ${field.value}")
        }
    }

    /**
     * Splits an expiry row back into its two fields: "03/2027" becomes "03" under the row's own
     * name and "2027" under the paired year name.
     */
    fun saveDateTwoParts(item: IdentityFieldItem) {
        val field = item.identityField
        val date: List<String>
        if (field.value != "") {
            date = try {
                val monthShortFormat: DateFormat = SimpleDateFormat("MM/yyyy", LocaleUtils.current())
                val text = field.value
                val monthFormat: Format = SimpleDateFormat("MM yyyy", LocaleUtils.current())
                monthFormat.format(monthShortFormat.parse(text) ?: calendar).split(" ")
            } catch (e: ParseException) {
                field.value.split(" ")
            }
        } else {
            date = listOf("", "")
        }
        if (date.isNotEmpty()) {
            saveField(item, field.name, date[0])
        }
        if (date.size >= 2) {
            saveField(item, vm.cardExpiryKeys.getValue(field.name), date[1])
        }
    }

    companion object {
        private const val TAG = "IdentityEditInstanceFragment"

        /**
         * Expands a card year by its digit count: "27" gives 2027, "027" gives 227, and "2027" or
         * "7" stay as read. Text that is not a number returns null.
         */
        @JvmStatic
        fun parseYear(cardYear: String): Int? {
            return cardYear.toIntOrNull()?.let {
                when (cardYear.length) {
                    2 -> it + 2000
                    3 -> it + 200
                    else -> it
                }
            }
        }

        @JvmStatic
        fun indexOfField(name: String, fields: ArrayList<IdentityField>): Int? {
            var index: Int? = null
            for (i in 0..fields.lastIndex) {
                if (fields[i].name == name) {
                    index = i
                }
            }
            return index
        }
    }
}
