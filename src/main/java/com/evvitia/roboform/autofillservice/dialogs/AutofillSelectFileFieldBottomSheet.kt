/*
 * Bottom sheet that lists the fields of one file item and reports the value the user picks. The
 * file item comes from the arguments set by newInstance; onViewCreated extracts its fields on the
 * IO dispatcher, filters them and hands them to the adapter. A tap sends the value to the parent
 * fragment, if it implements FieldSelectListener, and dismisses the sheet. Scrolling inside the
 * sheet resets the lock timer.
 */
package com.evvitia.roboform.autofillservice.dialogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.autofillservice.adapter.FileFieldAdapter
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.secure.LockTimer
import databinding.FragmentAutofillSelectFileFieldBinding
import extraction.FieldExtractor
import fields.DynamicFieldType
import fields.FileField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.R
import ui.BaseBottomSheet

class AutofillSelectFileFieldBottomSheet : BaseBottomSheet() {

    private lateinit var binding: FragmentAutofillSelectFileFieldBinding

    private var fieldAdapter: FileFieldAdapter? = null

    private var listener: FieldSelectListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the parent fragment implements the interface; otherwise it stays null and
        // a selection just dismisses the sheet.
        listener = parentFragment as? FieldSelectListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutofillSelectFileFieldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        with(binding) {
            // Detaching the adapter lets it be released along with the destroyed view.
            recyclerView.adapter = null
        }
        fieldAdapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any scroll in the sheet's view tree counts as user activity for the lock timer.
        view.viewTreeObserver?.addOnScrollChangedListener {
            LockTimer.resetTimer()
        }

        fieldAdapter = FileFieldAdapter { selectedValue ->
            listener?.onValueSelected(selectedValue)
            // The state-loss variant still dismisses after the host's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fieldAdapter
        }
        // API 33 and later use the typed getParcelable; older releases fall back to the untyped
        // call.
        val fileItem =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                FILE_ITEM_BUNDLE, FileItem::class.java
            )
            else arguments?.getParcelable<FileItem>(FILE_ITEM_BUNDLE)

        // With no file item there is nothing to list, so the sheet closes at once.
        if (fileItem == null) {
            dismissAllowingStateLoss()
            return
        }

        // The coroutine is bound to the view lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val fields = withContext(Dispatchers.IO) {
                val filteredData = PasscardDataCommon.fromFileItem(fileItem) as PasscardData
                // When the fragment has no context, fields is null and the list is left empty.
                context?.let {
                    FieldExtractor(it, fileItem).extractFields(filteredData)
                        .filter {
                            // A field is kept if both its name and value are non-blank, or if it
                            // is dynamic whatever its contents; for example, a non-dynamic field
                            // named Login with a blank value is dropped.
                            val field = it as FileField
                            (!field.name.isBlank() && !field.value.isBlank()) ||
                                    field.type is DynamicFieldType
                        }
                }
            }

            fields
                ?.takeIf {
                    // The adapter is touched only while the fragment is still added.
                    isAdded
                }?.let {
                    fieldAdapter?.setItems(it)
                }
        }
    }

    companion object {
        private const val FILE_ITEM_BUNDLE = "FILE_ITEM_BUNDLE"

        fun newInstance(fileItem: FileItem) = AutofillSelectFileFieldBottomSheet().apply {
            arguments = Bundle().apply {
                // Stored under the same key that onViewCreated reads back.
                putParcelable(FILE_ITEM_BUNDLE, fileItem)
            }
        }
    }

    interface FieldSelectListener {
        fun onValueSelected(value: String)
    }

}
