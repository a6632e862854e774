/*
 * Shows the security center's reused-items tab as a list and implements
 * SecurityCenterReusedTabView, whose methods show the items or an empty or search-empty message.
 * b(savedInstanceState) creates the adapter with the presenter as click listener and starts
 * presenter.loadReusedItems. b(menu) routes search query text to the presenter. c(tabPosition)
 * enables the options menu only on the reused tab and reloads there when ib() returns true.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterReusedItemAdapter
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterReusedTabPresenter
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterReusedTabView
import android.widget.TextView

class SecurityCenterReusedTabFragment : BaseMVPFragment<SecurityCenterReusedTabView, SecurityCenterReusedTabPresenter>(), SecurityCenterReusedTabView, ViewPager.OnPageChangeListener {

    // Null until setup in b(savedInstanceState); uses go through ?. so earlier calls do nothing.
    // The views of f_security_center_reused_tab, looked up by id in the fragment's view.
    private val recycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler)!!
    /**
     * Each access runs findViewById again; requireView throws when the fragment has no view, and
     * the !! throws if the id is missing.
     */
    private val emptyView: TextView get() = requireView().findViewById<TextView>(R.id.emptyView)!!

    /**
     * Created in b(savedInstanceState); showItems skips setting items while it is null but still
     * switches the visibility of the views.
     */
    private var adapter: SecurityCenterReusedItemAdapter? = null

    override fun getFragmentTag(): String = SecurityCenterReusedTabFragment.TAG

    override fun createPresenter(): SecurityCenterReusedTabPresenter =
        SecurityCenterReusedTabPresenter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.f_security_center_reused_tab, container, false)

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
        // The presenter must implement RecyclerItemClickListener, or this cast throws.
        adapter = SecurityCenterReusedItemAdapter(this.presenter as RecyclerItemClickListener<ReusedItem>)

        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        // Starts the first load only after the adapter is attached to the recycler.
        presenter.loadReusedItems()
    }

    override fun showItems(items: List<ReusedItem>) {
        adapter?.setItems(items)
        recycler.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun showEmpty() {
        recycler.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = context?.getString(R.string.security_center_empty_view_message)
    }

    /**
     * Same layout as showEmpty, with the search message instead of the general one.
     */
    override fun showSearchEmpty() {
        recycler.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = context?.getString(R.string.security_center_search_empty_view_message)
    }

    override fun b(menu: Menu?) {
        super.b(menu)
        val searchMenuItem = menu?.findItem(R.id.action_search)
        // Query text events go to the presenter, which must implement
        // SearchView.OnQueryTextListener.
        searchMenuItem?.let {
            (it.actionView as SearchView).setOnQueryTextListener(presenter)
        }
    }


    // Page selection: only the reused tab shows the menu and reloads
    override fun c(tabPosition: Int) {
        if (tabPosition == SecurityCenterTabAdapter.TabsTypes.REUSED.position) {
            setHasOptionsMenu(true)
            // The menu is enabled on the reused tab even when ib() is false and no reload happens.
            if (ib()) {
                presenter.loadReusedItems()
            }
        } else {
            setHasOptionsMenu(false)
        }
        // Rebuilds the activity menu so the new setHasOptionsMenu value applies immediately.
        activity?.invalidateOptionsMenu()
    }


    /**
     * Scroll progress is ignored; only c reacts to the tab that is shown.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun b(state: Int) {
    }

    companion object {
        private val TAG = SecurityCenterReusedTabFragment::class.java.simpleName
        /**
         * Takes no arguments; the fragment needs no bundle.
         */
        fun newInstance() = SecurityCenterReusedTabFragment()
    }


}
