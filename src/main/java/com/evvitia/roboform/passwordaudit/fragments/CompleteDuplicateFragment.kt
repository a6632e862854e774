/*
 * Shows password-audit entries grouped as complete duplicates, lets the user check entries, and
 * removes the checked ones with a chance to undo. The injected PasswordAudit supplies the data.
 * buildItems flattens it into adapter items, and it is rebuilt after every removal or undo. A
 * removal first changes the in-memory audit data and keeps a snapshot of the old data. A snackbar
 * then either restores that snapshot or, when dismissed without undo, asks the file system
 * provider to delete the matching files. The adapter is created in onCreateView, and
 * onActivityCreated later fills it, so it relies on that lifecycle order.
 */
package com.evvitia.roboform.passwordaudit.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity
import com.evvitia.roboform.passwordaudit.adapters.CompleteDuplicateAdapter
import com.evvitia.roboform.passwordaudit.api.PasswordAudit
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.RecyclerViewPaddingDecorator
import com.evvitia.roboform.util.rx.RxUtils

import javax.inject.Inject

import rx.Observable

class CompleteDuplicateFragment : BaseFragment(), RecyclerItemClickListener<CompleteDuplicateItem> {

    @BindView(R.id.recyclerview)
    lateinit var mRecyclerView: BaseRecyclerView

    @BindView(R.id.coordinator)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var mPasswordAudit: PasswordAudit

    @Inject
    lateinit var mFileSystemProvider: FileSystemProvider

    /**
     * Stays null until onActivityCreated. Later uses dereference it with !!, so they assume it has
     * been set.
     */
    private var passwordAuditData: PasswordAuditData? = null
    private lateinit var mAdapter: CompleteDuplicateAdapter

    /**
     * Shared between the undo action and the dismiss callback of the current snackbar. It is reset
     * each time a snackbar is shown.
     */
    private var undone: Boolean = false

    override fun getScreenName(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come first, because the next line reads the injected mPasswordAudit.
        ComponentHolder.getComponent(activity).inject(this)

        passwordAuditData = mPasswordAudit.passwordAuditData
        // The adapter was assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        mAdapter.items = buildItems()
    }

    // Each group starts with a header item named by its URL, followed by the group's entries
    private fun buildItems(): List<CompleteDuplicateItem> {
        val items = mutableListOf<CompleteDuplicateItem>()
        // For example, a group with entries A and B under URL U becomes three items: header U,
        // then A, then B. The code reads group[0], so a group with no entries would throw.
        for (group in this.passwordAuditData!!.groups.values) {
            val firstElement = group[0]
            val groupName = firstElement.fileItem.GotoUrl
            items.add(CompleteDuplicateItem(groupName))
            for (element in group) {
                items.add(CompleteDuplicateItem(element))
            }
        }
        return items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no parent container, no view is built and the bound views and adapter stay unset.
        if (container == null)
            return null
        val rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false)
        bindViews(rootView)

        mAdapter = CompleteDuplicateAdapter(activity, this)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.addItemDecoration(RecyclerViewPaddingDecorator(0, 0, 0, 16))
        mRecyclerView.adapter = mAdapter

        return rootView
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        setToolbarTitle(R.string.action_audit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.remove_selected_files -> {
                val items = mutableListOf<PasswordAuditItem>()
                // Without schedulers, Observable.from emits synchronously during subscribe. So
                // items is fully collected before the emptiness check below.
                Observable.from(mAdapter.items)
                        .filter { it.isChecked }
                        .subscribe { completeDuplicateItem -> items.add(completeDuplicateItem.passwordAuditItem) }
                if (items.isEmpty())
                    // Returning false leaves the menu event unconsumed when nothing is checked.
                    return false
                removeItems(items)
                return true
            }
            android.R.id.home -> {
                (activity as PasswordAuditActivity).showFragment(PasswordAuditFragment.TAG)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_remove, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back switches to the audit overview fragment but still returns the base class
            // result.
            KeyEvent.KEYCODE_BACK -> (activity as PasswordAuditActivity).showFragment(PasswordAuditFragment.TAG)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onItemClick(item: CompleteDuplicateItem, position: Int) {
        // Only header items are skipped, so headers can never be toggled from a click.
        if (item.isHeader)
            return
        item.isChecked = !item.isChecked
        mAdapter.notifyItemChanged(position)
    }

    private fun removeItems(items: List<PasswordAuditItem>) {
        Tracer.debug(TAG, "Remove list: " + items.toString())
        // This snapshot is taken before removeItems changes the data. The undo action later hands
        // it to restore.
        val oldData = PasswordAuditData()
        oldData.setFrom(passwordAuditData)

        // The returned data is only logged. The adapter is rebuilt from passwordAuditData itself.
        val newData = passwordAuditData!!.removeItems(items)
        Tracer.debug(TAG, "Remove data: " + newData.toString())
        val context = activity
        // File deletion happens only inside the snackbar's dismiss callback. If there is no host
        // activity, the entries leave the list but no delete request is made.
        if (context != null) {
            showUndoSnackbar(context, items, oldData)
        }
        mAdapter.items = buildItems()
        mAdapter.notifyDataSetChanged()
    }

    // Files are only deleted once the snackbar is dismissed without the undo action
    private fun showUndoSnackbar(context: Context, items: List<PasswordAuditItem>, oldData: PasswordAuditData) {
        // A new snackbar starts as not undone, so an undo from an earlier snackbar cannot block
        // this deletion.
        undone = false
        val snackbar = Snackbar.make(mCoordinatorLayout, R.string.deleted, Snackbar.LENGTH_LONG)
        // Undo puts the snapshot back into the shared data and redraws the whole list.
        snackbar.setAction(R.string.undo, {
            undone = true
            passwordAuditData!!.restore(oldData)
            mAdapter.items = buildItems()
            mAdapter.notifyDataSetChanged()
        })
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                // Snackbar also calls onDismissed after its action is clicked. This flag is the
                // only thing that tells an undo apart from a timeout or swipe.
                if (!undone) {
                    // Maps each removed audit entry to the file item that the provider deletes.
                    val toRemove = ArrayList<FileItem>(items.size)
                    for (item in items) {
                        toRemove.add(item.fileItem)
                    }
                    // The provider's removal observable is wrapped by RxUtils.applySchedulers
                    // before subscribing.
                    RxUtils.applySchedulers(mFileSystemProvider.removeFiles(toRemove))
                            .subscribe(object : FragmentApiSubscriber<Boolean>() {
                                override fun onResult(result: Boolean?) {

                                }

                                override fun onError(e: Throwable) {
                                    Crashlytics.logException(e)
                                    // The fragment may have lost its host by the time the error
                                    // arrives, so the toast is shown only if a context is still
                                    // available.
                                    val hostContext = getContextOrNull()
                                    if (hostContext != null) {
                                        Toster.showToast(hostContext, e.message)
                                    }
                                }
                            })
                }
            }
        })

        val snackBarView = snackbar.view
        // Sets the message text of the snackbar's own view to white.
        val tv = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        tv.setTextColor(Color.WHITE)
        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams
        // Stretches the snackbar across the full coordinator width before it is shown.
        params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
        snackBarView.layoutParams = params
        snackbar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The same constant serves as the log tag and as the screen name returned by
         * getScreenName.
         */
        private val TAG = "CompleteDuplicateFragment"

        fun newInstance(): CompleteDuplicateFragment {
            return CompleteDuplicateFragment()
        }

        fun getTAG(): String {
            return TAG
        }
    }
}
