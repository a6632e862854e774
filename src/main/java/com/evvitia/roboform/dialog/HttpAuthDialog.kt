/*
 * Shows an HTTP sign-in prompt with login and password fields, a save-password checkbox tied to a
 * preference, and a list of saved logins that match a URL or app string. Arguments are read in
 * onCreate, the binding is inflated in onCreateView, and onViewCreated then wires the adapter,
 * checkbox, prefilled fields and the three button observers. onAuthButton posts the typed pair, or
 * null for cancel, to the activity-scoped httpAuthEvent and dismisses the dialog. requestMatching
 * fetches matches on the IO dispatcher, then fills matchings and the adapter, and updateEmptyState
 * switches between the list and the empty view.
 */
package com.evvitia.roboform.dialog

import com.evvitia.lib_util.util.logs.RfLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.GetMatchingRequest
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.AppHelper
import com.evvitia.roboform.util.BaseDialog
import unnamed.BindingInflater
import unnamed.FileItemInfo
import unnamed.HttpAuthEventHandler
import unnamed.HttpAuthListener
import unnamed.LayoutIds
import unnamed.LoginMatchingsBinding
import unnamed.MatchingSelection
import dialogmodels.DialogViewModel
import unnamed.ObserverWrapper3
import unnamed.PrefToggleListener
import unnamed.StringResourceIds2
import com.evvitia.roboform.util.setVisible

class HttpAuthDialog : BaseDialog(), HttpAuthListener {
    /**
     * Assigned only in onViewCreated, so calling postBasicAuthUsage before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFileSystemProvider: FileSystemProvider

    private var adapter: MatchingFilesAdapter? = null
    /**
     * Stays null when the argument is absent; the web request then receives "" while the app
     * request receives the null unchanged.
     */
    var matchingString: String? = null
    /**
     * Defaults to true, which selects the web matching request over the app one.
     */
    var isUrl: Boolean = true
    @JvmField
    var hasPendingRequest = false
    var selectedMatching: MatchingSelection? = null
    // Java reads matchings both as a field and through its getter.
    fun getMatchings() = matchings
    @JvmField
    var matchings: ArrayList<FileItemInfo> = arrayListOf()

    /**
     * Handed to the adapter as its selection handler in onViewCreated.
     */
    val adapterListener = RecyclerItemClickListener(this)
    /**
     * Runs the neutral button's action through onAuthButton's else branch.
     */
    private val recyclerItemClickListener = MatchingToggleListener(this)

    // Read as a field by MatchingToggleListener.
    lateinit var authBinding: LoginMatchingsBinding
    // The running matching request; MatchingToggleListener cancels it before starting another.
    @JvmField
    var matchingRequestJob: kotlinx.coroutines.Job? = null

    /**
     * A matching row's info button: opens the login's file screen read-only. position is not used.
     */
    fun onInfoClicked(fileItem: com.evvitia.roboform.filesystem.fileitem.FileItem, position: Int) {
        startActivity(com.evvitia.roboform.filefragments.login.LoginFileActivity.getInstance(requireContext(), fileItem))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // containsKey guards keep the defaults when a key is missing, so isUrl stays true; both
        // fields are set before super.onCreate runs.
        arguments?.let {
            if (it.containsKey(KEY_MATCHING_STRING)) {
                matchingString = it.getString(KEY_MATCHING_STRING)
            }
        }

        arguments?.let {
            if (it.containsKey(KEY_IS_URL)) {
                isUrl = it.getBoolean(KEY_IS_URL)
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun getDialogName() = DIALOG_HTTP_AUTH

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialogViewModel.tag = DIALOG_HTTP_AUTH

        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent and not attached; the root is passed to setContent instead.
        authBinding = BindingInflater.inflate(inflater, LayoutIds.d_http_auth, null, false)

        setTitle(StringResourceIds2.http_auth_dialog_title)
        setContent(authBinding.root)

        setNegativeButton(StringResourceIds2.cancel)
        setPositiveButton(StringResourceIds2.ok)
        setNeutralButton(StringResourceIds2.matchings, false)
        // The dialog can't be cancelled by back or outside taps, so only the buttons end it.
        isCancelable = false

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFileSystemProvider = AppComponentHolder.get(requireContext()).fileSystemProviderProvider.get()

        val activity = activity

        // With no activity the adapter stays null and the fields are not prefilled;
        // updateEmptyState then shows the list and hides the empty view.
        activity?.let {
            // data: the rows' info buttons; selection: a row tapped answers the page's sign-in with that login.
            adapter = MatchingFilesAdapter(it, this)
            adapter?.selection = adapterListener

            authBinding.matchingsList.adapter = adapter
            authBinding.matchingsList.layoutManager = LinearLayoutManager(it)

            val fillingToggleListener = PrefToggleListener(1)
            // The box is checked when the preference has never been stored.
            authBinding.savePassCheckBox.setChecked(Preferences.sharedPreferences.getBoolean("pref_save_basic_after_fill", true))
            authBinding.savePassCheckBox.setOnCheckedChangeListener(fillingToggleListener)

            arguments?.let { args ->
                authBinding.loginEdit.setText(args.getString("com.evvitia.roboform.login", ""))
                authBinding.passwordEdit.setText(args.getString("com.evvitia.roboform.password", ""))
            }
        }

        // The index picks which of the handler's actions runs on each change
        activityViewModel.secondaryRef.observe(viewLifecycleOwner, ObserverWrapper3(21, HttpAuthEventHandler(this, 0)))

        activityViewModel.primaryRef.observe(viewLifecycleOwner, ObserverWrapper3(21, HttpAuthEventHandler(this, 1)))

        activityViewModel.neutralRef.observe(viewLifecycleOwner, ObserverWrapper3(21, HttpAuthEventHandler(this, 2)))
    }

    override val dialogTag: String
        get() = DIALOG_HTTP_AUTH

    private val authEvents: DialogViewModel by activityViewModels()

    /**
     * Negative: the page's sign-in is cancelled. Positive: the page signs in with the typed login
     * and password. Neutral: the dialog switches between typed login and matching logins.
     */
    override fun onAuthButton(button: Int) {
        // 0 means cancel and posts null, 1 posts the typed credentials, and any other value
        // switches the view without dismissing.
        when (button) {
            0 -> {
                authEvents.httpAuthEvent.value = null
                dismissAllowingStateLoss()
            }
            1 -> {
                // Null text becomes "", so a positive answer always carries two non-null strings,
                // for example Pair("", "") when both fields are empty.
                authEvents.httpAuthEvent.value =
                    Pair(authBinding.loginEdit.text?.toString().orEmpty(), authBinding.passwordEdit.text?.toString().orEmpty())
                dismissAllowingStateLoss()
            }
            else -> recyclerItemClickListener.onClick(authBinding.root)
        }
    }

    suspend fun postBasicAuthUsage(gid: String) {
        // A suspend call that records a usage of the login with this gid under the label "Using
        // basic auth".
        mFileSystemProvider.postUpdateUsageAsync(gid, false, true, "Using basic auth")
    }

    fun updateEmptyState() {
        // Shows the list and hides the progress layout first; the empty case below then hides the
        // list again.
        authBinding.matchingsList.setVisible(true)
        authBinding.progressLayout.visibility = View.GONE

        // With 0 items the empty view is shown and the list hidden; with 3 items, or no adapter at
        // all, the list stays shown and the empty view is hidden.
        if (adapter != null && adapter!!.items.size == 0) {
            authBinding.emptyView.setVisible(true)
            authBinding.matchingsList.visibility = View.GONE
        } else {
            authBinding.emptyView.visibility = View.GONE
        }
    }

    fun requestMatching() {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val list = ArrayList<FileItemInfo>()
            try {
                // The blocking request runs off the main thread, and its results are collected
                // into a local list.
                withContext(Dispatchers.IO) {
                    val request = GetMatchingRequest()
                    val matchingInfos = if (isUrl)
                        request.requestWebMatchingSynchronous(matchingString ?: "")
                    else
                        request.requestAppMatchingSynchronous(matchingString)

                    for (matchingInfo in matchingInfos) {
                        list.add(FileItemInfo(matchingInfo))
                    }
                }

                // Runs on the main thread after withContext returns, so the adapter and views are
                // updated safely from here.
                matchings = list
                adapter?.setItems(list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            } catch (e: SibErrorInfo) {
                RfLogger.logErrorDetail(DIALOG_HTTP_AUTH, e)
                updateEmptyState()
            }
        }
    }

    companion object {
        const val DIALOG_HTTP_AUTH = "com.evvitia.roboform.dialog_http_auth"

        const val KEY_MATCHING_STRING = "com.evvitia.roboform.matching_string"
        const val KEY_IS_URL = "com.evvitia.roboform.is_url"

        @JvmStatic
        fun newInstance(data: String, isUrl: Boolean) = HttpAuthDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_MATCHING_STRING, data)
                putBoolean(KEY_IS_URL, isUrl)
            }
        }

        /** As newInstance, with the login and password fields filled from passcard's credentials. */
        @JvmStatic
        fun newInstanceWithPasscard(data: String, isUrl: Boolean, passcard: com.evvitia.roboform.rffs.PasscardData?) =
            newInstance(data, isUrl).apply {
                // A null passcard or null credentials adds no login or password keys, so the
                // fields start empty. A null login or password is stored as "".
                passcard?.getCredentials()?.let { credentials ->
                    arguments?.putString("com.evvitia.roboform.login", credentials.login.orEmpty())
                    arguments?.putString("com.evvitia.roboform.password", credentials.password.orEmpty())
                }
            }
    }
}
