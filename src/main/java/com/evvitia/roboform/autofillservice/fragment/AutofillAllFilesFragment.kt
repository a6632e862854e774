/*
 * Shows saved logins, credit cards or identities inside the autofill picker activity and turns a
 * tap into an autofill result. onCreate reads three mode flags from the arguments, and
 * onCreateView builds only the adapters that mode needs: a card carousel, an identity list, or
 * three login lists. onViewCreated starts the activity-scoped view model's showAll and observes
 * six derived LiveData streams, sending each into the adapters or into submitResults. A card tap
 * builds a dataset and finishes the activity with it, while an identity tap fills from the
 * identity repository's editor.
 */
package com.evvitia.roboform.autofillservice.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.data.CreditCardInfo
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillIdentityRepository
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity
import com.evvitia.roboform.autofillservice.adapter.AllFilesAdapter
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel
import com.evvitia.roboform.autofillservice.vm.FilesWithMatching
import unnamed.AutofillShowAllCallback
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.web.UrlUtils
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.AppLogger
import unnamed.AutofillMenuCallback
import unnamed.ErrorLogger
import unnamed.IdentityListBinding
import unnamed.ItemActionListener
import unnamed.ItemCallbacks
import unnamed.QueryTextListener
import unnamed.RecyclerTouchListener
import unnamed.SpacingItemDecoration
import unnamed.VerticalSpacingDecoration
import unnamed.ViewUtil
import unnamed.IdentityUtils.createIdentity

/**
 * Passes itself as the card carousel's ItemActionListener, so carousel taps arrive in onClick, and
 * serves as the search listener for the toolbar.
 */
class AutofillAllFilesFragment : BaseFragment(), QueryTextListener, ItemActionListener {
    /**
     * Set in onCreate from the app component; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restrictionManager: RestrictionManager
    private lateinit var fileSystemProvider: FileSystemProvider
    /**
     * Built from the host activity in onCreate and used only by identityClickListener.
     */
    private lateinit var identityRepository: AutofillIdentityRepository
    private lateinit var binding: IdentityListBinding
    /**
     * Registered while the fragment is constructed, which is before it is created, as the result
     * API requires. The result callback is empty, and onDestroy unregisters the launcher.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Decides whether the CVV goes into card datasets, and is passed on to
     * AutofillHelper.newDataSet.
     */
    private var isManualRequest = false
    /**
     * Picks the carousel layout and routes the derived lists to carouselAdapter. It is readable
     * from outside but set only from the arguments.
     */
    var isCreditCardRequest = false
        private set
    /** An identity is being picked (the menu then offers no add and no search). */
    var isPersonRequest = false
        private set
    /**
     * Shared with the host activity and its other fragments, so the search state and derived
     * streams outlive this fragment's view.
     */
    val viewModel: AutofillAllFilesViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }

    /**
     * Computed once, on first read in onCreateView on the main thread, without locking. It is true
     * only when b.a() holds and the host is an AutofillShowAllActivity that carries an inline
     * suggestions request.
     */
    private val isInlineSuggestionsEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        dev.tornelor.common.misc.b.a() && (activity as? AutofillShowAllActivity)?.inlineSuggestionsRequest != null
    }

    override fun getLogTag(): String {
        return AUTO_FILL_ALL_FILES_FRAGMENT_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any setup failure, including requireActivity() on a detached fragment, is logged and the
        // host activity is finished instead of letting the exception escape.
        try {

            super.onCreate(savedInstanceState)
            // The comparison with true turns missing arguments into false, so with no arguments
            // the fragment runs in login mode.
            isManualRequest = arguments?.getBoolean(EXTRA_MANUAL_REQUEST, false) == true
            isCreditCardRequest = arguments?.getBoolean(EXTRA_CREDIT_CARD_REQUEST, false) == true
            isPersonRequest = arguments?.getBoolean(EXTRA_PERSON_REQUEST, false) == true
            val component = AppComponentHolder.getComponent()
            restrictionManager = component.restrictionManagerProvider.get()
            fileSystemProvider = component.fileSystemProviderProvider.get()
            identityRepository = AutofillIdentityRepository(requireActivity())
        } catch (e: Exception) {
            ErrorLogger.logErrorDetail(AUTO_FILL_ALL_FILES_FRAGMENT_TAG, e)
            this.activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.f_autofill_all_files,
            container,
            false
        )
        // The adapters below run on the binding's lifecycle owner: the fragment's view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.run {
            // The cast is unchecked: a host that is not a ProtectedFragmentsActivity throws
            // ClassCastException here.
            val activity =
                this@AutofillAllFilesFragment.activity as ProtectedFragmentsActivity
            activity.setToolbar(toolbar)

            // Only one branch runs, so the adapters of the other modes stay null, which is why
            // later code reaches them through ?.
            if (isCreditCardRequest) {
                carouselAdapter = ItemCallbacks(
                    activity,
                    this@AutofillAllFilesFragment,
                    2
                ).also {
                    carouselRecyclerView.apply {
                        adapter = it
                        setInfinite(false)
                        setIntervalRatio(0.4f)
                        setAlpha(true)
                        addOnItemTouchListener(RecyclerTouchListener(0))
                    }
                }
            } else if (isPersonRequest) {
                identityAdapter = ItemCallbacks(activity, identityClickListener).also {
                    personsRecyclerView.apply {
                        adapter = it
                        layoutManager = LinearLayoutManager(activity)
                        // 6dp spacing between identity items
                        val densityDp = 6
                        val D = resources.displayMetrics.density

                        // The spacing is converted from dp to pixels and truncated. For example,
                        // at density 2.625 the value is 6 × 2.625 = 15.75, which becomes 15 px.
                        val i = (densityDp * D).toInt()
                        val itemSpacingDecoration = VerticalSpacingDecoration(i)
                        addItemDecoration(itemSpacingDecoration)
                        addOnItemTouchListener(RecyclerTouchListener(0))
                    }
                }
            } else {
                // Each of the three login lists gets its own adapter. All of them share the view's
                // lifecycle scope, the same itemClickListener and a back reference to this
                // fragment.
                matchingLoginsAdapter =
                    AllFilesAdapter(
                        lifecycleOwner.lifecycleScope,
                        activity,
                        itemClickListener,
                        isInlineSuggestionsEnabled,
                    ).also {
                        it.fragment = this@AutofillAllFilesFragment
                        matchingLoginsRecyclerView.apply {
                            adapter = it
                            layoutManager = LinearLayoutManager(activity)
                            val decorations = SpacingItemDecoration(0, 0)
                            addItemDecoration(decorations)
                            addOnItemTouchListener(RecyclerTouchListener(0))
                        }
                    }
                allLoginsAdapter =
                    AllFilesAdapter(
                        lifecycleOwner.lifecycleScope,
                        activity,
                        itemClickListener,
                        isInlineSuggestionsEnabled
                    ).also {
                        it.fragment = this@AutofillAllFilesFragment
                        allLoginsRecyclerView.apply {
                            adapter = it
                            layoutManager = LinearLayoutManager(activity)
                            val decorations = SpacingItemDecoration(0, 0)
                            addItemDecoration(decorations)
                            addOnItemTouchListener(RecyclerTouchListener(0))
                        }
                    }
                loginsAdapter =
                    AllFilesAdapter(
                        lifecycleOwner.lifecycleScope,
                        activity,
                        itemClickListener,
                        isInlineSuggestionsEnabled
                    ).also {
                        it.fragment = this@AutofillAllFilesFragment
                        singleLoginsRecyclerView.apply {
                            adapter = it
                            layoutManager = LinearLayoutManager(activity)
                            val decorations = SpacingItemDecoration(0, 0)
                            addItemDecoration(decorations)
                            addOnItemTouchListener(RecyclerTouchListener(0))
                        }
                    }
            }
        }
        return binding.root
    }

    /**
     * A search runs only on submit and never per keystroke. It also resets the lock timer, and
     * returning false leaves the search view's default handling in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            viewModel.search(it)
        }
        LockTimer.updateLockTimer()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    /**
     * Releases the launcher registered at construction.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityResultLauncher.unregister()
    }

    /**
     * Clears all three login adapters first, so a list from an earlier result never survives. When
     * both lists have items, the two-section layout is used and the single list stays empty. When
     * only one has items, it goes into the single list under a matching title. For example,
     * matching [a] with an empty all list gives the "matching logins" title and loginsAdapter [a].
     */
    private fun submitResults(matchingList: List<Any?>, allLoginslist: List<Any?>) {
        loginsAdapter?.setItems(emptyList<Any?>())
        matchingLoginsAdapter?.setItems(emptyList<Any?>())
        allLoginsAdapter?.setItems(emptyList<Any?>())
        if (matchingList.isNotEmpty() && allLoginslist.isNotEmpty()) {
            matchingLoginsAdapter?.setItems(matchingList)
            allLoginsAdapter?.setItems(allLoginslist)
            allLoginsAdapter?.notifyDataSetChanged()
        } else if (matchingList.isNotEmpty() || allLoginslist.isNotEmpty()) {
            if (matchingList.isNotEmpty()) {
                binding.singleLoginsTitle.text =
                    getString(R.string.cm_FillDlg_Matching_Logins)
                loginsAdapter?.setItems(matchingList)
            }
            // In this branch exactly one list is non-empty, so only one of the two blocks sets the
            // title and items.
            if (allLoginslist.isNotEmpty()) {
                binding.singleLoginsTitle.text =
                    getString(R.string.all_logins)
                loginsAdapter?.setItems(allLoginslist)
            }
            loginsAdapter?.notifyDataSetChanged()
        }
        // All lists are hidden when both inputs are empty, for example after a search that finds
        // nothing.
        if (matchingList.isEmpty() && allLoginslist.isEmpty()) {
            ViewUtil.setVisible(binding.emptyText, true)
            updateVisibility(false)
        } else {
            binding.emptyText.visibility = View.GONE
            updateVisibility(true)
        }
    }

    /**
     * The two-section scroll view shows only when both section adapters hold items, and the single
     * list shows in every other login case. For example, after submitResults([a], []) the matching
     * adapter is empty, so areListsEmpty() is true, the single layout shows and the scroll view
     * hides. Outside login mode, only the carousel or the identity list can become visible.
     */
    private fun updateVisibility(visible: Boolean) {
        binding.loginsScrollView.visibility =
            if (visible && !isCreditCardRequest && !isPersonRequest && !areListsEmpty()) View.VISIBLE else View.GONE
        binding.singleLoginsTitle.visibility =
            if (visible && !isCreditCardRequest && !isPersonRequest && areListsEmpty()) View.VISIBLE else View.GONE
        binding.singleLoginsLayout.visibility =
            if (visible && !isCreditCardRequest && !isPersonRequest && areListsEmpty()) View.VISIBLE else View.GONE
        binding.carouselRecyclerView.visibility =
            if (visible && isCreditCardRequest) View.VISIBLE else View.GONE
        binding.personsRecyclerView.visibility =
            if (visible && isPersonRequest) View.VISIBLE else View.GONE
    }

    /**
     * Returns true when either section adapter is missing or holds no items, not only when both
     * are empty. This is why card and identity modes, which have no login adapters, always count
     * as empty here.
     */
    private fun areListsEmpty(): Boolean {
        val matchingLoginsList: List<*>? = matchingLoginsAdapter?.getItems()
        val allLoginsList: List<*>? = allLoginsAdapter?.getItems()
        return (matchingLoginsList.isNullOrEmpty() || allLoginsList.isNullOrEmpty())
    }

    /**
     * While progress shows, every list is hidden. When it ends, visibility is worked out again
     * from the current adapter contents.
     */
    override fun setActivityFlag(isShow: Boolean) {
        if (isShow) {
            ViewUtil.setVisible(binding.progressLayout, true)
            updateVisibility(false)
        } else {
            binding.progressLayout.visibility = View.GONE
            updateVisibility(true)
        }
    }

    override fun onClick(item: Any, position: Int, view: View, callback: View) {
        // Only the card carousel routes taps here. Any other item type throws ClassCastException
        // on this cast.
        val cardInfo = item as CreditCardInfo
        val cardData = AutofillRepository.CardData(
            cardInfo.name,
            "",
            cardInfo.path,
            true,
            cardInfo.type.value,
            cardInfo.cardNumber,
            cardInfo.cvv,
            cardInfo.expMonth,
            cardInfo.expYear,
            cardInfo.cardHolder
        )

        // Without a parsed autofill structure in the view model, the tap does nothing and the
        // activity stays open.
        this@AutofillAllFilesFragment.viewModel.autofillStructure?.let { autofillStructure ->
            val autofillRepository = AutofillRepository(autofillStructure).apply {
                compactLayout = dev.tornelor.common.misc.b.a() && (activity as? AutofillShowAllActivity)?.inlineSuggestionsRequest != null
                // A cap is set only in the compact layout, where it takes the inline request's max
                // suggestion count, or null when there is none.
                if (dev.tornelor.common.misc.b.a() && compactLayout == true)
                    maxDatasets = (activity as? AutofillShowAllActivity)?.inlineSuggestionsRequest?.maxSuggestionCount
            }
            // The CVV is placed in the dataset only for manual requests.
            autofillRepository.includeCvv = isManualRequest
            val dataset = autofillRepository.createCardDataset(cardData)
            val intent = Intent()
            // For a card with no CVV, a background job on the view's scope loads the identity at
            // the card's path, makes this card the primary credit card instance and saves it. A
            // save failure is only logged, and the usage update runs either way.
            if (cardInfo.cvv.isEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        Identity.groupDisplayNames
                        val identity: Identity = createIdentity(cardInfo.path)
                        identity.decode(identity.path, "")
                        val editor = IdentityEditor(identity)
                        editor.setPrimaryInstance(
                            GroupType.CREDIT_CARD.groupName,
                            cardInfo.name
                        )
                        editor.saveExistingIdentity()
                    } catch (ex: Exception) {
                        AppLogger.log(
                            AUTO_FILL_ALL_FILES_FRAGMENT_TAG,
                            "onClick in AutofillAllFilesFragment: saveExistIdentity error:$ex"
                        )
                    }
                    fileSystemProvider.postUpdateUsageAsync(cardInfo.path, false, true, "Fill from native")
                }
            }
            // Activity and structure are read again here; if either is now null, no result is
            // delivered.
            val a = activity
            if (a == null) {
                return
            }
            val structure = viewModel.autofillStructure
            if (structure == null) {
                return
            }
            // The focused id is the first field flagged primary, or null when none is. The web
            // domain comes from the fragment arguments.
            val replyIntent = AutofillHelper.newDataSet(
                a, structure, dataset,
                isManualRequest, false,
                inlineRequest = (activity as? AutofillShowAllActivity)?.inlineSuggestionsRequest,
                // The focused field of the parsed request.
                focusedId = structure.getFields().firstOrNull { it.isPrimary }?.autofillId,
                webDomain = arguments?.getString(AUTO_FILL_ALL_FILES_FRAGMENT_TAG_WEB_DOMAIN)
            )

            // The autofill framework reads the authentication result from this extra once the
            // activity finishes with RESULT_OK.
            intent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, replyIntent)

            // Creates the sender singleton lazily, using a double check under the class lock so
            // that two threads cannot both create it. When App.appContext is null, it falls back
            // to another context.
            if (AnalyticsSender.instance == null) {
                synchronized(AnalyticsSender::class.java) {
                    if (AnalyticsSender.instance == null) {
                        AnalyticsSender.instance = AnalyticsSender(
                            App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                        )
                    }
                }
            }
            val sendAndroidOFillingLoginUsage = AnalyticsSender.instance!!
            sendAndroidOFillingLoginUsage.sendAndroidOFillingUsage()
            // The result must be set before finish() for the caller to receive it.
            a.setResult(Activity.RESULT_OK, intent)
            a.finish()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        if (isCreditCardRequest) {
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(R.string.cm_RI_Group_Credit_Card)
        } else {
            if (isPersonRequest)
                (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(R.string.select_identity)
            else
                (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(R.string.logins)
        }

        viewModel.run {
            val urlData = arguments?.getString(EXTRA_URL_DATA)

            // Called before the observers below attach. Because LiveData hands its latest value to
            // each observer that becomes active, a value posted early is not lost.
            showAll()

            binding.run {
                // Fast scrollers exist only for the login lists and are hidden in card and
                // identity modes.
                allLoginsFastScroller.let {
                    if (!isCreditCardRequest && !isPersonRequest) {
                        it.setShow(true)
                        it.setRecyclerView(
                            allLoginsRecyclerView,
                            null
                        )  // Attach RecyclerView to IndexScrollBar
                        it.setOnTouchListener { _, _ -> false }
                    } else
                        it.visibility = View.GONE
                }

                singleLoginsFastScroller.let {
                    if (!isCreditCardRequest && !isPersonRequest) {
                        it.setShow(true)
                        it.setRecyclerView(
                            singleLoginsRecyclerView,
                            null
                        )  // Attach RecyclerView to IndexScrollBar
                        it.setOnTouchListener { _, _ -> false }
                    } else
                        it.visibility = View.GONE
                }
            }

            val rawUrl = arguments?.getString(EXTRA_URL_DATA, "") ?: ""
            val cleanedUrl = if (!rawUrl.startsWith("android://")) {
                UrlUtils.getCleanHost(rawUrl)
            } else rawUrl

            derivedState.run {

                // A Boolean on this stream toggles progress. A list goes to the carousel, to the
                // identity list, or to the single login list as matching items, depending on the
                // mode.
                primary.observe(viewLifecycleOwner) { items ->
                    // The model also posts its loading flag here (read so by the TOTP matching
                    // dialog too): it shows or hides the progress.
                    if (items is Boolean)
                        setActivityFlag(items)
                    else if (isCreditCardRequest)
                        carouselAdapter?.carouselFiles = items as List<Any?>
                    else if (isPersonRequest)
                        identityAdapter?.carouselFiles = items as List<Any?>
                    else
                        submitResults(items as List<Any?>, listOf<Any?>())
                }

                // This stream's list always lands in the "all logins" slot, whatever the mode.
                secondary.observe(viewLifecycleOwner) { items ->
                    submitResults(emptyList(), items as List<Any?>)
                }

                // Routed by mode like primary, but without the Boolean progress case.
                tertiary.observe(viewLifecycleOwner) { items ->
                    if (isCreditCardRequest)
                        carouselAdapter?.carouselFiles = items as List<Any?>
                    else if (isPersonRequest)
                        identityAdapter?.carouselFiles = items as List<Any?>
                    else
                        submitResults(emptyList(), items as List<Any?>)
                }

                // The login listing comes as the matching and the other paths.
                quaternary.observe(viewLifecycleOwner) { items ->
                    if (items is FilesWithMatching)
                        // FilesWithMatching fills both sections at once, and a plain list is
                        // treated as matching only.
                        submitResults(items.matching, items.allFiles)
                    else
                        submitResults(items as List<Any?>, emptyList())
                }

                // Like secondary, this stream's list always goes to the "all logins" slot.
                quinary.observe(viewLifecycleOwner) { items ->
                    submitResults(emptyList(), items as List<Any?>)
                }

                // Routed by mode, the same way as tertiary.
                senary.observe(viewLifecycleOwner) { items ->
                    if (isCreditCardRequest)
                        carouselAdapter?.carouselFiles = items as List<Any?>
                    else if (isPersonRequest)
                        identityAdapter?.carouselFiles = items as List<Any?>
                    else
                        submitResults(emptyList(), items as List<Any?>)
                }

                // Binding the menu provider to the view lifecycle removes the menu when the view
                // is destroyed, so recreating the view does not stack duplicate menus.
                requireActivity().addMenuProvider(AutofillMenuCallback(this@AutofillAllFilesFragment, cleanedUrl), viewLifecycleOwner)
            }
        }
    }
    /**
     * Set in onCreateView only in credit card mode, and null otherwise.
     */
    var carouselAdapter: ItemCallbacks? = null
    /**
     * Set in onCreateView only in identity mode, and null otherwise.
     */
    var identityAdapter: ItemCallbacks? = null
    /**
     * The three login adapters are null in card and identity modes.
     */
    private var matchingLoginsAdapter: AllFilesAdapter? = null
    private var allLoginsAdapter: AllFilesAdapter? = null
    private var loginsAdapter: AllFilesAdapter? = null
    /**
     * Every item click reruns the search; the picked item goes to the activity's result callback
     * (AutofillShowAllCallback case 0), which returns it as the fill's dataset.
     */
    private val itemClickListener: (Any, View) -> Unit = { item, callback ->
        rebuildLists(item, callback)
        (activity as? AutofillShowAllActivity)?.let { AutofillShowAllCallback(it, 0).invoke(item) }
    }

    /**
     * Kotlin assert runs only when JVM assertions are enabled, so the explicit null check below is
     * the real guard. The editor is fetched after pickIdentity(card.path), and an identity is
     * filled only when both the editor and the autocomplete request exist.
     */
    private val identityClickListener = ItemActionListener { item, position, view, callback ->
        val card = item as CreditCardInfo
        assert(this::identityRepository.isInitialized)
        val request =
            identityRepository.getSuggestionsFuture()?.result?.autocompleteRequest
        assert(request != null)
        identityRepository.pickIdentity(card.path)
        val identityEditor = identityRepository.getOriginalIdentityEditor()
        assert(identityEditor != null)
        if (identityEditor == null || request == null) {
            return@ItemActionListener
        }
        identityEditor.setPrimaryInstance(card.path)
        // The multi-frame flag comes from the stored request bundle and defaults to false.
        val isMultiFrame = request.getBoolean("is_multi_frame_request", false)

        val sendAndroidOFillingFormUsage =
            AnalyticsSender.instance
        sendAndroidOFillingFormUsage?.sendAndroidOFillingUsage()
        // The new autofill API builds the dataset from the id-map key and value lists in the
        // request. The legacy path uses the field-type map lists instead.
        val dataset = if (AutofillHelper.isNewAutofillApi) {
            AutofillHelper.collectFieldsFromEditor(
                identityEditor,
                request.getStringArrayList("AutofillIdMapKeys"),
                request.getParcelableArrayList("AutofillIdMapValues"),
                isMultiFrame
            )
        } else {
            AutofillHelper.collectFieldsFromEditorLegacy(
                identityEditor,
                request.getIntegerArrayList("FieldTypeMapKeys"),
                request.getParcelableArrayList("FieldTypeMapValues"),
                isMultiFrame
            )
        }
        // The collected dataset goes back through the repository, which also owns the request it
        // came from.
        identityRepository.setResultBack(dataset)
    }

    /**
     * Ignores both item and view. It takes the first String in secondary's current list, or an
     * empty query when there is none or no list, and searches it. For example, a value of ["q",
     * file] searches "q".
     */
    private fun rebuildLists(item: Any, callback: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            val urlData = ((viewModel.derivedState.secondary.value as? List<*>)?.find { it is String }) as? String ?: ""

            viewModel.search(urlData)
        }
    }

    /**
     * These keys must match those used by the code that builds this fragment's arguments.
     */
    companion object {
        private const val AUTO_FILL_ALL_FILES_FRAGMENT_TAG = "auto_fill_all_files_fragment_tag"
        const val EXTRA_URL_DATA = "url_data"
        const val EXTRA_MANUAL_REQUEST = "manual_request"
        const val EXTRA_CREDIT_CARD_REQUEST = "is_credit_card_request"
        const val EXTRA_PERSON_REQUEST = "is_person_request"
        const val AUTO_FILL_ALL_FILES_FRAGMENT_TAG_WEB_DOMAIN =
            "auto_fill_all_files_fragment_tag_WEB_DOMAIN"
    }
}
