/*
 * Hosts the "All" tab, which lists weak items and has sort and search controls. The fragment is a
 * passive view: the presenter decides what to show and calls back showItems, showNoResults or
 * showEmpty. Each of those callbacks switches between the recycler and the empty-text view. The
 * adapter must be attached in onActivityCreated before the first load, because showItems writes
 * into it. Page changes from the ViewPager control the menu and trigger reloads.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterItemAdapter
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterAllTabPresenter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterAllTabView

class SecurityCenterAllTabFragment : BaseMVPFragment<SecurityCenterAllTabView, SecurityCenterAllTabPresenter>(), SecurityCenterAllTabView, ViewPager.OnPageChangeListener {
    private var itemAdapter: SecurityCenterItemAdapter? = null
    override fun getFragmentTag(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_security_center_all_tab, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter doubles as the item click listener, so it must implement
        // RecyclerItemClickListener or this cast fails at runtime.
        itemAdapter = SecurityCenterItemAdapter(presenter as RecyclerItemClickListener<WeakItem>)

        // onActivityCreated runs after onCreateView, so view is non-null here.
        view!!.findViewById<RecyclerView>(R.id.recycler).let { recycler ->
            recycler.layoutManager = LinearLayoutManager(activity)
            recycler.adapter = itemAdapter
        }

        // Loading happens after the adapter is attached, because showItems writes into
        // itemAdapter.
        presenter.loadWeakItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is set in onViewCreated, so it is attached once per created view.
        view.findViewById<LinearLayout>(R.id.sortLayout).setOnClickListener {
            toggleSort()
        }
    }

    private fun toggleSort() {
        // The sort order is read from Preferences, and the presenter is asked for the opposite
        // order. For example, a stored true leads to setSortAscending(false).
        val sortAscending = Preferences.isPasswordAuditSort(requireContext())

        presenter.setSortAscending(!sortAscending)
    }

    override fun showItems(weakItemList: List<WeakItem>) {
        itemAdapter?.setItems(weakItemList)

        // The view!! calls here and below mean these callbacks must only arrive while the
        // fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.emptyView).visibility = View.GONE
    }

    /**
     * This differs from showEmpty only in its message: it is shown when a search finds nothing.
     */
    override fun showNoResults() {
        view!!.findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.emptyView).let { emptyView ->
            emptyView.visibility = View.VISIBLE
            emptyView.text = context?.getString(R.string.security_center_search_empty_view_message)
        }
    }

    override fun showEmpty() {
        view!!.findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.emptyView).let { emptyView ->
            emptyView.visibility = View.VISIBLE
            emptyView.text = context?.getString(R.string.security_center_empty_view_message)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)

        // The search action's view is cast to SearchView, and its text changes go straight to the
        // presenter.
        menu?.findItem(R.id.search)?.let { item ->
            (item.actionView as SearchView).setOnQueryTextListener(presenter)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * The search menu is visible only on the ALL tab. Selecting this tab reloads the list when
     * isTabSelected agrees.
     */
    override fun onPageSelected(position: Int) {
        if (position == SecurityCenterTabAdapter.TabsTypes.ALL.position) {
            setMenuVisibility(true)
            if (isTabSelected()) {
                presenter.loadWeakItems()
            }
        } else {
            setMenuVisibility(false)
        }

        // Invalidating the options menu makes onPrepareOptionsMenu run again, which re-attaches
        // the search listener and applies the new visibility.
        activity?.invalidateOptionsMenu()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    companion object {
        private val TAG = SecurityCenterAllTabFragment::class.java.simpleName

        fun newInstance(): SecurityCenterAllTabFragment {
            return SecurityCenterAllTabFragment()
        }
    }
}
