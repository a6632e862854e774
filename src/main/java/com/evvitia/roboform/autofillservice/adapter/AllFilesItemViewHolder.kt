/*
 * Binds one file path to a list row. The row is cleared right away, then a coroutine on the given
 * scope builds the file item and its login text on the IO dispatcher and switches to Main to set
 * the icon, login text, info button and click handlers. The load is kept in loadJob so a later
 * bind or cancelLoad can stop it before it writes into a row that now shows another path.
 */
package com.evvitia.roboform.autofillservice.adapter

import androidx.core.view.isVisible
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import databinding.ItemAllFilesBinding
import di.ComponentHolder
import fileimage.ImageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginInfoProvider
import ui.ViewUtils
import viewholder.BaseFileViewHolder
import java.lang.ref.WeakReference
import javax.inject.Inject

class AllFilesItemViewHolder(val binding: ItemAllFilesBinding) : BaseFileViewHolder(binding.root) {

    init {
        // Injection runs at construction, so fileImageService is set before any bind can reach
        // loadIcon.
        ComponentHolder.getComponent().inject(this)
    }

    @Inject
    lateinit var fileImageService: ImageService

    /**
     * Load started by the latest bind; it is cancelled and replaced on each bind.
     */
    private var loadJob: Job? = null

    override fun cancelLoad() {
        super.cancelLoad()
        loadJob?.cancel()
        loadJob = null
    }

    fun bind(
        path: String,
        scope: CoroutineScope,
        onItemClick: ((FileItem, Int) -> Unit)?,
        actionListener: ItemActionListener?,
        position: Int,
        hideInfoButton: Boolean,
    ) {
        super.bindPath(path, null, position)

        // A recycled row may still have an older path loading, and without this cancel that result
        // could land over the new path's row.
        loadJob?.cancel()

        // Weak references keep the pending job and click lambdas from holding the callbacks; once
        // a callback is collected, the matching click does nothing.
        val onItemClickRef = WeakReference(onItemClick)
        val actionListenerRef = WeakReference(actionListener)

        binding.apply {
            fileNameTextView.text = FileItemInfoHelper.getFileName(path)
            // Clear what the previous path left on this row until the new load completes.
            logInTextView.text = ""
            ViewUtils.setVisible(logInTextView, false)
            iconImageView.setImageDrawable(null)
            infoButton.setOnClickListener(null)
            root.setOnClickListener(null)

            loadJob = scope.launch(Dispatchers.IO) {
                // If no file item can be built, the row stays in its cleared state with no icon,
                // login text or click handlers.
                val fileItem = FileItem.fromPath(path, SibErrorInfo()) ?: return@launch
                // delay is cancellable, so each delay is a point where a cancelled load stops
                // before doing further work.
                delay(1)

                val loginInfo = LoginInfoProvider.getLoginInfo(fileItem).first as String
                delay(1)

                withContext(Dispatchers.Main) {
                    loadIcon(fileItem)
                    logInTextView.text = loginInfo
                    // The login line is shown only when the login text is non-empty.
                    ViewUtils.setVisible(logInTextView, loginInfo.isNotEmpty())
                    infoButton.isVisible = !hideInfoButton
                    infoButton.setOnClickListener {
                        // position is the value captured at bind time, not looked up at click
                        // time.
                        actionListenerRef.get()?.onInfoClick(fileItem, position)
                    }
                    root.setOnClickListener {
                        onItemClickRef.get()?.invoke(fileItem, position)
                    }
                }
            }
        }
    }

    private fun loadIcon(item: FileItem) {
        fileImageService.createRequest(item)
            .applyDefaults()
            .build()
            .into(binding.iconImageView)
    }

    interface ItemActionListener {
        fun onInfoClick(fileItem: FileItem, position: Int)
    }
}
