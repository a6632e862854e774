/*
 * Shows a settings screen of blocked entries in five sections. Four sections hold read-only policy
 * lists taken from DataStoreHelper, and one holds the user's own editable list of apps from
 * Preferences. showItems loads all five in parallel coroutines on IO and fills each section on
 * Main. It runs again on every onResume and every updateEvent from the activity-scoped view model,
 * and showItemsJob keeps these loads from overlapping. Clicking an entry in the user's list stores
 * it in policyViewModel.itemData before showDialog opens BlockedListEditFragment.
 */
package com.evvitia.roboform.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.settings.adapter.BlockedListAdapter
import com.evvitia.roboform.settings.adapter.BlockedListAdapter.BlockedPolicy
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BlockedItem
import unnamed.BlockedListHolder
import unnamed.CompromisedDialog
import unnamed.EmptyStateLayoutBinding
import unnamed.BlockedSectionBinding
import com.evvitia.roboform.util.setVisible as show

class BlockedListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so setupViews and showItems must not run before it.
     */
    private lateinit var binding: EmptyStateLayoutBinding

    private val policyViewModel: BlockedListHolder by viewModels()
    /**
     * Activity-scoped, so its updateEvent is shared with other fragments of the same activity;
     * each event reloads every section.
     */
    private val activityPolicyViewModel: CompromisedDialog by activityViewModels()

    override fun getLogTag(): String = BlockedListFragment::class.java.simpleName

    /**
     * Tracks the running load; a showItems call made while it is active is dropped, not queued.
     */
    private var showItemsJob: Job? = null

    // Click on an item of the manually blocked list
    private val itemClickListener: (BlockedItem) -> Unit = { item ->
        policyViewModel.itemData.value = item
        showDialog(BlockedListEditFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and without attaching; the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_blocked_list, null, false)

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.apply {
            setTitle(R.string.cm_AdminCenter_PoliciesTabView_DomainsAndWebsControls)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so the sections reflect changes made while it
        // was paused.
        showItems()
    }

    /**
     * Pops the top back stack entry, removes any fragment already holding this tag, and then adds
     * the new one. This keeps at most one edit fragment present. It always returns true.
     */
    private fun showDialog(dialog: BlockedListEditFragment): Boolean {
        RfLogger.debug("TOUCH", "dialog showed2", RfLogger.Type.LOCAL_ONLY)
        val dialogTag = BlockedListEditFragment::class.java.simpleName

        try {
            // popBackStackImmediate throws IllegalStateException when state is already saved; that
            // case is logged and opening goes on.
            parentFragmentManager.popBackStackImmediate()
        } catch (ignored: IllegalStateException) {
            RfLogger.logErrorDetail("BlockedListFragment", ignored)
        }

        val transaction: FragmentTransaction
        transaction = parentFragmentManager.beginTransaction()

        val prevFragment = parentFragmentManager.findFragmentByTag(dialogTag)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }

        // Container id 0 adds the fragment without placing it in any view container.
        transaction.add(0, dialog, dialogTag)

        // Allows committing after state is saved, at the cost of losing this transaction if state
        // is restored.
        transaction.commitAllowingStateLoss()
        LockTimer.updateLockTimer()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // no reload touches a dead binding.
        activityPolicyViewModel.updateEvent.observe(viewLifecycleOwner) {
            showItems()
        }
    }

    /**
     * Every section starts hidden; each one shows once its list has loaded with entries (the
     * user's own list always shows).
     */
    private fun setupViews() {
        // Hiding all five first means a section stays hidden until its load decides to show it.
        listOf(
            binding.sectionBinding,
            binding.headerBinding,
            binding.footerBinding,
            binding.blockedBinding,
            binding.contentBinding
        ).forEach { it.container.visibility = View.GONE }
    }

    private fun showItems() {
        if (showItemsJob?.isActive == true) return

        // The five child launches inherit IO and run concurrently. joinAll keeps showItemsJob
        // active until all of them finish, so the guard covers the whole load.
        showItemsJob = lifecycleScope.launch(Dispatchers.IO) {
            listOf(
                launch {
                    loadAndShowPolicy(
                        { context?.let { DataStoreHelper.getWhiteListUrls(it) } },
                        BlockedPolicy.WHITE_LIST_URL,
                        binding.sectionBinding,
                        R.string.cm_AdminCenter_PoliciesTabView_WhitelistDomains
                    )
                },
                launch {
                    loadAndShowPolicy(
                        { context?.let { DataStoreHelper.getBlackListUrls(it) } },
                        BlockedPolicy.BLACK_LIST_URL,
                        binding.headerBinding,
                        R.string.cm_AdminCenter_PoliciesTabView_BlacklistDomains
                    )
                },
                launch {
                    loadAndShowPolicy(
                        { context?.let { DataStoreHelper.getNoAutoSaveOnUrls(it) } },
                        BlockedPolicy.NO_AUTO_SAVE_ON_URL,
                        binding.footerBinding,
                        R.string.cm_AdminCenter_PoliciesTabView_BlockAutoSaveURLs
                    )
                },
                launch {
                    loadAndShowPolicy(
                        { context?.let { DataStoreHelper.getPolicyBlackListApps(it) } },
                        BlockedPolicy.BLACK_LIST_APP,
                        binding.blockedBinding,
                        R.string.cm_AdminCenter_PoliciesTabView_BlacklistApps
                    )
                },
                launch {
                    // BlockedPolicy.NONE marks these as the user's own entries, as opposed to the
                    // four policy kinds.
                    val blackListOfAppAsBlockedItems = Preferences.blackListOfApp
                        .map { BlockedItem(it, BlockedPolicy.NONE) }

                    withContext(Dispatchers.Main) {
                        // Skips all view work when the container has no context.
                        if (binding.contentBinding.container.context == null) return@withContext

                        val recyclerView = binding.contentBinding.recyclerView
                        val container = binding.contentBinding.container
                        val addButton = binding.contentBinding.addButton

                        // Unlike the policy sections, this one is shown even when the list is
                        // empty, so the add button stays reachable.
                        container.show(true)
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        // Only this adapter receives itemClickListener, so only the user's own
                        // entries open the edit fragment on click.
                        recyclerView.adapter =
                            BlockedListAdapter(recyclerView.context, itemClickListener).apply {
                                setItems(blackListOfAppAsBlockedItems)
                            }

                        binding.contentBinding
                            .titleText
                            .text = getString(R.string.cm_Mobile_blockedListDescription)

                        addButton.setOnClickListener {
                            // Opens the editor without setting itemData, unlike an item click.
                            showDialog(BlockedListEditFragment())
                        }
                        addButton.show(true)
                    }
                }
            ).joinAll()
        }
    }

    /**
     * The load lambdas return null when the fragment has no context. Both null and an empty set
     * give an empty list, which hides the section. For example, a set of "a.com" and "b.com"
     * becomes two BlockedItems with the given policy, and the section is shown under titleResId.
     */
    private suspend fun loadAndShowPolicy(
        load: suspend () -> Set<String>?,
        policy: BlockedPolicy,
        container: BlockedSectionBinding,
        titleResId: Int
    ) {
        val items = load()?.map { BlockedItem(it, policy) } ?: emptyList()

        withContext(Dispatchers.Main) {
            if (container.container.context == null) return@withContext

            val title = getString(titleResId)

            // Explicitly hides the section, so one that had entries on an earlier load disappears
            // once its list is empty.
            if (items.isEmpty()) {
                container.container.visibility = View.GONE
                return@withContext
            }

            val recyclerView = container.recyclerView

            container.container.show(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // A null listener makes policy entries display-only.
            recyclerView.adapter = BlockedListAdapter(recyclerView.context, null).apply {
                setItems(items)
            }

            container.titleText.text = title
        }
    }
}
