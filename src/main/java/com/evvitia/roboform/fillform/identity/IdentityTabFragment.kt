/*
 * Hosts one identity tab: it either lists identity files or shows a chosen identity with its fill
 * instances, and it is the view half of an IdentityTabPresenter built from the tab id in the
 * fragment arguments. Clicks on rows and buttons are forwarded to the presenter, which answers by
 * calling the show and visibility methods here. Most of those methods then notify the host through
 * Callbacks, and a chosen file path is passed up the same way. The binding must be inflated and
 * the adapters created in onViewCreated before the presenter pushes any data.
 */
package com.evvitia.roboform.fillform.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.recyclerview.OnItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseFragment
import com.evvitia.roboform.databinding.IdentityTabBinding
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.dialog.InputValueDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.identity.adapter.FillInstancesAdapter
import com.evvitia.roboform.fillform.identity.adapter.IdentityListAdapter
import com.evvitia.roboform.fillform.identity.item.FillInstanceItem
import com.evvitia.roboform.fillform.identity.mvp.IdentityTabPresenter
import com.evvitia.roboform.fillform.identity.mvp.IdentityTabView
import com.evvitia.roboform.listeners.ContentChangeListener
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.FragmentArgs
import com.evvitia.roboform.util.makeGone
import com.evvitia.roboform.util.makeInvisible
import com.evvitia.roboform.util.makeVisible
import com.evvitia.roboform.util.setVisible
import javax.inject.Inject

class IdentityTabFragment : BaseFragment<IdentityTabView, IdentityTabPresenter>(), IdentityTabView {

    @Inject
    lateinit var fileImageService: FileImageService

    /**
     * Set in onCreateView; any view method called before that throws because the property is still
     * uninitialized.
     */
    private lateinit var binding: IdentityTabBinding

    /**
     * Stays null until the host calls setCallbacks; every notification uses a safe call, so until
     * then they are silently dropped.
     */
    private var callbacks: Callbacks? = null

    /**
     * Built in onViewCreated, so showIdentities arriving earlier would throw.
     */
    private lateinit var identityListAdapter: IdentityListAdapter

    private lateinit var fillInstancesAdapter: FillInstancesAdapter

    companion object {
        /**
         * The tab id is stored under "tab_id_bundle", the same key createPresenter reads back;
         * changing one without the other breaks the link.
         */
        fun newInstance(tabId: Long) = IdentityTabFragment().apply {
            arguments = Bundle().apply {
                putLong("tab_id_bundle", tabId)
            }
        }
    }

    override val fragmentTag: String
        get() = "com.evvitia.roboform.matching_dialog.IdentityTabFragment"

    override fun injectDependencies() {
        super.injectDependencies()
        AppComponent.get().inject(this)
    }

    override fun createPresenter() = IdentityTabPresenter(FragmentArgs.getLong(arguments, "tab_id_bundle"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.f_fill_from_identity_tab,
            null,
            false

        )
        return binding.root
    }

    fun setCallbacks(callback: Callbacks?) {
        callbacks = callback
    }

    /**
     * Switches between two exclusive modes: with show true only the identity list is visible, and
     * with show false the list hides while the selected identity, divider and fill instances
     * appear.
     */
    override fun setIdentitiesVisible(show: Boolean) {
        binding.identitiesRecyclerView.setVisible(show)
        binding.identityGroup.setVisible(!show)
        binding.fillInstancesDividerView.setVisible(!show)
        binding.fillInstanceGroup.setVisible(!show)
        callbacks?.onContentChanged()
    }

    /**
     * Progress and content are swapped, so exactly one of them is visible.
     */
    override fun showProgress(show: Boolean) {
        binding.progressView.setVisible(show)
        binding.contentLayout.setVisible(!show)
        callbacks?.onContentChanged()
    }

    /**
     * Unlike showFillInstances, this does not notify the host of a content change.
     */
    override fun showIdentities(identities: List<FileItem>) {
        identityListAdapter.setItems(identities)
    }

    override fun showFillInstances(instances: List<FillInstanceItem>) {
        fillInstancesAdapter.setItems(instances)
        callbacks?.onContentChanged()
    }

    /**
     * Falls back to the empty state first, so the host receives two content-changed notifications,
     * one from showEmptyState and one here.
     */
    override fun showError(message: String?) {
        showEmptyState()
        DialogUtils.showMessage(context, message)
        callbacks?.onContentChanged()
    }

    override fun removeFillInstance(index: Int) {
        fillInstancesAdapter.n(index)
        callbacks?.onContentChanged()
    }

    /**
     * The identity group becomes invisible, keeping its layout space, while the fill instance
     * group is gone and takes no space.
     */
    override fun showEmptyState() {
        binding.emptyLayout.emptyLayout.makeVisible()
        binding.identityGroup.makeInvisible()
        binding.fillInstanceGroup.makeGone()
        callbacks?.onContentChanged()
    }

    override fun e6() {
        super.e6()
        callbacks?.onFragmentStateChanged()
    }

    /**
     * The entered value goes straight to the presenter; cancelling the dialog does nothing
     * further.
     */
    override fun requestPassword() {
        val inputValueDialog = InputValueDialog.newInstance(
            getString(R.string.file_password),
            getString(R.string.password)
        )
        inputValueDialog.setOnCancelListener { }
        inputValueDialog.setOnValueEnteredListener {
            presenter.onPasswordEntered(it)
        }
        inputValueDialog.show(childFragmentManager, inputValueDialog.dialogTag)
    }

    /**
     * Reverses showEmptyState for the given file, then configures an icon request and loads it
     * into the image view; no host notification is sent here.
     */
    override fun showSelectedIdentity(fileItem: FileItem) {
        binding.identityGroup.makeVisible()
        binding.fillInstanceGroup.makeVisible()

        binding.emptyLayout.emptyLayout.makeGone()
        binding.nameTextView.text = fileItem.fileName

        val request = fileImageService.createRequest(fileItem)
        request.setIconType()
        request.setIconSize()
        request.loadInto(binding.fileImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters are created only once the view exists, so they can be attached to the
        // inflated recycler views.
        fillInstancesAdapter = FillInstancesAdapter {
            presenter.onFillInstanceClicked(it)
        }
        binding.fillInstancesRecyclerView.adapter = fillInstancesAdapter
        binding.addButton.setOnClickListener {
            presenter.onAddClicked()
        }

        identityListAdapter = IdentityListAdapter(
            requireContext(),
            object : OnItemClickListener<FileItem> {
                override fun onItemClick(item: FileItem, position: Int) {
                    presenter.onIdentityClicked(item)
                }
            }
        )

        binding.identitiesRecyclerView.adapter = identityListAdapter

        binding.emptyLayout.addButton.setOnClickListener {
            presenter.onEmptyAddClicked()
        }
    }

    /**
     * When hidden, the click listener is cleared as well, so the presenter cannot be triggered by
     * that button.
     */
    override fun setSelectButtonVisible(visible: Boolean) {
        if (visible) {
            binding.selectIdentityButton.makeVisible()
            binding.selectButton.setOnClickListener { presenter.onSelectIdentityClicked() }
        } else {
            binding.selectIdentityButton.makeGone()
            binding.selectButton.setOnClickListener(null)
        }
    }

    /**
     * The presenter's file choice goes to the host together with the history flag; nothing is done
     * locally.
     */
    override fun onFileSelected(path: String, saveSelectionHistory: Boolean) {
        callbacks?.onIdentityChosen(path, saveSelectionHistory)
    }

    interface Callbacks : IdentityTabListener, ContentChangeListener

}
