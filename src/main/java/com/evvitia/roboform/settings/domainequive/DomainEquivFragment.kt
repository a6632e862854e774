/*
 * Shows the domain equivalence groups in a list and opens an editor fragment for one group: either
 * a tapped row or a new group from the menu's add action. The view, adapter, recycler list and
 * provider are wired together in onCreateView. The list is filled only after
 * onSecureProtectionDone, which sets the action bar title and starts an asynchronous load. The
 * editor receives the group's title and value through a Bundle keyed by the two companion
 * constants.
 */
package com.evvitia.roboform.settings.domainequive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.dataproviders.DomainEquivListProvider
import com.evvitia.roboform.listableitems.DomainEquivItem
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import lists.DomainEquivAdapter
import lists.ItemList
import lists.ListDecoration
import com.evvitia.roboform.R
import views.ViewUtils

class DomainEquivFragment : BaseFragment(), ItemList.Listener {

    /**
     * Assigned in onCreateView. Calling updateContent before that would throw, because this
     * lateinit field would still be unset.
     */
    private lateinit var mProvider: DomainEquivListProvider

    private var emptyView: TextView? = null

    override fun getFragmentTag() = FRAGMENT_TAG

    override fun getTitle() = resources.getString(R.string.domain_equiv_fragment_title)

    override fun setupView(view: View, savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the add action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.domain_equiv_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no parent container, no view is built and mProvider stays unassigned.
        container ?: return null
        val view = inflater.inflate(R.layout.domain_equiv_fragment, container, false) as LinearLayout
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val list = view.findViewById<BaseRecyclerView>(R.id.list)
        emptyView = view.findViewById(R.id.empty)
        // Tapping a row hands its item to openEditor, which ignores the position.
        val adapter = DomainEquivAdapter(inflater.context, null) { item, position ->
            openEditor(item, position)
        }

        list.setAdapter(adapter)
        list.setLayoutManager(LinearLayoutManager(activity))
        list.h(ListDecoration(25))

        mProvider = DomainEquivListProvider(adapter, this, list)

        return view
    }

    private fun openEditor(item: DomainEquivItem, position: Int) {
        val args = Bundle()
        args.putString(STATE_DOMAIN_TITLE_KEY, item.title)
        args.putString(STATE_DOMAIN_VALUE_KEY, item.value)
        val fragment = DomainEquivEditFragment.create(args)
        val settingsActivity = activity as? SettingsActivity
        // If the host is not a SettingsActivity, nothing is shown.
        settingsActivity?.showFragment(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            val args = Bundle()
            args.putString(STATE_DOMAIN_TITLE_KEY, getString(R.string.domain_equiv_new_group))
            // A new group starts with the localized default title and an empty value.
            args.putString(STATE_DOMAIN_VALUE_KEY, "")
            val fragment = DomainEquivEditFragment.create(args)
            val settingsActivity = activity as? SettingsActivity
            settingsActivity?.showFragment(fragment)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun updateContent() {
        // Runs in the fragment's lifecycle scope, so the load is cancelled when that lifecycle
        // ends.
        lifecycleScope.launch {
            val itemsN = mProvider.loadItems("")

            RfLogger.log(FRAGMENT_TAG, "updateContent: itemsN = $itemsN")
            // The returned count toggles the empty view: 0 items shows it, 3 items hide it.
            emptyView?.let { ViewUtils.setVisible(it, itemsN <= 0) }
        }
    }

    override fun onSecureProtectionDone() {
        super.onSecureProtectionDone()
        (activity as? ProtectedFragmentsActivity)?.supportActionBar?.title = title
        // The list loads only once protection has completed, not when the view is created.
        updateContent()
    }

    companion object {
        const val FRAGMENT_TAG = "com.evvitia.roboform.domain_equiv_fragment"
        const val STATE_DOMAIN_TITLE_KEY = "com.evvitia.roboform.bundle_title"
        const val STATE_DOMAIN_VALUE_KEY = "com.evvitia.roboform.bundle_value"

        fun create(): DomainEquivFragment = DomainEquivFragment()
    }
}
