/*
 * Shows a list of duplicate file items for one of three operations chosen by the arguments:
 * update, delete or rename. A factory method fills the arguments, and createPresenter reads them
 * to pick the matching presenter, which shares a DuplicateViewModel with the adapter. The fragment
 * observes that view model, feeding its items to the adapter and its anySelected flag to the
 * toolbar Apply button. A click on that button hands the selected and marked-for-delete items back
 * to the presenter, so the view model must exist before the presenter and the adapter are built.
 */
package com.evvitia.roboform.handleduplicate.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMVPFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.handleduplicate.adapter.DuplicatesAdapter
import com.evvitia.roboform.handleduplicate.presenter.DeleteDuplicatePresenter
import com.evvitia.roboform.handleduplicate.presenter.DuplicatesPresenter
import com.evvitia.roboform.handleduplicate.presenter.RenameDuplicatePresenter
import com.evvitia.roboform.handleduplicate.presenter.UpdateDuplicatePresenter
import com.evvitia.roboform.handleduplicate.view.DuplicatesView
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel
import com.evvitia.roboform.databinding.FragmentHandleDuplicatesBinding

class DuplicatesFragment : BaseMVPFragment<DuplicatesView, DuplicatesPresenter>(), DuplicatesView {
    /**
     * Starts false, so the Apply button stays disabled until the view model reports a selection.
     */
    private var applyEnabled = false
    private lateinit var duplicatesViewModel: DuplicateViewModel
    private lateinit var adapter: DuplicatesAdapter
    private lateinit var viewBinding: FragmentHandleDuplicatesBinding

    override fun getLogTag(): String {
        return TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on viewBinding from onCreateView and adapter from onCreate, both of which run
        // before this callback.
        viewBinding.duplicatesRecyclerView.adapter = adapter
        presenter.onCreate(savedInstanceState)

        duplicatesViewModel.anySelected.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isEnabled: Boolean) {
                // Kept for onPrepareOptionsMenu, which reads it when the menu is rebuilt below.
                applyEnabled = isEnabled
                // this call updates "Apply changes" button state
                activity?.invalidateOptionsMenu()
            }
        })

        duplicatesViewModel.items.observe(viewLifecycleOwner, object : Observer<LinkedHashMap<FileItem, DuplicateViewModel.DuplicateItemSelectionState>> {
            override fun onChanged(map: LinkedHashMap<FileItem, DuplicateViewModel.DuplicateItemSelectionState>) {
                // Only the keys reach the adapter, in the map's insertion order; the selection
                // states stay in the view model, which the adapter also holds.
                adapter.updateItems(map.keys.toList())
            }
        })
    }

    /**
     * The view model is made before the base class calls createPresenter, which hands it to the
     * presenter.
     */
    override fun initBeforePresenter() {
        duplicatesViewModel = ViewModelProvider(this).get(DuplicateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // duplicatesViewModel must already be set by initBeforePresenter here, or the lateinit
        // read throws; getOperationOnDuplicate throws if the arguments carry no operation.
        adapter = DuplicatesAdapter(getOperationOnDuplicate(), duplicatesViewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.update_duplicates, menu)
        val applyItem = menu.findItem(R.id.apply)

        // The apply item's action view must be a Button, or this cast throws ClassCastException.
        val button = applyItem.actionView as Button
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reads the view model's selection at click time, not when the menu was built.
                presenter.applyChanges(duplicatesViewModel.getSelectedItems(), duplicatesViewModel.getMarkedForDelete())
            }

        })

        val textColorDrawableId: Int
        val text: String

        // For example, RENAME shows the delete label in red, while UPDATE and DELETE show the
        // apply-changes label in the accent color.
        when (getOperationOnDuplicate()) {
            OperationOnDuplicate.UPDATE, OperationOnDuplicate.DELETE -> {
                textColorDrawableId = R.color.borderless_accent_button_text_color
                text = getString(R.string.duplicatesdialog_applychanges_button)
            }
            OperationOnDuplicate.RENAME -> {
                textColorDrawableId = R.color.borderless_red_button_text_color
                text = getString(R.string.cm_DuplicatesDialog_Delete_Button)
            }
        }

        // The color is skipped while the fragment has no context, but the text is still set.
        context?.let {
            button.setTextColor(ContextCompat.getColor(it, textColorDrawableId))
        }
        button.text = text
    }

    private fun getOperationOnDuplicate(): OperationOnDuplicate {
        // The safe cast yields null for a missing or wrongly typed argument, which then throws
        // below.
        val opBundle = arguments?.getSerializable(OPERATION_ON_DUPLICATE_BUNDLE) as? OperationOnDuplicate

        opBundle?.let {
            return opBundle
        } ?: throw IllegalArgumentException("operation_on_duplicate_bundle can't be null")
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached; the returned root becomes the fragment's
        // view.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.f_handle_duplicates, null, false)

        return viewBinding.root
    }

    override fun createPresenter(): DuplicatesPresenter {
        // Every operation needs the duplicates JSON, and each branch below also requires its own
        // extra; a rename built without NEW_NAME_EXTRA, for instance, throws
        // IllegalArgumentException.
        val duplicateJsonList = arguments?.getString(JSON_DUPLICATES)
                ?: throw IllegalArgumentException("json_duplicates_extra cant be null")

        val opBundle = arguments?.getSerializable(OPERATION_ON_DUPLICATE_BUNDLE) as? OperationOnDuplicate

        opBundle?.let {
            return when (opBundle) {
                OperationOnDuplicate.UPDATE -> {
                    val updatedItemPath = arguments?.getString(UPDATED_ITEM_PATH_EXTRA)
                            ?: throw IllegalArgumentException("updated_item_path_extra cant be null")
                    UpdateDuplicatePresenter(duplicatesViewModel, duplicateJsonList, updatedItemPath)
                }
                // Delete needs nothing beyond the JSON.
                OperationOnDuplicate.DELETE -> DeleteDuplicatePresenter(duplicatesViewModel, duplicateJsonList)
                OperationOnDuplicate.RENAME -> {
                    val newName = arguments?.getString(NEW_NAME_EXTRA)
                            ?: throw IllegalArgumentException("new_name_extra can't be null")
                    RenameDuplicatePresenter(duplicatesViewModel, duplicateJsonList, newName)
                }
            }
        } ?: throw IllegalArgumentException("operation_on_duplicate_bundle can't be null")

    }

    override fun lockScreen() {
        getProtectedActivity()?.setLockState(true)
    }

    override fun onPrepareOptionsMenu(optionsMenu: Menu) {
        super.onPrepareOptionsMenu(optionsMenu)
        // If the item or its action view is absent, nothing is changed.
        optionsMenu.findItem(R.id.apply)?.actionView?.let {
            it.isEnabled = applyEnabled
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun setTitle(titleText: String) {
        // Only valid after onCreateView has set viewBinding.
        viewBinding.title.text = titleText
    }

    enum class OperationOnDuplicate {
        UPDATE, DELETE, RENAME
    }

    companion object DuplicatesFragmentFactory {
        const val TAG = "update_duplicates_fragment_tag"

        /**
         * These keys are shared by the factories below and the argument readers above; changing
         * only one side makes createPresenter throw.
         */
        const val JSON_DUPLICATES = "com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra"
        const val UPDATED_ITEM_PATH_EXTRA = "com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra"
        const val NEW_NAME_EXTRA = "com.evvitia.roboform.handleduplicate.fragments.new_name_extra"

        const val OPERATION_ON_DUPLICATE_BUNDLE = "com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle"

        /**
         * Each factory stores exactly the extras its operation's presenter reads, so a fragment
         * made this way passes createPresenter's checks.
         */
        fun newUpdateInstance(jsonDuplicates: String, pathOfUpdatedItem: String): DuplicatesFragment {
            val fragment = DuplicatesFragment()
            val bundle = Bundle()
            bundle.putSerializable(OPERATION_ON_DUPLICATE_BUNDLE, OperationOnDuplicate.UPDATE)
            bundle.putString(JSON_DUPLICATES, jsonDuplicates)
            bundle.putString(UPDATED_ITEM_PATH_EXTRA, pathOfUpdatedItem)
            fragment.arguments = bundle
            return fragment
        }

        fun newDeleteInstance(jsonDuplicates: String): DuplicatesFragment {
            val fragment = DuplicatesFragment()
            val bundle = Bundle()
            bundle.putSerializable(OPERATION_ON_DUPLICATE_BUNDLE, OperationOnDuplicate.DELETE)
            bundle.putString(JSON_DUPLICATES, jsonDuplicates)
            fragment.arguments = bundle
            return fragment
        }

        fun newRenameInstance(jsonDuplicates: String, newName: String): DuplicatesFragment {
            val fragment = DuplicatesFragment()
            val bundle = Bundle()
            bundle.putSerializable(OPERATION_ON_DUPLICATE_BUNDLE, OperationOnDuplicate.RENAME)
            bundle.putString(JSON_DUPLICATES, jsonDuplicates)
            bundle.putString(NEW_NAME_EXTRA, newName)
            fragment.arguments = bundle
            return fragment
        }
    }

}
