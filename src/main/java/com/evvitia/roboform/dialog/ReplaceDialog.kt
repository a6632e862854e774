package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evvitia.roboform.util.statistics.RFTracker
import dialogs.BaseDialog2
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.getFileType
import com.evvitia.roboform.R

class ReplaceDialog : BaseDialog2() {

    override fun getDialogTag(): String = "ReplaceDialog"

    private lateinit var mLinearLayout: LinearLayout
    private var replaceFilename: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate. requireArguments throws when none were set, so
        // newInstance needs a non-null Bundle.
        val arguments = requireArguments()
        replaceFilename = arguments.getString(REPLACE_FILENAME)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        RFTracker.getInstance().trackScreenView(dialogTag)
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
        mLinearLayout = layoutInflater.inflate(R.layout.d_overwrite_file, null, false) as LinearLayout

        setTitleRes(R.string.warning)
        setCustomView(mLinearLayout)

        val textView = mLinearLayout.findViewById<View>(R.id.file_name) as TextView

        // Label of the item type that already exists under this name
        val resId = when (replaceFilename?.getFileType()) {
            // A null filename yields null here and falls through to the generic file label.
            FileType.FOLDER, FileType.UPFOLDER -> R.string.cm_RoboformType_Folder
            FileType.PASSCARD -> R.string.cm_RoboformType_Login
            FileType.BOOKMARK -> R.string.cm_RoboformType_Bookmark
            FileType.SAFENOTE -> R.string.cm_RoboformType_Safenote
            FileType.IDENTITY -> R.string.cm_RoboformType_Identity
            FileType.CONTACT -> R.string.cm_RoboformType_Contact
            else -> R.string.cm_RoboformType_File
        }

        textView.text = requireActivity().resources.getString(R.string.cm_SaveDlg_NewAlreadyExists2_Msg, getString(resId), replaceFilename)

        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.overwrite)
        // Back presses and outside taps are ignored, so only the two buttons end the dialog.
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events carry the tag of the dialog they target, and events for other dialogs are
        // ignored. Both kinds simply dismiss here.
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if(it == dialogTag) dismiss()
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if(it == dialogTag) dismiss()
        }
    }

    companion object {

        private const val REPLACE_FILENAME = "com.evvitia.roboform.replace_dialog.replace_filename"

        /**
         * Expects a Bundle holding REPLACE_FILENAME. Without that key the message shows the
         * generic file label.
         */
        fun newInstance(args: Bundle?): ReplaceDialog {
            val fragment = ReplaceDialog()
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithFilename(filename: String?): ReplaceDialog {
            val fragment = ReplaceDialog()
            val args = Bundle()
            args.putString(REPLACE_FILENAME, filename)
            fragment.arguments = args
            return fragment
        }
    }
}
