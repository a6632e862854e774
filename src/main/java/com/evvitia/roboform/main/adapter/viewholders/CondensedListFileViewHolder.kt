/*
 * Binds one file path into a condensed list row: the name, the selection checkbox and background,
 * click and long-click handling, the compromised-password icon, the main image and an overlay
 * icon. bindFileItem and bindListItem both remember the last bound path and reload the image only
 * when it is needed. bindImageView loads the main image through ImageService and looks up the
 * overlay icon on the IO dispatcher. It applies that icon on the main dispatcher only if k() still
 * returns the value it had before the lookup.
 */
package com.evvitia.roboform.main.adapter.viewholders

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import audit.PasswordAudit
import colors.ColorResolver
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImage
import databinding.CondensedFileBinding
import events.EventBus
import holders.BaseFileViewHolder
import icons.getFileIconResId
import images.ImageService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourceIds

class CondensedListFileViewHolder(context: Context,
                                  val lifecycleScope: LifecycleCoroutineScope,
                                  private val binding: CondensedFileBinding,
                                  private val jsRoboFormEngine: JSRoboFormEngine):
    BaseFileViewHolder(context, binding.root) {

    @Inject
    internal lateinit var imageService: ImageService
    @Inject
    internal lateinit var passwordAudit: PasswordAudit

    /**
     * An empty value means the holder has never been bound, so the first bind always loads the
     * image.
     */
    private var currentPath = ""

    init {
        EventBus.getComponent(itemView.context).inject(this)
    }

    fun bindFileItem(
        path: String,
        isSelected: Boolean?,
        itemClickListener: (path: Any?, position: Int) -> Unit,
        longClickListener: ((path: Any?, position: Int) -> Unit)?,
        compromisedClickListener: ((path: Any?, position: Int) -> Unit)?,
        checkboxListener: ((selection: Pair<String, Boolean>, position: Int) -> Unit)?,
        position: Int
    ) {

        // Reload the image only when the item or its type changed
        var getImage = true
        // Example: the holder last showed a path of one non-card type and now gets a different
        // path of the same type, so getImage becomes false and the current image stays. Passcard,
        // identity and contact paths clear the icon and keep getImage true. Granted folders always
        // reload.
        if (currentPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(path)) {
            if (currentPath != path) {
                val currentType = FileItemInfoHelper.getFileType(currentPath)
                when (val type = FileItemInfoHelper.getFileType(path)) {
                    FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                        binding.iconImage.setImageDrawable(null)
                    }
                    else -> {
                        getImage = currentType != type
                    }
                }
            } else {
                getImage = false
            }
        }

        currentPath = path

        // A null selection state means selection mode is off, so the checkbox is hidden.
        binding.checkbox.visibility = if (isSelected == null) View.GONE else View.VISIBLE

        isSelected?.let { binding.checkbox.isChecked = it }

        updateSelectionBackground(isSelected)

        binding.itemContainer.setOnClickListener {

            // In selection mode a tap toggles the checkbox and reports the path with its new
            // state. Outside selection mode the tap goes to itemClickListener.
            isSelected?.let {
                val checked = !binding.checkbox.isChecked
                binding.checkbox.isChecked = checked
                checkboxListener?.invoke(path to checked, position)
                updateSelectionBackground(checked)
            } ?: itemClickListener(path, position)

        }

        binding.itemContainer.setOnLongClickListener {
            // The long press is consumed only when a listener exists and selection mode is off.
            // Returning false leaves the event unhandled.
            if (longClickListener != null && isSelected == null) {
                longClickListener.invoke(path, position)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        if (getImage) {
            bindImageView(path)
        }

        // The icon is hidden first so a recycled row never keeps a previous row's icon when no
        // compromised listener is given.
        binding.compromisedIcon.visibility = View.GONE
        if (compromisedClickListener != null) {
            CompromisedHelper().bindIcon(
                binding.compromisedIcon,
                passwordAudit,
                jsRoboFormEngine,
                path
            )
        }
        // The click listener is set every time; when compromisedClickListener is null the tap does
        // nothing.
        binding.compromisedIcon.setOnClickListener {
            compromisedClickListener?.invoke(path, position)
        }
        // Up-folder entries are labelled ".." instead of by their item name.
        binding.nameText.text = if (FileItemInfoHelper.getFileType(path) == FileType.UPFOLDER) {
            ".."
        } else {
            FileItemInfoHelper.getItemName(path)
        }
    }

    fun bindListItem(item: String, listener: ((path: Any?, position: Int) -> Unit)?, position: Int) {
        var needGetImage = true
        if (currentPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(item)) {
            if (currentPath != item) {
                val currentType = FileItemInfoHelper.getFileType(currentPath)
                when (val type = FileItemInfoHelper.getFileType(item)) {
                    FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                        binding.iconImage.setImageDrawable(null)
                    }
                    else -> {
                        needGetImage = currentType != type
                    }
                }
            } else {
                // Rebinding the same path skips only the image; the listener is still rebound with
                // the current position.
                needGetImage = false
            }
        }

        currentPath = item

        // The base class binds the listener with the current position even when the image is
        // skipped.
        super.bindItem(item, listener, position)
        if (needGetImage) {
            bindImageView(item)
        }

        binding.nameText.text = if (FileItemInfoHelper.getFileType(item) == FileType.UPFOLDER) {
            ".."
        } else {
            FileItemInfoHelper.getItemName(item)
        }
    }

    /**
     * The item must be a String path; any other type fails the cast.
     */
    override fun bindItem(item: Any?, listener: ((path: Any?, position: Int) -> Unit)?, position: Int) {
        bindListItem(item as String, listener, position)
    }

    private fun bindImageView(path: String) {
        imageService.forFile(path)
            .withDefaults()
            .withCache()
            .into(binding.iconImage) {
                setFileImage(it)

            }
        val previousHash = k()
        // The overlay is cleared right away, so a stale icon does not stay up while the lookup
        // runs.
        binding.overlayIcon.setImageDrawable(null)
        lifecycleScope.launch(Dispatchers.IO) {
            val iconId = getFileIconResId(null, path)
            // A zero resource id means no overlay icon, and the overlay is left empty.
            if (iconId != 0) {
                withContext(Dispatchers.Main) {
                    // Skip if the holder was rebound to another position meanwhile
                    if (k() == previousHash) {
                        binding.overlayIcon.setImageResource(iconId)
                    }
                }
            }
        }
    }

    private fun setFileImage(fileImage: FileImage) {
        binding.iconImage.setImageDrawable(fileImage.getDrawable(context))
    }

    private fun updateSelectionBackground(isChecked: Boolean?) {
        // Only true gets the selected color; false and null both remove the background.
        binding.selectionBackground.background = if (isChecked == true) {
            ColorDrawable(
                ColorResolver.resolveColor(context, ResourceIds.start_page_selected_background)
            )
        } else {
            null
        }
    }
}
