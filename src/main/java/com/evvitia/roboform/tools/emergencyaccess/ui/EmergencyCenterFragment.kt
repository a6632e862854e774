/*
 * Shows two lists of emergency items, contacts and testators, on one screen and switches each
 * between loading, a filled list and an empty message. The fragment is the view side of an MVP
 * pair: onActivityCreated passes the host presenter on to its own presenter, wires both adapters
 * with that presenter as tap listener, then asks it to load data, and the presenter answers
 * through the show methods. Requests to open a contact, a testator or an add screen go to the
 * activity-scoped view model shared with the host. The host presenter must arrive through
 * setPresenter before onActivityCreated, or null is passed on.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.activityViewModels
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPRestrictableFragment
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyContactsAdapter
import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyTestatorsAdapter
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessFragmentView
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterView
import com.evvitia.roboform.util.view.VerticalDividerWithInsetItemDecoration
import unnamed.EmergencyAccessHostViewModel

class EmergencyCenterFragment : BaseMVPRestrictableFragment<EmergencyCenterView, EmergencyCenterPresenter>(),
    EmergencyCenterView, EmergencyAccessFragmentView {

    companion object {
        fun newInstance(): EmergencyCenterFragment {
            return EmergencyCenterFragment()
        }

        /**
         * Simple class name, returned by getLogTag as this fragment's log tag.
         */
        private val TAG = EmergencyCenterFragment::class.java.simpleName
    }

    override fun getLogTag(): String = TAG

    // The views of f_emergency_access, looked up by id in the fragment's view.
    private val contactEmptyView: View get() = requireView().findViewById<View>(R.id.contactEmptyView)!!
    /**
     * Every access does a fresh lookup; requireView throws outside the span from onCreateView to
     * onDestroyView, and the !! throws if the layout lacks the id.
     */
    private val contactRecycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.contactRecycler)!!
    private val contactRecyclerHeaderText: View get() = requireView().findViewById<View>(R.id.contactRecyclerHeaderText)!!
    private val fab: View get() = requireView().findViewById<View>(R.id.fab)!!
    private val progress: View get() = requireView().findViewById<View>(R.id.progress)!!
    private val testatorEmptyView: View get() = requireView().findViewById<View>(R.id.testatorEmptyView)!!
    private val testatorRecycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.testatorRecycler)!!
    private val testatorRecyclerHeaderText: View get() = requireView().findViewById<View>(R.id.testatorRecyclerHeaderText)!!

    /**
     * Stays null until setPresenter; kept only to be handed to the presenter in onActivityCreated.
     */
    private var hostPresenter: EmergencyAccessHostPresenter? = null

    /** The host's shared state: a contact or testator tapped here is shown by the host. */
    private val hostViewModel: EmergencyAccessHostViewModel by activityViewModels()

    /**
     * Null until onActivityCreated, so setItems through ?. is skipped before then.
     */
    private var contactsAdapter: EmergencyContactsAdapter? = null

    private var testatorsAdapter: EmergencyTestatorsAdapter? = null

    override fun createPresenter(): EmergencyCenterPresenter {
        return EmergencyCenterPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_emergency_access, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getProtectedActivity()?.supportActionBar?.title = getString(R.string.emergency_center_title)
        presenter.setHostPresenter(hostPresenter)
        // The floating button asks the presenter to refresh the host.
        fab.setOnClickListener { presenter.refreshHost() }
        // The presenter must also implement RecyclerItemClickListener of EmergencyItem, or this
        // cast throws ClassCastException; both adapters report taps to the same presenter.
        contactsAdapter = EmergencyContactsAdapter(presenter as RecyclerItemClickListener<EmergencyItem>)
        contactRecycler.layoutManager = LinearLayoutManager(activity)
        contactRecycler.adapter = contactsAdapter

        testatorsAdapter = EmergencyTestatorsAdapter(presenter as RecyclerItemClickListener<EmergencyItem>)
        testatorRecycler.layoutManager = LinearLayoutManager(activity)
        testatorRecycler.adapter = testatorsAdapter

        // One decoration with a 16 dp inset, converted to pixels, is shared by both lists; nothing
        // is added when the fragment has no context.
        context?.let { context ->
            val offset = MetricsConverter.dpToPx(context, 16f)
            val decoration = VerticalDividerWithInsetItemDecoration(context, offset)
            contactRecycler.addItemDecoration(decoration)
            testatorRecycler.addItemDecoration(decoration)
        }

        // Loading starts last, so both adapters exist when the presenter calls back with items.
        presenter.loadData()
    }

    /**
     * Hides both sections and the button along with showing the spinner; a false argument changes
     * nothing.
     */
    override fun showProgress(progress: Boolean) {
        // Only the start of loading hides the lists; the show methods bring them back.
        if (!progress) return
        this.progress.visibility = View.VISIBLE
        contactRecyclerHeaderText.visibility = View.GONE
        contactRecycler.visibility = View.GONE
        contactEmptyView.visibility = View.GONE
        testatorRecyclerHeaderText.visibility = View.GONE
        testatorRecycler.visibility = View.GONE
        testatorEmptyView.visibility = View.GONE
        fab.visibility = View.GONE
    }

    /**
     * Each show method touches only its own section plus the spinner and button, so contacts and
     * testators can arrive in either order; the first to arrive hides the spinner.
     */
    override fun showContactItems(items: List<EmergencyItem>) {
        contactsAdapter?.setItems(items)
        progress.visibility = View.GONE
        contactRecyclerHeaderText.visibility = View.VISIBLE
        contactRecycler.visibility = View.VISIBLE
        contactEmptyView.visibility = View.GONE
        fab.visibility = View.VISIBLE
    }

    /**
     * The header stays visible above the empty message, and the adapter keeps whatever items it
     * held before.
     */
    override fun showContactsEmpty() {
        progress.visibility = View.GONE
        contactRecyclerHeaderText.visibility = View.VISIBLE
        contactRecycler.visibility = View.GONE
        contactEmptyView.visibility = View.VISIBLE
        fab.visibility = View.VISIBLE
    }

    /**
     * Same steps as showContactItems, applied to the testator section.
     */
    override fun showTestatorItems(items: List<EmergencyItem>) {
        testatorsAdapter?.setItems(items)
        progress.visibility = View.GONE
        testatorRecyclerHeaderText.visibility = View.VISIBLE
        testatorRecycler.visibility = View.VISIBLE
        testatorEmptyView.visibility = View.GONE
        fab.visibility = View.VISIBLE
    }

    /**
     * Same steps as showContactsEmpty, applied to the testator section.
     */
    override fun showTestatorsEmpty() {
        progress.visibility = View.GONE
        testatorRecyclerHeaderText.visibility = View.VISIBLE
        testatorRecycler.visibility = View.GONE
        testatorEmptyView.visibility = View.VISIBLE
        fab.visibility = View.VISIBLE
    }

    /**
     * Only stores the host; it takes effect when onActivityCreated passes it to the presenter.
     */
    override fun setPresenter(emergencyAccessHost: EmergencyAccessHostPresenter) {
        hostPresenter = emergencyAccessHost
    }

    /**
     * The open methods forward straight to the shared view model and keep no state here.
     */
    override fun openContact(contact: EmergencyDataItem) {
        hostViewModel.openContact(contact)
    }

    override fun openTestator(testator: EmergencyDataItem) {
        hostViewModel.openTestator(testator)
    }

    override fun openAddContact() {
        hostViewModel.openAddContact()
    }

    override fun openAddCompanyContacts() {
        hostViewModel.openAddCompanyContacts()
    }

    override fun showErrorMessage(message: String?) {
        // A null message is shown as empty text.
        Toster.showError(context, message ?: "")
    }

    /** Neither a purchase nor an upgrade stands in the way: the lists stay as they are. */
    override fun showContent() {
    }

    /**
     * Adds nothing to the base behaviour; the cached adapters are kept after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
