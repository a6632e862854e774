/*
 * Lists file items as contact rows and reports taps as a stream. setItems replaces the whole list
 * and redraws. Each bind passes the holder the row's item, its position, a click callback that
 * pushes the item into a subject, and whether that item equals the preselected one. Callers
 * subscribe through observeItemClicks, and a PublishSubject delivers only the taps made after
 * subscribing.
 */
package com.evvitia.roboform.filefragments.identity.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.ItemSelectIdentityBinding
import com.evvitia.roboform.filefragments.identity.holders.ContactViewHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import rx.Observable
import rx.subjects.PublishSubject

class SelectContactAdapter(
    private val context: Context,
    private val selectedItem: FileItem?
) : RecyclerView.Adapter<ContactViewHolder>() {

    private val items = mutableListOf<FileItem>()
    /**
     * Handed out only in serialized form, so subscribers receive clicks one at a time.
     */
    private var onFileItemClickPublisher = PublishSubject.create<FileItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactViewHolder {
        val binding: ItemSelectIdentityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.v_select_identity_item,
            parent,
            false
        )
        return ContactViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // The selected flag uses equals, so a distinct but equal FileItem is still marked; a null
        // selectedItem marks no row.
        holder.bind(
            items[position],
            { item, _ ->
                onFileItemClickPublisher.onNext(item)
            },
            position,
            items[position] == selectedItem
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<FileItem>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    fun observeItemClicks(): Observable<FileItem> {
        return onFileItemClickPublisher.serialize()
    }
}
