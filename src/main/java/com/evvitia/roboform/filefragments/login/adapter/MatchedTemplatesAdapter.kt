/*
 * Shows templates in a RecyclerView and passes the clicked TemplateItem to one optional listener.
 * The adapter owns a single list that setItems and clear change in place. Each holder gets its
 * ImageService by injection when it is created. On bind, a holder fills its row through a data
 * binding found on the row view.
 */
package com.evvitia.roboform.filefragments.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import ev.StringUtils
import gp.ImageService
import il.TemplateItem
import ks.setVisible
import ui.DrawableHelper
import xj.AppComponent
import yj.TemplateItemBinding
import javax.inject.Inject

class MatchedTemplatesAdapter : RecyclerView.Adapter<MatchedTemplatesAdapter.TemplateViewHolder>() {
    private var onItemClick: ((TemplateItem) -> Unit)? = null
    /**
     * Backing list for getItemCount and binding; setItems and clear do not notify the RecyclerView
     * themselves.
     */
    private val items = ArrayList<TemplateItem>()

    fun clear() {
        items.clear()
    }

    /**
     * Returns the backing list itself, not a copy, so later setItems or clear calls show through
     * it.
     */
    fun getTemplates(): List<TemplateItem> = items

    fun setOnItemClickListener(listener: ((TemplateItem) -> Unit)?) {
        onItemClick = listener
    }

    fun setItems(items: List<TemplateItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        return TemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.v_templates_header_item, parent, false))
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        items[position].let {
            holder.bind(it) {
                // The listener is read at click time, not bind time, so one set or cleared later
                // still applies to rows already on screen.
                onItemClick?.invoke(it)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Inject
        lateinit var imageService: ImageService

        /**
         * Injection runs in the constructor, so imageService is set before bind can reach
         * loadIcon.
         */
        init {
            AppComponent.getInstance().injectTemplateViewHolder(this)
        }

        fun bind(item: TemplateItem, onClick: (TemplateItem) -> Unit) {
            val binding = DataBindingUtil.a<TemplateItemBinding>(itemView)
            binding?.let {
                // Create-new entries use a bundled drawable; only other items load their icon from
                // iconUrl.
                if (item.isCreateNew) {
                    it.icon.setImageDrawable(
                        DrawableHelper.getDrawable(
                            it.icon.context,
                            R.drawable.ic_create_new_login
                        )
                    )
                } else {
                    loadIcon(item.iconUrl, it.icon)
                }
                it.title.text = item.title
                it.url.text = item.url

                // A blank or null value hides its view, so a row with no URL shows only the title.
                it.url.setVisible(!item.url.isNullOrBlank())
                it.title.setVisible(!item.title.isNullOrBlank())

                it.root.setOnClickListener {
                    onClick.invoke(item)
                }
            }
        }

        private fun loadIcon(url: String, iconView: ImageView) {
            imageService.load(url).centerCrop().placeholder().into(iconView)
        }
    }
}
