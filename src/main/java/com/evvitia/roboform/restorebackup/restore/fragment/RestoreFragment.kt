/*
 * Lists backup items for restoring and lets the user search, open folders or files, check items
 * and restore the checked ones, all through a RestoreBackupViewModel shared with the host
 * activity. The search query lives only in the view model. The back key, the home button, closing
 * the search and tapping a folder all clear it and call invalidateOptionsMenu, so
 * onPrepareOptionsMenu brings the SearchView back in line with the query. onResume arms the
 * skip-empty-query flag before the menu is rebuilt. The items LiveData drives the list, and
 * selectionState drives both buttons.
 */
package com.evvitia.roboform.restorebackup.restore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.restorebackup.RestoreBackupViewModel
import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.hideKeyboard
import theme.ThemeColors
import adapters.RestoreAdapter
import databinding.FBackupBinding

class RestoreFragment : BaseFragment() {

    companion object {
        /**
         * The title is stored under "title_argument" and read back in onViewCreated as the toolbar
         * title; a null title is passed through as it is.
         */
        fun newInstance(title: String?): RestoreFragment {
            val fragment = RestoreFragment()
            val bundle = Bundle().also {
                it.putString("title_argument", title)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Assigned in onCreateView; as a lateinit it throws if read before that.
     */
    lateinit var binding: FBackupBinding
    private lateinit var viewModel: RestoreBackupViewModel
    /**
     * Replaced by a new instance on every items emission, so the select-all click notifies
     * whichever adapter is current.
     */
    private lateinit var adapter: RestoreAdapter

    override fun getFragmentTag(): String {
        return "backup_fragment_tag"
    }

    /**
     * With an empty query, back navigates in the view model; otherwise it only clears the search,
     * so a first press closes the search and a second one leaves. The key is consumed in both
     * cases, and other keys go to super.
     */
    override fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // isNullOrEmpty treats a LiveData that has no value yet the same as "".
                if (viewModel.searchQuery.value.isNullOrEmpty()) {
                    viewModel.navigateBack()
                } else {
                    viewModel.updateSearchQuery("")
                    // This makes onPrepareOptionsMenu run, which with an empty query drops focus
                    // and hides the keyboard.
                    getProtectedActivity()?.invalidateOptionsMenu()
                }
                return true
            }
        }
        return super.handleBackKey(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Scoped to the activity, so the query, items and selection are shared with it and outlive
        // this fragment's recreation.
        viewModel = ViewModelProvider(activity).get(RestoreBackupViewModel::class.java)
        // Without this, neither onCreateOptionsMenu nor onPrepareOptionsMenu is called.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.restore_from_backup, menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).let {
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves the event to the SearchView's default handling.
                override fun L(query: String?): Boolean {
                    return false
                }

                override fun F(query: String?): Boolean {
                    // The first empty query after onResume is dropped once and clears the flag, so
                    // the query kept in the view model survives the view being rebuilt. A
                    // query that differs from the saved one also clears the flag.
                    if (viewModel.isSkipEmptyQuery() && query.isNullOrEmpty()) {
                        viewModel.setSkipEmptyQuery(false)
                    } else {
                        // Example: with "abc" saved, the view reporting "ab" clears the flag and
                        // stores "ab", while reporting "abc" again, as the setQuery in
                        // onPrepareOptionsMenu does, leaves the flag set.
                        if (query != viewModel.searchQuery.value) viewModel.setSkipEmptyQuery(false)
                        viewModel.updateSearchQuery(query ?: "")
                    }
                    return false
                }
            })
            // Returning true replaces the SearchView's own close handling, so the collapse comes
            // from the menu rebuild that follows the cleared query.
            it.setOnCloseListener {
                viewModel.updateSearchQuery("")
                getProtectedActivity()?.invalidateOptionsMenu()
                true
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_backup, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled like the back key, but the result is still passed to super instead of being
        // consumed here.
        if (item.itemId == android.R.id.home) {
            if (viewModel.searchQuery.value.isNullOrEmpty()) {
                viewModel.navigateBack()
            } else {
                viewModel.updateSearchQuery("")
                getProtectedActivity()?.invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).let { searchView ->
            if (viewModel.searchQuery.value.isNullOrEmpty()) {
                searchView.clearFocus()
                activity.hideKeyboard()
            } else {
                // Expands the view and replays the saved query; setQuery with submit true also
                // fires the listeners set in onCreateOptionsMenu.
                searchView.isIconified = false
                searchView.setQuery(viewModel.searchQuery.value, true)
                searchView.requestFocus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before invalidateOptionsMenu so the flag is already on when the rebuilt menu's
        // SearchView reports its empty text.
        viewModel.setSkipEmptyQuery(true)
        getProtectedActivity()?.invalidateOptionsMenu()
    }

    /**
     * Covers the restore button text built by string concatenation below.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
        }

        with(binding.toolbarLayout.toolbar) {
            title = arguments?.getString("title_argument")
            setNavigationIcon(R.drawable.ic_arrow_back)
            navigationIcon?.setTint(ThemeColors.getColor(context, R.attr.colorOnPrimary))
            // Makes this toolbar the action bar, so the options menu and the android.R.id.home
            // clicks come from it.
            getProtectedActivity()?.setSupportActionBar(this)
        }

        // Each emission builds a new adapter with folder/file click and check callbacks and
        // attaches it to the list.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter = RestoreAdapter({ restoreItem ->
                when (restoreItem) {
                    is RestoreFolderData -> {
                        // The search is cleared and the menu rebuilt before openFolder, so the
                        // opened folder starts with an empty query.
                        viewModel.updateSearchQuery("")
                        getProtectedActivity()?.invalidateOptionsMenu()
                        viewModel.openFolder(restoreItem.name)
                    }
                    is RestoreFileData -> {
                        viewModel.openFile(restoreItem)
                    }
                }

            }, { item, isChecked ->
                viewModel.setItemChecked(item, isChecked)
            })
            adapter.setItems(it)
            binding.recyclerView.adapter = adapter
        }

        with(binding.restoreButton) {
            setOnClickListener {
                viewModel.restoreSelected()
            }
        }

        binding.selectAllButton.setOnClickListener {
            viewModel.toggleSelectAll()
            // toggleSelectAll only changes state in the view model, so every row of the current
            // adapter is redrawn to show it.
            adapter.notifyDataSetChanged()
        }

        viewModel.selectionState.observe(viewLifecycleOwner) {
            // first is the checked count and second is whether everything is selected. With 0 the
            // button is disabled and shows the bare title. With 3 it shows the title, a space and
            // the "items" plural for 3.
            when (it.first) {
                0 -> {
                    with(binding.restoreButton) {
                        isEnabled = false
                        text = this@RestoreFragment.getString(R.string.cm_RestoreUserDataDialog_RestoreCheckColumn_Title)
                    }
                }
                else -> {
                    with(binding.restoreButton) {
                        isEnabled = true
                        text = this@RestoreFragment.getString(R.string.cm_RestoreUserDataDialog_RestoreCheckColumn_Title) + " " +
                                this@RestoreFragment.resources.getQuantityString(R.plurals.items, it.first, it.first)

                    }
                }
            }

            binding.selectAllButton.text = getString(if (it.second) R.string.cm_Cmd_DeselectAll else R.string.cm_Mac_Menu_Edit_SelectAll)
        }
    }

}
