/*
 * Shows the contents of an identity or contact file being restored from a backup, either as a list
 * of its groups or as a password prompt. onCreateView picks a plain list or a card stack by screen
 * size. onViewCreated builds an Identity from the file item held in the activity-scoped view model
 * and first tries to decode it with an empty password. decodeAndShowExistIdentity runs the decode
 * on the IO dispatcher and hands the outcome to the companion helpers. Those helpers set three
 * booleans before calling updateViews, which maps them to view visibility, and the prompt's submit
 * button feeds the typed password back into decoding.
 */
package com.evvitia.roboform.restorebackup.filediff.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filefragments.identity.cardstack.CardStackLayoutManager
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.WindowSizeUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AuthLog
import unnamed.IdentityEventViewModel
import unnamed.IdentityItemDecoration
import unnamed.IdentityItemsAdapter
import unnamed.IdentityListItem
import unnamed.IdentityRequestBinding
import unnamed.IdentityUtils
import unnamed.InstanceItem
import unnamed.ItemActionListener
import unnamed.LayoutIds
import unnamed.ShowIdentityInstanceKey
import unnamed.StringIds
import unnamed.ThemeAttrs
import unnamed.ToastHelper
import unnamed.ViewUtil

/**
 * The fragment passes itself to IdentityItemsAdapter and IdentityItemDecoration as their fragment
 * argument.
 */
class RestoreBackupIdentityFragment: BaseFragment(), ItemActionListener {

    /**
     * Set in onCreateView, so no other method may run before the view is inflated.
     */
    private lateinit var binding: IdentityRequestBinding
    /**
     * Stays null until onViewCreated builds it from the file path; with a null identity, decoding
     * yields no result and only the progress indicator changes.
     */
    private var identity: Identity? = null
    /**
     * Activity-scoped, so the file item, identityPath and group list are shared with the host
     * activity and any other fragment that uses it.
     */
    private val identityViewModel: IdentityViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val selectionViewModel: IdentityEventViewModel by activityViewModels()
    /**
     * While true, updateViews shows the password container and hides the list.
     */
    private var passwordPromptShown = false
    /**
     * Holds the running decode so that a new attempt can cancel the previous one before it starts.
     */
    private var decodeJob: Job? = null
    private var filePath = ""
    /**
     * Starts true, but onViewCreated sets it to false before the first decode.
     */
    private var showEmptyMessage = true
    /**
     * False for the first, passwordless attempt, so no wrong-password toast appears before the
     * user has typed anything.
     */
    private var showWrongPasswordError = true

    override fun getLogTag(): String {
        return "RestoreBackupIdentityFragment"
    }

    /**
     * Counts as large when both sides are positive and the screen is at least 600 by 480 dp, or
     * when width is not less than height. For example, 400 x 800 dp gives false and the card
     * stack, while 800 x 400 gives true through the second test.
     */
    private fun isLargeScreen(): Boolean {
        val size = WindowSizeUtils.getScreenSizeDp(requireContext())
        val width = size.width
        val height = size.height
        val isPortrait = width > INITIAL_VALUE && height > INITIAL_VALUE && width >= 600 && height >= 480
        val isLandscape = width > INITIAL_VALUE && height > INITIAL_VALUE && width >= height
        return isPortrait || isLandscape
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated detached; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_restore_backup_identity, null, false)

        // Large screens get a vertical list; otherwise the list is a card stack, falling back to a
        // vertical list only when context is null.
        binding.recyclerView.layoutManager = if (isLargeScreen()) {
            LinearLayoutManager(context)
        } else {
            context?.let { CardStackLayoutManager(it) } ?: LinearLayoutManager(context)
        }

        if (isLargeScreen()) {
            // Resolves colorSurface from the theme; typedValue.data then holds the color used as
            // the list background.
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(ThemeAttrs.colorSurface, typedValue, true)
            binding.recyclerView.setBackgroundColor(typedValue.data)
        } else {
            // The item decoration is only added in card-stack mode.
            binding.recyclerView.addItemDecoration(IdentityItemDecoration(this))
        }

        return binding.root
    }

    override fun setActivityFlag(activityFlag: Boolean) {
        ViewUtil.setVisible(binding.progressLayout, activityFlag)
    }

    override fun onItemClick(item: Any, type: Int, view: View, prevView: View) {
        // An item that is not an IdentityListItem throws here; only InstanceItem entries post an
        // event, and postValue delivers it to observers asynchronously.
        val instance = item as IdentityListItem
        if (instance is InstanceItem) {
            val event = instance.instance
            selectionViewModel.events.postValue(ShowIdentityInstanceKey(event, identityViewModel.identityPath))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        identityViewModel.updateTitle()
        // Does nothing when the fragment has no arguments bundle.
        arguments?.putParcelable("file_item_bundle", identityViewModel.fileItem)

        binding.identityName.text = identityViewModel.fileItem.displayName
        var drawable: Drawable? = null
        val context = context
        // identity still holds its earlier value here, which is null on first creation, because it
        // is rebuilt further down; updateViews sets the icon again afterwards.
        val country = identity?.country
        if (context != null && country != null && CountriesHelper.getCountryFlag(context, country) != null) {
            drawable = CountriesHelper.getCountryFlag(context, country)
        }
        binding.countryIcon.setImageDrawable(drawable)

        showEmptyMessage = false
        showWrongPasswordError = false

        filePath = identityViewModel.fileItem.path
        val isFileTypeContact = identityViewModel.fileItem.type === FileType.CONTACT
        // Contact files and identity files get different empty-state text.
        binding.emptyMessage.setText(if (isFileTypeContact) StringIds.empty_contact_message else StringIds.empty_identity_message)

        val displayNames = Identity.groupDisplayNames

        // The identity must exist before updateViews and the first decode, which both read it.
        identity = IdentityUtils.createIdentity(filePath)
        updateViews()
        // The empty password is tried first; if the file needs a password, the result leads to the
        // prompt.
        decodeAndShowExistIdentity("")

        ViewCompat.requestApplyInsets(view)
    }

    /**
     * The list shows only when neither the prompt nor the empty message does; a null country
     * clears both the flag icon and the country name.
     */
    private fun updateViews() {
        ViewUtil.setVisible(binding.requestPasswordBinding.passwordContainer, passwordPromptShown)
        ViewUtil.setVisible(binding.emptyMessage, showEmptyMessage)
        ViewUtil.setVisible(binding.recyclerView, !passwordPromptShown && !showEmptyMessage)
        var drawable: Drawable? = null
        val resolve = context
        if (resolve != null) {
            val country = identity?.country
            if (country != null && CountriesHelper.getCountryFlag(resolve, country) != null) {
                drawable = CountriesHelper.getCountryFlag(resolve, country)
            }
        }
        binding.countryIcon.setImageDrawable(drawable)
        binding.countryName.text = identity?.country
    }


    private fun decodeAndShowExistIdentity(password: String) {
        // Cancelling first keeps a stale result from overwriting the outcome of a newer attempt.
        decodeJob?.cancel()
        setActivityFlag(true)
        decodeJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                // Runs on the IO dispatcher; the result is null when identity is null, which falls
                // through to the empty else branch.
                val decodeResult = withContext(Dispatchers.IO) {
                    identity?.let { it.decode(it.path, password) }
                }
                when (decodeResult) {
                    PasscardDataCommon.DecodeResult.SUCCESS -> showCreatedIdentityData(this@RestoreBackupIdentityFragment)
                    PasscardDataCommon.DecodeResult.NEED_PASSWORD -> {
                        // The toast appears only while this flag is true; showPasswordEntry sets
                        // it, so it shows only after a password has been entered.
                        if (showWrongPasswordError) {
                            ToastHelper.showShortRes(context, StringIds.wrong_password_error)
                        }
                        showPasswordEntry(this@RestoreBackupIdentityFragment, getString(StringIds.password))
                    }
                    PasscardDataCommon.DecodeResult.NEED_DUAL_PASSWORD -> {
                        if (showWrongPasswordError) {
                            ToastHelper.showShortRes(context, StringIds.wrong_password_error)
                        }
                        showPasswordEntry(this@RestoreBackupIdentityFragment, getString(StringIds.dual_password))
                    }
                    else -> {
                    }
                }
            } catch (ex: CancellationException) {
                // Rethrown so that a cancelled attempt ends quietly instead of showing the
                // read-error toast.
                throw ex
            } catch (ex: Throwable) {
                // Any other failure shows a read-error toast and leaves the prompt state as it
                // was.
                ToastHelper.showErrorRes(activity, StringIds.error_file_read)
            } finally {
                // A cancelled job skips hiding the indicator, because its replacement has already
                // shown it and will hide it itself.
                if (isActive) {
                    setActivityFlag(false)
                }
            }
        }
    }

    companion object {
        /**
         * Lower bound in isLargeScreen, so a side of zero or less never counts as large.
         */
        const val INITIAL_VALUE = 0

        /**
         * Companion helpers take the fragment explicitly and can reach its private state.
         */
        private fun showCreatedIdentityData(fragment: RestoreBackupIdentityFragment) {
            AuthLog.i("RestoreBackupIdentityFragment", "showCreatedIdentityData")
            // Clearing both flags before updateViews hides the prompt and makes the list visible.
            fragment.passwordPromptShown = false
            fragment.showEmptyMessage = false
            fragment.updateViews()
            fragment.identity?.dataFlag = fragment.identityViewModel.fileItem.dataFlag
            val hostActivity = fragment.activity
            var adapter: IdentityItemsAdapter? = null
            // The adapter is built only while the fragment is attached to an activity.
            if (hostActivity != null) {
                adapter = IdentityItemsAdapter(hostActivity, fragment,
                    WindowSizeUtils.isFragmentTablet(fragment)
                )
            }
            fragment.identityViewModel
            fragment.identityViewModel.refreshGroups()
            // Bound to viewLifecycleOwner, so updates stop with the view; each emitted list
            // replaces the adapter's items.
            fragment.identityViewModel.groupItemsAlias.observe(
                fragment.viewLifecycleOwner
            ) { list: List<IdentityListItem> ->
                adapter!!.setItems(
                    list
                )
            }
            // Decided once, from the adapter's items at this moment; later emissions only change
            // the items.
            ViewUtil.setVisible(
                fragment.binding.emptyMessage,
                !(adapter != null && !adapter.items.isNullOrEmpty())
            )
            fragment.binding.recyclerView.adapter = adapter
        }

        private fun showPasswordEntry(fragment: RestoreBackupIdentityFragment, hint: String) {
            // From now on, every NEED_PASSWORD or NEED_DUAL_PASSWORD result also shows the
            // wrong-password toast.
            fragment.showWrongPasswordError = true
            fragment.passwordPromptShown = true
            fragment.updateViews()
            val currentBinding = fragment.binding
            val passwordBinding = currentBinding.requestPasswordBinding
            passwordBinding.passwordInputLayout.hint = hint
            passwordBinding.passwordEditText.setText("")
            // Each submit reruns decoding with the typed text; a later prompt replaces this
            // listener with a new one.
            passwordBinding.submitButton.setOnClickListener {
                fragment.decodeAndShowExistIdentity(
                    currentBinding.requestPasswordBinding.passwordEditText.text.toString()
                )
            }
        }
    }
}
