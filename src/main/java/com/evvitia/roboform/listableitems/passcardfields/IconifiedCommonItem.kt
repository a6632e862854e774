/*
 * Shows a passcard's name next to the card's icon, and copies that name to the clipboard on a long
 * press. The item itself is the long-press listener for both the row and its text field, so either
 * view copies the same name and shows a confirmation through Toster. The icon is requested from
 * the file image service, which is taken from the dependency component when the item is created.
 */
package com.evvitia.roboform.listableitems.passcardfields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.services.fileimage.FileImageService
import unnamed.FileImageListener
import android.widget.EditText
import android.widget.ImageView
import com.evvitia.roboform.dagger.ComponentHolder
import com.google.android.material.textfield.TextInputLayout

class IconifiedCommonItem(private val passcardData: PasscardData) : PasscardFieldListableItem(), View.OnLongClickListener {
    // The card's name as the row shows it is what a long press copies.
    private val copyText: String get() = passcardData.fileItem.getDisplayName()
    var mImageService: FileImageService = ComponentHolder.getComponent().fileImageServiceProvider.get()

    /**
     * copyText is a computed getter, so each long press copies the display name the file item has
     * at that moment.
     */
    override fun onLongClick(v: View): Boolean {
        copyToClipboard(v.context)
        // Returning true marks the long press as handled by this listener.
        return true
    }

    private fun copyToClipboard(context: Context) {
        // The clipboard gets the text first, and the toast then shows the same string.
        Compatibility.copyToClipboard(context, copyText)
        Toster.showCopied(context, copyText)
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.field_passcard_iconified_item, parent, false)

        return ViewHolder(context, itemView)
    }

    inner class ViewHolder(context: Context, itemView: View) : BaseViewHolder<IconifiedCommonItem>(context, itemView) {
        override fun bindItemClick(boundItem: IconifiedCommonItem, itemClickListener: RecyclerItemClickListener<IconifiedCommonItem>, position: Int) {
            super.bindItemClick(boundItem, itemClickListener, position)

            val text = itemView.requireViewById<EditText>(R.id.text)
            text.setText(boundItem.passcardData.fileItem.getDisplayName())

            itemView.requireViewById<TextInputLayout>(R.id.layout).setHint(context.getString(R.string.name))
            val rfsItem = boundItem.passcardData.toFileItem()
            // Both the row and the field take the same listener object, so a long press on either
            // copies the name; rebinding simply reassigns it.
            itemView.setOnLongClickListener(boundItem)
            text.setOnLongClickListener(boundItem)

            val imageRequest = mImageService.createRequest(rfsItem)
            // The card's icon in its default (icon) form.
            imageRequest.setTypeToIcon()
            imageRequest.setIconSize()
            val icon = itemView.requireViewById<ImageView>(R.id.icon)
            // The listener sets the loaded image's drawable, resolved with the holder's context,
            // on the icon view.
            imageRequest.loadInto(icon, object : FileImageListener {
                override fun onImageLoaded(image: FileImage) {
                    icon.setImageDrawable(image.getDrawable(context))
                }
            })
        }
    }
}
