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
import com.evvitia.roboform.services.fileimage.FileImageService
import kotlinx.android.synthetic.main.field_passcard_iconified_item.view.*

class IconifiedCommonItem : PasscardFieldListableItem(), View.OnLongClickListener {
    private lateinit var passcardData: PasscardData
    // This must be assigned before the first long press, because copyToClipboard reads it.
    private lateinit var copyText: String
    lateinit var mImageService: FileImageService

    override fun onLongClick(v: View): Boolean {
        copyToClipboard(v.context)
        // Returning true consumes the long press, so no other long-press handling runs after the
        // copy.
        return true
    }

    private fun copyToClipboard(context: Context) {
        Compatibility.setClipboardText(context, copyText)
        Toster.showCopied(context, copyText)
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.field_passcard_iconified_item, parent, false)

        return ViewHolder(context, itemView)
    }

    inner class ViewHolder(context: Context, itemView: View) : BaseViewHolder<IconifiedCommonItem>(context, itemView) {
        override fun bindItemClick(boundItem: IconifiedCommonItem, itemClickListener: RecyclerItemClickListener<IconifiedCommonItem>, position: Int) {
            super.bindItemClick(boundItem, itemClickListener, position)

            view.text.setText(boundItem.passcardData.name)

            view.layout.setHint(context.getString(R.string.name))
            val rfsItem = FileItem.fromPasscardData(passcardData)
            // The same listener is also set on the text view, so a long press there copies too.
            itemView.setOnLongClickListener(boundItem)
            view.text.setOnLongClickListener(boundItem)

            val imageRequest = mImageService.createRequest(rfsItem)
            imageRequest.prepare()
            imageRequest.applyDefaults()
            imageRequest.loadInto(view.icon)
        }
    }
}
