/*
 * Shows the security center's duplicates tab as a list and implements
 * SecurityCenterDuplicateTabView, whose methods show the items, show an empty or no-results
 * message, redraw one row or show a removal snackbar. b(savedInstanceState) creates the adapter,
 * wires the delete bar to presenter.updateItems and starts presenter.reload. A bottom delete bar
 * shows the adapter's selected-item count and is visible only while that count is above zero. The
 * snackbar's undo action calls presenter.restoreBackup, and every dismissal calls
 * presenter.deleteSelected. c(tabPosition) turns the options menu on only for the duplicates tab;
 * choosing any other tab dismisses the snackbar and hides the delete bar.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.evvitia.lib_util.AttributeResolver
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterDuplicateItemAdapter
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterDuplicateTabPresenter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterDuplicateTabView
import com.evvitia.roboform.util.makeGone
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.util.makeVisible

class SecurityCenterDuplicateTabFragment : BaseMVPFragment<SecurityCenterDuplicateTabView,
        SecurityCenterDuplicateTabPresenter>(),
        SecurityCenterDuplicateTabView, ViewPager.OnPageChangeListener {

    // Null until setup in b(savedInstanceState); every use goes through ?. so calls that arrive
    // earlier do nothing.
    // The views of f_security_center_duplicates_tab, looked up by id in the fragment's view.
    private val recycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler)!!
    /**
     * Each access runs findViewById again; requireView throws when the fragment has no view, and
     * the !! throws if the id is missing from the layout.
     */
    private val emptyView: TextView get() = requireView().findViewById<TextView>(R.id.emptyView)!!
    // Null while the fragment has no view: the tab can be deselected before its view exists.
    private val deleteLayout: View? get() = view?.findViewById<View>(R.id.deleteLayout)
    private val deleteTextView: TextView get() = requireView().findViewById<TextView>(R.id.deleteTextView)!!

    /**
     * Holds the row selection: getSelectedItems feeds both the delete click and the delete bar
     * count.
     */
    private var adapter: SecurityCenterDuplicateItemAdapter? = null
    /**
     * The last snackbar built by refreshList; a new call replaces it without dismissing the
     * previous one.
     */
    private var snackbar: Snackbar? = null

    override fun getFragmentTag(): String = SecurityCenterDuplicateTabFragment.TAG

    override fun createPresenter(): SecurityCenterDuplicateTabPresenter =
            SecurityCenterDuplicateTabPresenter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.f_security_center_duplicates_tab, container, false)

    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
        // The presenter receives item clicks, so it must implement RecyclerItemClickListener or
        // this cast throws.
        adapter = SecurityCenterDuplicateItemAdapter(this.presenter as
                RecyclerItemClickListener<CompleteDuplicateItem>)

        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter


        // Registered only if the view exists at this point; tapping hands the current selection to
        // presenter.updateItems, and does nothing while adapter is null.
        deleteLayout?.setOnClickListener {
            adapter?.let { presenter.updateItems(it.getSelectedItems()) }
        }

        // Starts the first load of the list once the adapter is attached.
        presenter.reload()
    }

    override fun showItems(items: List<CompleteDuplicateItem>) {
        adapter?.setItems(items)
        recycler.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        // Recounts the selection after the new items are set, so the delete bar matches the new
        // list.
        updateDeleteButton()
    }

    override fun showEmpty() {
        recycler.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = context?.getString(R.string.security_center_empty_view_message)
    }

    override fun showNoResults() {
        recycler.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = context?.getString(R.string.security_center_search_empty_view_message)
    }


    /**
     * Besides redrawing the row, recounts the selection so the delete bar follows any change at
     * that position.
     */
    override fun notifyItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
        updateDeleteButton()
    }

    override fun refreshList() {
        // With no view, nothing is shown, so neither restoreBackup nor deleteSelected runs for
        // this call.
        val view = this.view
        view?.let {
            snackbar = Snackbar.make(it, R.string.remove, 0);
            snackbar?.setAction(R.string.undo) { presenter.restoreBackup() }
            snackbar?.addCallback(object : Snackbar.Callback() {
                // The event is not checked: tapping undo runs restoreBackup and then this
                // dismissal, and the dismiss() in c also ends here.
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    presenter.deleteSelected()
                }
            })

            val sbView = snackbar?.view
            val textView = sbView
                ?.findViewById<TextView>(R.id.snackbar_text)
            textView?.setTextColor(Color.WHITE)
            // Offset the snackbar by the action bar height
            val params = sbView?.layoutParams as CoordinatorLayout.LayoutParams?
            val px64p = AttributeResolver.getDimensionPixelSize(context, R.attr.actionBarSize, 64)
            // Sets only the bottom margin; left, top and right become 0, replacing any margins the
            // params held.
            params?.setMargins(0, 0, 0, px64p)
            // Assigning the params back makes the new margin take effect before show().
            sbView?.layoutParams = params
            snackbar?.show()
        }
    }

    /**
     * Query text events from the search action view go to the presenter, which must implement
     * SearchView.OnQueryTextListener for this to compile.
     */
    override fun b(menu: Menu?) {
        super.b(menu)
        val searchMenuItem = menu?.findItem(R.id.action_search)
        searchMenuItem?.let {
            (it.actionView as SearchView).setOnQueryTextListener(presenter)
        }
    }

    // Page selection: only the duplicates tab shows the menu and reloads
    override fun c(tabPosition: Int) {
        if (tabPosition == SecurityCenterTabAdapter.TabsTypes.DUPLICATES.position) {
            setHasOptionsMenu(true)
            // On the duplicates tab the list reloads only when ib() returns true; the menu is
            // enabled either way.
            if (ib()) {
                presenter.reload()
            }
        } else {
            setHasOptionsMenu(false)
            // Dismissing here fires the callback set in refreshList, so leaving the tab calls
            // presenter.deleteSelected.
            snackbar?.dismiss()
            // Only hides the bar; the adapter keeps its selection, and the next updateDeleteButton
            // shows the bar again if items are still selected.
            deleteLayout?.makeGone()
        }
        // Rebuilds the activity menu so the new setHasOptionsMenu value takes effect at once.
        activity?.invalidateOptionsMenu()
    }

    private fun updateDeleteButton() {
        // 0 when the adapter does not exist yet, which hides the bar.
        val selectedCount = adapter?.getSelectedItems()?.size ?: 0
        if (selectedCount == 0) {
            deleteLayout?.makeGone()
        } else {
            deleteLayout?.makeVisible()
            // Example: 3 selected items pick the items_count plural for quantity 3 and pass 3 as
            // its format argument.
            deleteTextView.text = context?.resources?.getQuantityString(R.plurals.items_count,
                    selectedCount,
                    selectedCount)
        }
        // Asks for a new layout after the bar's visibility or text has changed.
        view?.requestLayout()
    }

    /**
     * Scroll progress is ignored; only c reacts to the tab that is shown.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun b(state: Int) {
    }

    companion object {
        private val TAG = SecurityCenterDuplicateTabFragment::class.java.simpleName
        /**
         * Takes no arguments; the fragment needs no bundle to start.
         */
        fun newInstance() = SecurityCenterDuplicateTabFragment()
    }


}
