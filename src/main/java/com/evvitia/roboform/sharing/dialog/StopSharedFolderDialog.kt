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
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import common.ToastUtils
import databinding.DStopSharedFolderBinding
import di.ComponentHolder
import dialogs.BaseDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopSharedFolderDialog : BaseDialog() {

    private lateinit var path: String

    lateinit var binding: DStopSharedFolderBinding

    @Inject
    lateinit var mFileSystemProvider: FileSystemProvider

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun onStopConfirmed(it: String) {
        // Click events carry a tag, and only one equal to TAG starts the stop, so events with any
        // other tag are ignored.
        if (it == TAG) {
            showProgress()
            // Runs on Main because the progress bar, toasts and dismissal all touch views.
            // dismissAllowingStateLoss does not throw if the call finishes after the fragment's
            // state was saved.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    mFileSystemProvider.stopSharedFolder(path)
                } catch (e: Exception) {
                    ToastUtils.showMessage(activity, e.message)
                    dismissAllowingStateLoss()
                    RfLogger.error(TAG, e)
                } finally {
                    ToastUtils.showToast(activity, R.string.completed)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun onCancelConfirmed(it: String) {
        if (it == TAG) {
            dismiss()
        }
    }

    private fun doNothing() {
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider must be injected before the observers below, since a positive click uses it
        // at once.
        ComponentHolder.getAppComponent().inject(this)
        // Observers are bound to viewLifecycleOwner, so they are dropped when the dialog's view is
        // destroyed.
        dialogViewModel.positiveClickEvent.observe(viewLifecycleOwner, Observer { onStopConfirmed(it) })
        dialogViewModel.negativeClickEvent.observe(viewLifecycleOwner, Observer { onCancelConfirmed(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without the key gives an empty path. With no arguments at all, path stays
            // unset and reading it throws.
            path = it.getString("path_bundle", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.d_stop_shared_folder, null, false)
        // The content height is fixed at 48dp.
        setDialogContent(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.evvitia.lib_util.MetricsConverter.dpToPx(activity, 48f)))
        binding.messageText.setText(R.string.are_you_sure)
        // The OK listener does nothing; the stop runs only through positiveClickEvent.
        setOnOkClickListener {
            doNothing()
        }
        setPositiveButtonText(R.string.yes)
        setNegativeButtonText(R.string.cancel)
        return view
    }

    companion object {
        val TAG: String = "stop_shared_folder_dialog"

        fun newInstance(args: Bundle): StopSharedFolderDialog {
            val instance = StopSharedFolderDialog()
            instance.arguments = args
            return instance
        }
    }
}
