package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.util.BaseDialog
import unnamed.JsDialogState
import unnamed.ObserverAdapter
import unnamed.StringResourceIds2

class JsAlertDialog : BaseDialog() {

    private val viewModel: JsDialogState by activityViewModels()
    private var isDismissed = false

    private var dialogTag: String = "JsAlertDialog"

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reset after super.show, so a reused instance starts each showing as not dismissed.
        isDismissed = false
    }

    override fun getDialogName(): String {
        return dialogTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView, so the base call already sees this name.
        dialogViewModel.tag = "JsAlertDialog"
        val result =super.onCreateView(inflater, container, savedInstanceState)

        setMessage(viewModel.message)
        setPositiveButton(StringResourceIds2.ok)
        // Only a confirmed state blocks back press and outside touches; otherwise cancelability is
        // left as it was.
        if(viewModel.confirmed) {
            isCancelable = false
        }

        return result
    }

    /** The name the page's dialog goes by (RFWebView gives each page's alerts its own). */
    fun setDialogTag(tag: String) {
        dialogTag = tag
    }

    /** Set while the alert waits for its tab to come to the front before it is shown. */
    var postponed: Boolean = false
        private set

    fun postpone() {
        postponed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first argument picks which action the shared handler class runs
        activityViewModel.secondaryRef.observe(viewLifecycleOwner, ObserverAdapter(3) { tag ->
            if (tag == "JsAlertDialog") refreshStart() })
    }

    companion object {
        @JvmStatic
        fun newInstance(): JsAlertDialog = JsAlertDialog()
    }
}
