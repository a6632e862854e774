/*
 * Shows a confirmation dialog for stopping the share of the folder whose path arrives in the
 * arguments under "path_bundle". The lifecycle callbacks run in order: onCreate reads the path,
 * onCreateView builds the question and its Yes/Cancel buttons, and onActivityCreated gets the file
 * system provider and wires both presses. A positive press shows the progress bar and calls
 * stopSharedFolder on the main dispatcher. Success shows a "completed" toast, failure shows the
 * exception's message and logs it, and the dialog closes in both cases. Both lateinit fields must
 * be set before a press arrives.
 */
package com.evvitia.roboform.sharing.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.DStopSharedFolderBinding
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.util.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.ToastHelper

class StopSharedFolderDialog : BaseDialog() {

    /**
     * Set only in onCreate, and only when arguments exist; newInstance always supplies them, and a
     * Bundle without the key yields "".
     */
    private lateinit var path: String

    /** The content's binding (BaseDialog's own binding is the dialog frame). */
    lateinit var contentBinding: DStopSharedFolderBinding

    /**
     * Assigned in onActivityCreated, so it is available once the buttons are wired.
     */
    lateinit var mFileSystemProvider: FileSystemProvider

    private fun showProgress() {
        contentBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Acts only when the tag equals TAG; the positive handler always passes TAG.
     */
    private fun onStopConfirmed(it: String) {
        if (it == TAG) {
            showProgress()
            // lifecycleScope ties the job to the dialog's lifecycle, so it is cancelled if the
            // dialog is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    mFileSystemProvider.stopSharedFolder(path)
                    ToastHelper.show(activity, R.string.completed)
                } catch (e: Exception) {
                    ToastHelper.showText(activity, e.message)
                    dismissAllowingStateLoss()
                    RfLogger.error(TAG, e)
                } finally {
                    // Runs after success and failure alike; the state-loss variant lets the dialog
                    // close even after the activity has saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Compares the reported tag with TAG, so negative presses coming from other dialogs of the
     * same activity leave this one open.
     */
    private fun onCancelConfirmed(it: String) {
        if (it == TAG) {
            dismiss()
        }
    }

    private fun doNothing() {
    }

    // The tag its button presses carry.
    override fun getDialogName(): String {
        return TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFileSystemProvider = AppComponentHolder.get().fileSystemProviderProvider.get()
        // The positive press starts the stop in place of closing the dialog; the negative press is
        // reported to the activity's dialogs, observed here through viewLifecycleOwner, so the
        // observer is dropped when the dialog's view is destroyed.
        onPositiveButtonClick = { onStopConfirmed(TAG) }
        activityViewModel.secondaryRef.observe(viewLifecycleOwner, Observer { onCancelConfirmed(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            path = it.getString("path_bundle", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; setContent then places it in the dialog frame at full width
        // and a height of 48dp.
        contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.d_stop_shared_folder, null, false)
        setContent(contentBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.evvitia.lib_util.MetricsConverter.dpToPx(activity, 48f)))
        contentBinding.messageText.setText(R.string.are_you_sure)
        // The stop runs only through the positive press (onPositiveButtonClick).
        doNothing()
        setPositiveButton(R.string.yes)
        setNegativeButton(R.string.cancel)
        return view
    }

    companion object {
        /**
         * Serves both as the dialog name and as the value each button event is matched against.
         */
        val TAG: String = "stop_shared_folder_dialog"

        fun newInstance(args: Bundle): StopSharedFolderDialog {
            val instance = StopSharedFolderDialog()
            instance.arguments = args
            return instance
        }
    }
}
