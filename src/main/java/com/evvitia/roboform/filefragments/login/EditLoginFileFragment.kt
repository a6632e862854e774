/*
 * Runs the screen that creates or edits a login or bookmark: the fragment reads its arguments into
 * EditLoginViewModel, mirrors that view model's LiveData into a FieldListAdapter of field rows,
 * and routes row clicks, typing and menu actions back to it. A new, empty login first gets a URL
 * query box and a suggestion list, and the field list replaces them once the view model reports
 * the login initialized. Saving, the unsaved-changes dialog, error toasts and the scanner launch
 * all arrive as view model events observed here. The screen ends by handing the file item and an
 * edited flag to LoginFileActivity. onCreate must build the adapter before onCreateView and
 * onViewCreated attach observers that feed it.
 */
package com.evvitia.roboform.filefragments.login

import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.InputValueDialog
import com.evvitia.roboform.filefragments.base.FileBaseViewModel
import com.evvitia.roboform.filefragments.login.vm.EditLoginViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.qrcodescanner.QRScannerActivity
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.WindowSizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import java.util.Locale
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import com.evvitia.roboform.web.UrlUtils
import unnamed.BaseProtectedFragment
import unnamed.ClearTextTouchListener
import unnamed.AppComponents
import unnamed.CompromisedDialog
import unnamed.EditLoginCallback
import unnamed.FEditLoginFileBinding
import unnamed.FieldListAdapter
import unnamed.FilePathChecker
import com.google.android.material.appbar.AppBarLayout
import unnamed.Logger
import unnamed.SettingsViewModel
import unnamed.SuggestionAdapter
import unnamed.attachTextWatcher
import unnamed.GradientUtils
import com.evvitia.roboform.util.getThemeColor
import unnamed.setNestedScrollBehavior
import unnamed.showProgress

/**
 * Also listens to the app bar's collapse offset to fade the header; the listener is added in
 * onResume and removed in onPause.
 */
class EditLoginFileFragment : BaseProtectedFragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment; the view
     * models below are activity-scoped and shared with anything else in the activity that asks for
     * them.
     */
    val loginViewModel by viewModels<EditLoginViewModel>()

    private val otpViewModel by activityViewModels<TotpManagerViewModel>()
    val sharedViewModel by activityViewModels<LoginFragmentListener>()
    private val dialogViewModel by activityViewModels<CompromisedDialog>()
    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    /**
     * Registered in onViewCreated and launched with each intent the view model posts on
     * pickRequest; the result goes back to resolveSelection.
     */
    private lateinit var pickerLauncher: ActivityResultLauncher<Intent>

    /**
     * Shows search suggestions for a new login; it is attached to the list only when the query box
     * is shown.
     */
    private val itemAdapter = SuggestionAdapter()

    // Resolved eagerly; the instance itself is not used here.
    private val fileImageService: FileImageService =
        AppComponents.get().fileImageServiceProvider.get() as FileImageService

    /**
     * Row click handlers handed to the adapter; each only forwards to the view model.
     */
    private val onUrlClick: () -> Unit = { loginViewModel.openUrl() }
    private val onUsernameClick: () -> Unit = {
        loginViewModel.generatePassword(loginViewModel.defaultPasswordLength)
    }
    private val onPasswordClick: () -> Unit = { loginViewModel.passwordAndAlgoSelect() }
    private val onTitleClick: () -> Unit = { loginViewModel.selectLoginIcon() }
    private val onLoginClick: () -> Unit = { loginViewModel.onQueryTotpPressed() }

    /**
     * Built in onCreate, so every observer that feeds it assumes onCreate ran with a context.
     */
    private lateinit var adapter: FieldListAdapter
    /**
     * Set in onCreateView; setTitle, the lifecycle overrides and onOffsetChanged all read it, so
     * they must run after that.
     */
    private lateinit var binding: FEditLoginFileBinding

    /**
     * The TOTP domain lookup started in onViewCreated; any earlier one is cancelled before a new
     * one starts.
     */
    private var loadJob: Job? = null

    /**
     * Sets the same string on the large title text and on the toolbar so both stay in step.
     */
    fun setTitle(@StringRes titleRes: Int) {
        binding.run {
            titleText.setText(titleRes)
            toolbar.setTitle(titleRes)
        }
    }

    override fun getLogTag() = "EditLoginFileFragment"

    /**
     * Returns true in both branches, so back is always handled here: with the save button enabled
     * the view model decides what happens (see dialogEvent below), otherwise the screen closes
     * reporting no edit.
     */
    override fun isLockRequired(): Boolean {
        binding.run {
            if (saveButton.isEnabled) {
                loginViewModel.onBackPressed()
            } else {
                closeWithResult(false)
            }
            return true
        }
    }

    /**
     * Opens an InputValueDialog with the given title, the password string as hint and an empty
     * default, shown through the parent fragment manager.
     */
    fun showInputDialog(title: String) {
        val hint = getString(R.string.password)
        InputValueDialog().apply {
            arguments = Bundle().apply {
                putString("title_bundle", title)
                putString("hint_bundle", hint)
                putString(KEY_DEFAULT, "")
            }
        }.show(parentFragmentManager, "InputValueDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val createLoginData = loginViewModel.createLoginData
        // Only a view model holding neither create data nor an original name is set up from the
        // arguments; one that already has either keeps its state.
        val isNewTemp =
            createLoginData == null && loginViewModel.originalName == null
        if (isNewTemp) {
            loginViewModel.restoreArguments(arguments)
            val fileBaseViewModel: FileBaseViewModel = loginViewModel
            val args = arguments
            // The class-typed getParcelable exists from API 33; older releases use the untyped
            // form.
            val item: FileItem? = if (Build.VERSION.SDK_INT >= 33) {
                args?.getParcelable("EditLoginFileFragment.file_item_bundle", FileItem::class.java)
            } else {
                args?.getParcelable<FileItem>("EditLoginFileFragment.file_item_bundle")
            }
            // False when there is no file item, or no activity to run the path check with.
            fileBaseViewModel.fileCheckResult = if (item != null) {
                val activity = activity
                if (activity != null) {
                    FilePathChecker.getInstance().check(activity, item.path)
                } else {
                    false
                }
            } else {
                false
            }
            // Order matters: changed fields are cleared and the fields reset before initData and
            // reload fill them again.
            loginViewModel.changedFields.clear()
            loginViewModel.resetFields()
            fileBaseViewModel.initData()
            fileBaseViewModel.reload()
        }
        val context = context
        if (context != null) {
            // The scan callback is offered only when the QR scanner can be used
            val scanClick =
                if (QRScannerActivity.isCameraAvailable(requireContext())) onPasswordClick else null
            // Several slots reach the same view model call: the username click and the generate
            // callback both call generatePassword with the default length, and the scan slot gets
            // onPasswordClick or null.
            adapter = FieldListAdapter(
                context,
                onUrlClick,
                onUsernameClick,
                loginViewModel::onKeyGenClick,
                { loginViewModel.generatePassword(loginViewModel.defaultPasswordLength) },
                scanClick,
                onLoginClick,
                onTitleClick,
                loginViewModel.breachViewModel,
                { loginViewModel.keyDown() },
                { loginViewModel.changeCompromisedFieldVisibility() },
                { loginViewModel.onLoadbarMessageClick() },
                { loginViewModel.changeVerifierDetailsVisibility() }
            )
        }
    }

    /**
     * Hands this screen's toolbar to the host activity unless the fragment is hidden;
     * onViewCreated also calls it directly.
     */
    override fun dispatchStopToChildren() {
        if (!isHidden) {
            val protectedFragmentsActivity = activity as ProtectedFragmentsActivity?
            protectedFragmentsActivity?.setToolbar(binding.toolbar)
        }
    }

    /**
     * Rebuilds the header on each resume: the background vector, the activity flag color on small
     * screens, and a gradient from the logins start color to blue.
     */
    override fun onUserResume() {
        super.onUserResume()
        val color = ContextCompat.getColor(requireContext(), R.color.logins_gradient_start)
        val color2 = ContextCompat.getColor(requireContext(), R.color.blue_500)
        val backgroundImage = binding.backgroundImage
        val imageContext = backgroundImage.context
        var drawable: VectorDrawableCompat? = null
        try {
            drawable = VectorDrawableCompat.create(
                imageContext.resources,
                R.drawable.login_background,
                imageContext.theme
            )
        } catch (e: Resources.NotFoundException) {
            // A missing resource leaves the image empty
        }
        // A null drawable from the caught lookup clears the image.
        backgroundImage.setImageDrawable(drawable)
        if (!WindowSizeUtils.isLargeScreen(this)) {
            setActivityFlag(color)
        }
        binding.headerBackground.background = GradientUtils.createGradient(intArrayOf(color, color2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FEditLoginFileBinding.inflate(inflater, container, false)

        // Three layouts follow: a new, empty, uninitialized non-bookmark entry gets the query box
        // and suggestions; any new entry gets the editor action and a "new" title; an existing
        // entry hides the empty view and gets an "edit" title.
        val isBookmark = loginViewModel.isBookmarkMode()

        binding.run {
            if (loginViewModel.isNew) {
                val noLoginsTitle = loginViewModel.isEmptyLogin()
                val noLoginsMessage = loginViewModel.isInitialized
                if (noLoginsTitle && !noLoginsMessage && !isBookmark) {
                    val list = fieldsList
                    val appbar = appBarLayout
                    val suggestionsList = binding.recyclerView
                    // The progress bar starts visible, then follows verificationLiveData: shown
                    // while a message is present, hidden on null.
                    showProgress(progressBar, true)
                    loginViewModel.verificationLiveData.observe(viewLifecycleOwner, Observer { message ->
                        showProgress(progressBar, message != null)
                    })
                    // The view model's search results (and the create-by-hand entry) fill the
                    // suggestion list.
                    loginViewModel.result.observe(viewLifecycleOwner, Observer { resource ->
                        itemAdapter.setItems(resource.data.orEmpty())
                    })

                    itemAdapter.onItemClick = { item -> loginViewModel.onSuggestionClick(item) }
                    // Let the suggestions fill the screen below the app bar
                    suggestionsList.doOnLayout {
                        val appbarLocation = IntArray(2)
                        appbar.getLocationOnScreen(appbarLocation)
                        val layoutParams = suggestionsList.layoutParams
                        // Height is the root view's height minus the app bar's height and its top
                        // on screen, e.g. 2000 − 300 − 100 = 1600 px; it runs after layout because
                        // sizes and positions are zero before it.
                        layoutParams.height =
                            (binding.root.rootView?.height ?: 0) - appbar.height - appbarLocation[1]
                        suggestionsList.layoutParams = layoutParams
                    }
                    suggestionsList.adapter = itemAdapter
                    suggestionsList.requestLayout()

                    val layoutParams = emptyView.layoutParams as ViewGroup.LayoutParams
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the empty view shrinks to its
                    // content while the field list is gone.
                    layoutParams.height = -2
                    emptyView.layoutParams = layoutParams
                    list.requestLayout()
                    list.visibility = View.GONE

                    queryUrlEditText.attachTextWatcher {
                        loginViewModel.onTextChangedFilterBrowserScheme(it)
                    }

                    // A cross icon tinted with the theme's colorOnPrimary, drawn at the end of the
                    // query box; ClearTextTouchListener handles touches on it.
                    val drawable = ContextCompat.getDrawable(
                        queryUrlEditText.context,
                        R.drawable.ic_cross_24dp
                    )
                    val tintColor = requireContext().getThemeColor(
                        R.attr.colorOnPrimary
                    )
                    drawable?.setTint(tintColor)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its intrinsic size first; without them the icon would have no size.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                    queryUrlEditText.setCompoundDrawables(null, null, drawable, null)
                    queryUrlEditText.setOnTouchListener(ClearTextTouchListener(queryUrlEditText))
                }
                // The view model's return value decides whether the editor action counts as
                // consumed.
                queryUrlEditText.setOnEditorActionListener { _, actionId, _ ->
                    loginViewModel.onQueryUrlEditorAction(actionId)
                }
                if (isBookmark) {
                    setTitle(R.string.cm_PassCards_Cmd_New_Bookmark_Title)
                } else {
                    setTitle(R.string.cm_PassCards_Cmd_New_Title)
                }
            } else {
                emptyView.visibility = View.GONE
                if (isBookmark) {
                    setTitle(R.string.edit_bookmark)
                } else {
                    setTitle(R.string.edit_login)
                }
            }

            // Every fields update goes to the adapter, whether or not the visibility switch below
            // happens.
            loginViewModel.fields.observe(viewLifecycleOwner, Observer { fields ->
                adapter.onFieldsReceived(fields)
                // Once a new login's site is set (done on the site field, or a suggestion), its
                // fields take the suggestions' place.
                if (loginViewModel.isInitialized) {
                    fieldsList.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
            })

            // The save button is enabled only while the view model says so; isLockRequired reads
            // this state to choose between asking and closing.
            loginViewModel.saveLiveData.observe(viewLifecycleOwner, Observer {
                saveButton.isEnabled = it
            })

            // Any settings update makes the adapter stretch its watchtower row again.
            settingsViewModel.updated.observe(viewLifecycleOwner, Observer {
                adapter.stretchWatchtowerRow()
            })

            return root
        }
    }

    /**
     * Pairs with onResume, so the header fades only while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setNestedScrollBehavior(scrollView)
            if (!WindowSizeUtils.isLargeScreen(this@EditLoginFileFragment)) {
                val color = ContextCompat.getColor(requireContext(), R.color.logins_gradient_start)
                setActivityFlag(color)
            }
            // Called here so the toolbar is set as soon as the view exists.
            dispatchStopToChildren()
            val recyclerView = fieldsList
            recyclerView.adapter = adapter
            // Every row gets the field top and bottom padding; the first row's top and the last
            // row's bottom are replaced by the edit-screen paddings.
            val itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    rect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(rect, view, parent, state)
                    rect.top = resources.getDimensionPixelSize(R.dimen.edit_login_field_item_padding_top)
                    rect.bottom =
                        resources.getDimensionPixelSize(R.dimen.edit_login_field_item_padding_bottom)
                    val position = parent.getChildViewHolder(view)?.layoutPosition ?: -1
                    if (position == 0) {
                        rect.top =
                            resources.getDimensionPixelSize(R.dimen.identity_edit_first_item_padding_top)
                    }
                    if (position == adapter.itemCount - 1) {
                        rect.bottom = resources.getDimensionPixelSize(
                            R.dimen.identity_edit_last_item_padding_bottom
                        )
                    }
                }
            }
            recyclerView.addItemDecoration(itemDecoration)
            // The list sits inside a scroll view, which does the scrolling.
            recyclerView.isNestedScrollingEnabled = false
            // Each field-state value is pushed to the adapter's matching setter, one observer per
            // value.
            loginViewModel.fieldsState.run {
                sitePresent.observe(viewLifecycleOwner, Observer {
                    adapter.isSitePresent(it)
                })
                usernameValid.observe(viewLifecycleOwner, Observer {
                    adapter.isUsernameValid(it)
                })
                usernameNotEmpty.observe(viewLifecycleOwner, Observer {
                    adapter.isUsernameNotEmpty(it)
                })
                usernameMaxLength.observe(viewLifecycleOwner, Observer {
                    adapter.usernameMaxLength(it)
                })
                passwordMaxLength.observe(viewLifecycleOwner, Observer {
                    adapter.passwordMaxLength(it)
                })
                passwordValid.observe(viewLifecycleOwner, Observer {
                    adapter.isPasswordValid(it)
                })
                currentPassword.observe(viewLifecycleOwner, Observer {
                    adapter.onCurrentPasswordChanged(it)
                })
                strength.observe(viewLifecycleOwner, Observer {
                    adapter.onStrengthChanged(it)
                })
                twoFieldsMode.observe(viewLifecycleOwner, Observer {
                    adapter.isTwoFieldsMode(it)
                })
                shareWith.observe(viewLifecycleOwner, Observer {
                    adapter.onShareWithChanged(it)
                })
                rtLoginField.observe(viewLifecycleOwner, Observer {
                    adapter.isRtLoginField(it)
                })
                realTwoFieldLoginField.observe(viewLifecycleOwner, Observer {
                    adapter.isRealTwoFieldLoginField(it)
                })
                currentUrl.observe(viewLifecycleOwner, Observer {
                    adapter.onCurrentUrlChanged(it)
                })
                focusUrl.observe(viewLifecycleOwner, Observer {
                    adapter.setFocusUrl(it)
                })
                focusUrlValue.observe(viewLifecycleOwner, Observer {
                    adapter.setFocusUrlValue(it)
                })
            }
            // A known URL fills the query box with the cursor at its end; with none, TOTP data
            // from the arguments may fill it instead.
            val curUrl = loginViewModel.currentUrl
            if (curUrl.isNotBlank()) {
                try {
                    queryUrlEditText.setText(curUrl)
                    queryUrlEditText.setSelection(curUrl.length)
                } catch (e: IndexOutOfBoundsException) {
                    Logger.logException(
                        "EditLoginFileFragment",
                        "queryUrlEditText.setSelection " +
                                "curUrl = $curUrl, curUrl.length = ${curUrl.length} ",
                        e
                    )
                }
            } else {
                val totpData: TotpParameters?
                val createTotp = arguments
                // Same API 33 split as in onCreate, here for the Serializable TOTP parameters.
                if (Build.VERSION.SDK_INT >= 33) {
                    totpData = createTotp?.getSerializable(
                        "EditLoginFileFragment.create_totp_data_bundle",
                        TotpParameters::class.java
                    )
                } else {
                    totpData = createTotp?.getSerializable(
                        "EditLoginFileFragment.create_totp_data_bundle"
                    ) as? TotpParameters
                }
                totpData?.run {
                    // The lowercased issuer is shown at once, then replaced by the suggested
                    // domain when the matches arrive.
                    val lowercase = this.issuer.lowercase()
                    queryUrlEditText.setText(lowercase)
                    loadJob?.cancel()
                    loadJob = lifecycleScope.launch(Dispatchers.Main) {
                        otpViewModel.getTotpMatches(totpData) { matches ->
                            @Suppress("UNCHECKED_CAST")
                            val domain = suggestedDomain(totpData, matches.hosts as List<String>)
                            // The text is set after a 100 ms delay, in a new coroutine on the main
                            // thread; a result with no domain clears the box.
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(100L)
                                queryUrlEditText.setText(domain)
                                queryUrlEditText.setSelection(domain.length)
                            }
                        }
                    }
                }
            }
            // Tied to viewLifecycleOwner, so the menu provider is removed when the view is
            // destroyed.
            requireActivity().addMenuProvider(
                EditLoginCallback(this@EditLoginFileFragment),
                viewLifecycleOwner
            )
            saveButton.setOnClickListener {
                loginViewModel.onSaveButtonPressed()
            }
            queryUrlEditText.setOnFocusChangeListener { focusedView, isFocused ->
                loginViewModel.filterBrowserSchemeAndShowErrorMessage(focusedView, isFocused)
            }
            pickerLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                loginViewModel.resolveSelection(result)
            }
            // TOTP and key-generator verifier state from the activity-scoped view model update the
            // matching rows.
            sharedViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
                adapter.resolveTotpState(it)
            })
            sharedViewModel.verificationLiveData.observe(viewLifecycleOwner, Observer { message ->
                adapter.updateKeyGenVerifierDetails(message)
            })
            dialogViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
                adapter.resolveDialogState(it)
            })
            // The view model's requests: the QR scanner for the TOTP row, the row to focus.
            loginViewModel.pickRequest.observe(viewLifecycleOwner, Observer { intent ->
                pickerLauncher.launch(intent)
            })
            // Nothing happens if the row at that index has no view holder yet, for example when it
            // is off screen.
            loginViewModel.focusIndex.observe(viewLifecycleOwner, Observer { index ->
                fieldsList.findViewHolderForAdapterPosition(index)?.itemView
                    ?.findViewById<View>(R.id.text)?.requestFocus()
            })
            // The save's outcome: a saved login closes the screen, a refused one says why.
            loginViewModel.uiState.run {
                saved.observe(viewLifecycleOwner, Observer { isSaved ->
                    if (isSaved == true) closeWithResult(true)
                })
                // One Toast observer serves all four error sources; null or empty messages are
                // skipped.
                val showError = Observer<String?> { message ->
                    if (!message.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
                errorMessage.observe(viewLifecycleOwner, showError)
                urlError.observe(viewLifecycleOwner, showError)
                policyError.observe(viewLifecycleOwner, showError)
                fieldError.observe(viewLifecycleOwner, showError)
                // Back with unsaved edits asks whether to save them.
                dialogEvent.observe(viewLifecycleOwner, Observer {
                    // The request key links this dialog's clicks to the positive and negative
                    // observers below.
                    val dialog = BaseDialog.BuilderDialog()
                    dialog.params.isCancelable = true
                    dialog.params.requestKey = SAVE_CHANGES_TAG
                    dialog.params.positiveButtonText = getString(R.string.save)
                    dialog.params.negativeButtonText = getString(R.string.dont_save)
                    dialog.params.message = getString(R.string.editor_cancel_confirm)
                    (activity as ProtectedFragmentsActivity?)
                        ?.showDialogInFragmentManager(parentFragmentManager, dialog)
                })
            }
            // Only clicks carrying this screen's tag count; onDialogResult runs before saving or
            // closing.
            dialogViewModel.positiveClick.observe(viewLifecycleOwner, Observer { tag ->
                if (tag == SAVE_CHANGES_TAG) {
                    dialogViewModel.onDialogResult()
                    loginViewModel.onSaveButtonPressed()
                }
            })
            dialogViewModel.negativeClick.observe(viewLifecycleOwner, Observer { tag ->
                if (tag == SAVE_CHANGES_TAG) {
                    dialogViewModel.onDialogResult()
                    closeWithResult(false)
                }
            })
        }
    }

    /**
     * Does nothing when the host is any activity other than LoginFileActivity.
     */
    fun closeWithResult(isEdited: Boolean) {
        val loginFileActivity = activity as? LoginFileActivity
        loginFileActivity?.finishWithResult(loginViewModel.fileItem, isEdited)
    }

    /**
     * Picks one domain to suggest for a new TOTP entry from the matched hosts, favouring those that
     * contain a word of the issuer; "" when there is none.
     */
    private fun suggestedDomain(totpParameters: TotpParameters, hosts: List<String>): String {
        // Example: hosts mail.example.com and example.com with issuer "Example Mail" give the set
        // example.com, then mail.example.com, since the second host is already present; both
        // contain an issuer word, so example.com is returned.
        val domains = LinkedHashSet<String>()
        try {
            for (host in hosts) {
                // Reduces each host to its registrable domain, e.g. mail.example.com to
                // example.com, kept only if UrlUtils.matchesUrl accepts it with an https scheme.
                val domain = PublicSuffixDatabase.get().getEffectiveTldPlusOne(host)
                if (!domain.isNullOrEmpty() && UrlUtils.matchesUrl("https://$domain")) {
                    domains.add(domain)
                }
            }
        } catch (t: Throwable) {
        }
        // Insertion order is kept and duplicates dropped, so registrable domains come first and a
        // host equal to its domain appears once.
        domains.addAll(hosts)
        // The issuer is split on single spaces, so each word must appear inside a candidate, case
        // ignored.
        val issuerWords = totpParameters.issuer.lowercase(Locale.ROOT).split(" ")
        // Prefer domains containing a word of the issuer
        val matching = domains.filter { candidate ->
            issuerWords.any { word -> candidate.contains(word, ignoreCase = true) }
        }
        // Falls back to all domains when none match; the first non-empty one wins.
        val candidates = if (matching.isNotEmpty()) matching else domains
        // Empty candidates are passed over; with no non-empty one the result is the empty string.
        return candidates.firstOrNull { it.isNotEmpty() } ?: ""
    }

    /**
     * Fades the background image and title as the bar collapses: alpha = 1 − |offset| /
     * totalScrollRange, e.g. offset −150 with range 300 gives 0.5, and full collapse gives 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = abs(verticalOffset).toFloat()
        val alpha = 1.0f - range / binding.appBarLayout.totalScrollRange
        binding.backgroundImage.alpha = alpha
        binding.titleText.alpha = alpha
    }

    companion object {
        /**
         * Argument key for InputValueDialog's default value.
         */
        private const val KEY_DEFAULT = "default_bundle"
        /**
         * Request key given to the save-changes dialog and matched by its click observers.
         */
        private const val SAVE_CHANGES_TAG = "EditLoginFileFragment.SaveChanges"
    }
}
