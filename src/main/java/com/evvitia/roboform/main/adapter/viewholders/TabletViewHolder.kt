/*
 * Binds a file path to one tablet grid item: the title, click and long-click handling, an optional
 * selection checkbox, a compromised-password icon, a file image and a type icon. Both bind entry
 * points remember the last bound path in boundPath and, on rebinding, skip reloading the image
 * when the path or its file type is unchanged. bind forwards to bindItem, the plain variant, while
 * bindFileItem adds selection and compromised handling. The loaded image's callback tints the icon
 * background and picks a readable title colour, and the type icon is resolved in a coroutine
 * launched on lifecycleScope.
 */
package com.evvitia.roboform.main.adapter.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import audit.PasswordAudit
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.passwordaudit.CompromisedHelper
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.util.colorFromRes
import d6.k1_2
import databinding.ItemTabletBinding
import di.ComponentHolder
import fileicon.FileIconResolver
import h10.s0_2
import images.ImageService
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.AppDrawables
import theme.AppAttrs
import theme.AppColors
import theme.ColorHelper
import theme.ThemeAttrs
import viewholder.BaseFileViewHolder

class TabletViewHolder(
    context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val binding: ItemTabletBinding,
    private val jsRoboFormEngine: JSRoboFormEngine
) : BaseFileViewHolder<String>(context, binding.root) {
    /**
     * Runs before any bind call, because passwordAudit and fileImageService are lateinit and
     * reading them before injection throws.
     */
    init {
        ComponentHolder.getComponent().inject(this)
    }

    @Inject
    lateinit var passwordAudit: PasswordAudit

    @Inject
    lateinit var fileImageService: ImageService

    /**
     * Empty means nothing has been bound yet, so the first bind always loads the image.
     */
    private var boundPath: String = ""

    override fun bind(item: String, itemClickListener: ((String, Int) -> Unit)?, adapterPosition: Int) {
        bindItem(item, itemClickListener, adapterPosition)
    }

    fun bindFileItem(
        path: String,
        checked: Boolean?,
        itemClickListener: (String, Int) -> Unit,
        itemLongClickListener: ((String, Int) -> Boolean)?,
        compromisedItemListener: ((String, Int) -> Unit)?,
        checkedItemListener: ((Pair<String, Boolean>, Int) -> Unit)?,
        adapterPosition: Int
    ) {
        // The image is reloaded unless the same item or an item of the same type was bound before
        var bindImageView = true
        // Granted folders always reload. For a different path, a passcard, identity or contact
        // clears the icon and reloads it, and any other type skips the load when its type matches
        // the previous one, e.g. two items of the same type keep the old icon.
        if (boundPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(path)) {
            if (boundPath != path) {
                val firstElType = FileItemInfoHelper.getFileType(boundPath)
                val secondElType = FileItemInfoHelper.getFileType(path)
                when (secondElType) {
                    FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                        binding.fileIcon.setImageDrawable(null)
                    }
                    else -> {
                        bindImageView = firstElType != secondElType
                    }
                }
            } else {
                bindImageView = false
            }
        }
        boundPath = path

        super.bind(path, null, adapterPosition)

        // A null checked means the list is not in selection mode: the checkbox is hidden, taps go
        // to itemClickListener and long presses are allowed.
        binding.checkbox.visibility = if (checked == null) View.GONE else View.VISIBLE
        if (checked != null) binding.checkbox.isChecked = checked
        updateSelection(checked)

        // The lambda captures checked from bind time, but the toggle reads the checkbox's live
        // state, so repeated taps alternate.
        binding.itemLayout.setOnClickListener {
            onCheckboxClick(checked, this@TabletViewHolder, checkedItemListener, path, adapterPosition, itemClickListener)
        }

        binding.itemLayout.setOnLongClickListener {
            onItemLongClick(itemLongClickListener, checked, path, adapterPosition)
        }

        // Reset first so a recycled holder does not keep the previous item's icon when no
        // compromised listener is given.
        binding.compromisedIcon.visibility = View.GONE
        if (compromisedItemListener != null) {
            val compromisedHelper = CompromisedHelper()
            compromisedHelper.bindIcon(binding.compromisedIcon, passwordAudit, jsRoboFormEngine, path)
        }

        // Set even when compromisedItemListener is null, in which case a tap does nothing.
        binding.compromisedIcon.setOnClickListener {
            onCompromisedIconClick(compromisedItemListener, path, adapterPosition)
        }

        binding.title.text = FileItemInfoHelper.getItemName(path)

        // The local flag shadows the method of the same name, and the call still resolves to the
        // method.
        if (bindImageView) bindImageView(path)
    }

    fun bindItem(path: String, itemClickListener: ((String, Int) -> Unit)?, adapterPosition: Int) {
        var bindImageView = true
        if (boundPath.isNotEmpty() && !FileItemInfoHelper.isGrantedFolder(path)) {
            // Rebinding the same path skips only the image; the click listener is still rebound
            // with the current position.
            if (boundPath == path) {
                bindImageView = false
            } else {
                val firstElType = FileItemInfoHelper.getFileType(boundPath)
                val secondElType = FileItemInfoHelper.getFileType(path)
                when (secondElType) {
                    FileType.PASSCARD, FileType.IDENTITY, FileType.CONTACT -> {
                        binding.fileIcon.setImageDrawable(null)
                    }
                    else -> {
                        if (firstElType == secondElType) bindImageView = false
                    }
                }
            }
        }
        boundPath = path

        super.bind(path, null, adapterPosition)
        binding.itemLayout.setOnClickListener {
            onItemClick(itemClickListener, path, adapterPosition, it)
        }
        binding.title.text = FileItemInfoHelper.getItemName(path)
        if (bindImageView) bindImageView(path)
    }

    companion object {

        private fun onCheckboxClick(
            checked: Boolean?,
            holder: TabletViewHolder,
            checkedItemListener: ((Pair<String, Boolean>, Int) -> Unit)?,
            path: String,
            adapterPosition: Int,
            itemClickListener: (String, Int) -> Unit
        ) {
            if (checked != null) {
                // The new state is the inverse of the checkbox's current state. It is written
                // back, reported to checkedItemListener and then used to redraw the background.
                val isChecked = !holder.binding.checkbox.isChecked
                holder.binding.checkbox.isChecked = isChecked
                checkedItemListener?.invoke(path to isChecked, adapterPosition)
                holder.updateSelection(isChecked)
            } else {
                itemClickListener(path, adapterPosition)
            }
        }

        private fun onItemLongClick(
            itemLongClickListener: ((String, Int) -> Boolean)?,
            checked: Boolean?,
            path: String,
            adapterPosition: Int
        ): Boolean {
            // The long press is consumed only when a listener exists and selection mode is off.
            // Otherwise false is returned so the view handles it by default.
            val res = itemLongClickListener != null && checked == null
            if (res) itemLongClickListener?.invoke(path, adapterPosition)
            return res
        }

        private fun onItemClick(
            itemClickListener: ((String, Int) -> Unit)?,
            path: String,
            adapterPosition: Int,
            it: View
        ) {
            itemClickListener?.invoke(path, adapterPosition)
        }

        private fun onCompromisedIconClick(
            compromisedItemListener: ((String, Int) -> Unit)?,
            path: String,
            adapterPosition: Int
        ) {
            compromisedItemListener?.invoke(path, adapterPosition)
        }

        private fun onImageLoaded(
            holder: TabletViewHolder,
            fileImage: FileImage
        ) {
            holder.binding.fileIcon.setImageDrawable(fileImage.getDrawable(holder.getContext()))

            // A backgroundColor of 0 is treated as unset and falls back to the theme's
            // colorSurface.
            val primaryColors = if (fileImage.backgroundColor != 0) {
                fileImage.backgroundColor
            } else {
                ThemeAttrs.resolveColor(holder.getContext(), AppAttrs.colorSurface)
            }
            val isLightBackground = ColorHelper.isLightColor(primaryColors)
            // A light background gets the dark primary text colour, and a dark one gets the light
            // colour.
            val textColor = when (isLightBackground) {
                true -> holder.getContext()
                    .colorFromRes(AppColors.primary_text_color_dark)
                else -> holder.getContext()
                    .colorFromRes(AppColors.primary_text_color_light)
            }

            // The same colour that decided the text colour is passed for iconBackground as a
            // single-state ColorStateList.
            k1_2.q0(holder.binding.iconBackground, ColorStateList.valueOf(primaryColors))
            holder.binding.title.setTextColor(textColor)
        }
    }

    private fun bindImageView(path: String) {
        // onImageLoaded runs only when the image service delivers a FileImage, so the background
        // and title colours change only then.
        fileImageService.load(path)
            .applyDefaults()
            .applyStyle()
            .into(binding.fileIcon) { fileImage ->
                onImageLoaded(this@TabletViewHolder, fileImage)
            }

        // Captured before the coroutine starts and compared on return, so a late result does not
        // land on a reused holder.
        val adapterPosition = k()
        // Cleared at once so a recycled holder never shows the previous item's type icon while the
        // new one resolves.
        binding.typeIcon.setImageDrawable(null)

        // The icon is resolved on the context from s0_2.b(), and the view is updated on the
        // context from s0_2.c().
        lifecycleScope.launch(s0_2.b()) {
            val iconResource = FileIconResolver.getIconRes(null, path)
            // A resource id of 0 means no icon, so typeIcon stays empty.
            if (iconResource == 0) return@launch

            withContext(s0_2.c()) {
                // The holder may have been rebound to another position meanwhile
                if (k() != adapterPosition) return@withContext
                binding.typeIcon.setImageResource(iconResource)
            }
        }
    }

    private fun updateSelection(checked: Boolean?) {
        // Only checked == true uses the selected drawable. Both false and null fall back to the
        // theme's selectableItemBackground, resolved through a TypedValue with references followed
        // so that resourceId holds the drawable.
        binding.itemLayout.setBackgroundResource(
            if (checked == true) AppDrawables.bg_start_page_item_tablet_selected
            else TypedValue().let {
                getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
                it.resourceId
            }
        )
    }

}
