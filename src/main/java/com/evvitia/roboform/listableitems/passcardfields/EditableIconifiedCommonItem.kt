/*
 * Shows a passcard's name as an editable field beside the card's icon, and turns each edit into a
 * new path for the passcard data. Binding fills the field from the file item's display name and
 * then attaches a fresh text watcher. The watcher strips line breaks, swaps the name part of the
 * path, stores the result in the data and notifies the owning fragment through
 * onTabSelectionChanged(true). The icon comes from the file image service, which is taken from the
 * dependency component when the item is created.
 */
package com.evvitia.roboform.listableitems.passcardfields

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.lib_util.FileUtils
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.services.fileimage.FileImageService
import unnamed.FileImageListener
import android.widget.EditText
import android.widget.ImageView
import com.evvitia.roboform.dagger.ComponentHolder
import com.google.android.material.textfield.TextInputLayout

class EditableIconifiedCommonItem(
    private val fragment: FileFragment<*>,
    private val passcardData: PasscardData
) : PasscardFieldListableItem() {
    var mFileImageService : FileImageService = ComponentHolder.getComponent().fileImageServiceProvider.get()

    override fun createViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.field_editable_passcard_iconified_item, parent, false)

        return ViewHolder(context, itemView)
    }

    inner class ViewHolder(context: Context, itemView: View) : BaseViewHolder<EditableIconifiedCommonItem>(context, itemView) {
        /**
         * Holds the watcher attached by the last bind so a rebind can detach it; otherwise each
         * bind would stack another watcher on the same recycled EditText.
         */
        private var nameWatcher: TextWatcher? = null
        override fun bindItemClick(boundItem: EditableIconifiedCommonItem, itemClickListener: RecyclerItemClickListener<EditableIconifiedCommonItem>, position: Int) {
            super.bindItemClick(boundItem, itemClickListener, position)

            val layout = itemView.requireViewById<TextInputLayout>(R.id.layout)
            val text = itemView.requireViewById<EditText>(R.id.text)
            // Tapping anywhere on the input layout moves focus into the text field.
            layout.setOnClickListener {
                text.requestFocus()
            }

            layout.setHint(context.getString(R.string.name))

            // The old watcher comes off before setText and the new one goes on only after it. This
            // way, filling in the name for this bind never runs the rename logic, neither for the
            // previous item nor for this one.
            nameWatcher?.let { text.removeTextChangedListener(it) }
            text.setText(boundItem.passcardData.fileItem.getDisplayName())

            val newWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // remove new lines
                    var i = s.length
                    // Scans from the end and deletes only the last line break it finds. Changing s
                    // inside afterTextChanged calls this method again, so each further break is
                    // removed in a nested call. For example, "ab\ncd\n" loses index 5, then index
                    // 2, and ends as "abcd".
                    while (i >= 1) {
                        val ch = s.subSequence(i - 1, i).toString()
                        if (ch == "\n") {
                            s.replace(i - 1, i, "")
                            break
                        }
                        i--
                    }

                    val name = text.text.toString()

                    // Only a name that differs from the file item's display name changes anything.
                    // The parsed path keeps everything but its name part, and the new full path is
                    // both stored in path and passed to updatePath before the fragment is told.
                    if (name != boundItem.passcardData.fileItem.getDisplayName()) {
                        val newFilePath = FileUtils.parsePath(boundItem.passcardData.path)
                        newFilePath.setName(name)
                        boundItem.passcardData.path = newFilePath.fullPath
                        boundItem.passcardData.updatePath(newFilePath.fullPath)
                        boundItem.fragment.onTabSelectionChanged(true)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            }
            text.addTextChangedListener(newWatcher)
            nameWatcher = newWatcher

            // The icon is requested for a file item built from the passcard data as it stands at
            // bind time.
            val rfsItem = boundItem.passcardData.toFileItem()
            val imageRequest = mFileImageService.createRequest(rfsItem)
            // The card's icon in its default (icon) form is loaded into the icon view.
            imageRequest.setTypeToIcon()
            imageRequest.setIconSize()
            val icon = itemView.requireViewById<ImageView>(R.id.icon)
            // When the listener fires, the loaded image is turned into a drawable with the
            // holder's context and set on the icon view.
            imageRequest.loadInto(icon, object : FileImageListener {
                override fun onImageLoaded(image: FileImage) {
                    icon.setImageDrawable(image.getDrawable(context))
                }
            })
        }
    }
}
