/*
 * Shows a mixed list of identity entries, plain text rows and create buttons, each given as a
 * (view type, text) pair whose text is the identity path or the row label. Taps are published as
 * LiveData: identity rows post their path to pathClickEvents, create buttons post their label to
 * createClickEvents, and text rows get no click callback. submitItems diffs the new list against
 * the current one before replacing it, so RecyclerView updates only the positions that differ. A
 * RestrictionManager injected at construction decides whether a create button gets the highlighted
 * background.
 */
package com.evvitia.roboform.filefragments.identity.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evvitia.roboform.R
import com.evvitia.roboform.restriction.RestrictionManager

import databinding.VSelectIdentityButtonItemBinding
import databinding.VSelectIdentityItemBinding
import databinding.VSelectIdentityTextItemBinding

import com.evvitia.roboform.dagger.ComponentHolder

import com.evvitia.roboform.filefragments.identity.viewholders.SelectIdentityViewHolder

import java.util.ArrayList

import javax.inject.Inject

import recycler.BaseFormViewHolder

import unnamed.DrawableUtils

class SelectIdentityAdapter(
    private val context: Context,
    private val currentItemPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<Pair<Int, String>>
    /**
     * postValue is used for both click streams; if several posts arrive before the main thread
     * dispatches, observers see only the latest value.
     */
    private val pathClicks = MutableLiveData<String>()
    val pathClickEvents: LiveData<String> = pathClicks

    private val createClicks = MutableLiveData<String>()
    val createClickEvents: LiveData<String> = createClicks

    @Inject
    lateinit var restrictionManager: RestrictionManager

    init {
        // Injection runs in init, so restrictionManager is set before any CreateButtonViewHolder
        // reads it during bind.
        ComponentHolder.getComponent(context).inject(this)
        items = ArrayList()
    }

    fun submitItems(values: List<Pair<Int, String>>) {
        // The callback holds a reference to items itself, so the diff has to be computed before
        // items is cleared. Example: old [(0,"A"),(2,"p1")] and new [(0,"A"),(2,"p2")] report only
        // position 1 as changed.
        val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(items, values))
        items.clear()
        items.addAll(values)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first element of the pair is the view type: 0 is a text row, 1 is a create button,
        // and any other value is an identity row.
        return items[position].first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is SelectIdentityViewHolder -> {
                // The row is marked as current when its path equals currentItemPath given at
                // construction.
                holder.bindIdentity(
                    item.second,
                    { path, _ -> pathClicks.postValue(path) },
                    position,
                    item.second == currentItemPath,
                )
            }

            is TextViewHolder -> {
                holder.bind(item.second, null, position)
            }

            is CreateButtonViewHolder -> {
                holder.bind(item.second, { path, _: Int -> createClicks.postValue(path) }, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TEXT -> {
                val binding = DataBindingUtil.inflate<VSelectIdentityTextItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.v_select_identity_text_item,
                    parent,
                    false
                )
                TextViewHolder(context, binding)
            }
            TYPE_CREATE_BUTTON -> {
                val binding = DataBindingUtil.inflate<VSelectIdentityButtonItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.v_select_identity_button_item,
                    parent,
                    false
                )
                CreateButtonViewHolder(context, binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<VSelectIdentityItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.v_select_identity_item,
                    parent,
                    false
                )
                SelectIdentityViewHolder(context, binding)
            }
        }
    }

    class TextViewHolder(
        context: Context,
        private val binding: VSelectIdentityTextItemBinding,
    ) : BaseFormViewHolder<String>(context, binding.root) {
        override fun bind(item: String, onItemClick: ((String, Int) -> Unit)?, position: Int) {
            super.bind(item, onItemClick, position)
            binding.container.setOnClickListener { onItemClick?.invoke(item, position) }
            binding.textView.text = item
        }
    }

    /**
     * Declared inner so bind can read the adapter's restrictionManager.
     */
    inner class CreateButtonViewHolder(
        context: Context,
        private val binding: VSelectIdentityButtonItemBinding
    ) : BaseFormViewHolder<String>(context, binding.root) {
        /**
         * Captured once when the holder is created, so a recycled holder can be reset after it was
         * highlighted.
         */
        private val defaultBackground = binding.actionButton.background

        override fun bind(item: String, onItemClick: ((String, Int) -> Unit)?, position: Int) {
            super.bind(item, onItemClick, position)
            val image = ResourcesCompat.getDrawable(
                getContext().resources,
                R.drawable.ic_create_new_identity,
                getContext().theme,
            )
            with(binding.root) {
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    image,
                    null,
                    null,
                    null
                )
                binding.actionButton.setOnClickListener { onItemClick?.invoke(item, position) }
                binding.actionButton.text = item
            }
            // Highlights create actions that are blocked by a restriction.
            if ((restrictionManager.disableCreateIdentitiesRestriction.isRestricted() && item == getContext().getString(R.string.create_new_identity))
                || (restrictionManager.disableCreateContactsRestriction.isRestricted() && item == getContext().getString(R.string.cm_Contacts_Cmd_New_Tip))) {
                // Matching is done by label text, so a button is highlighted only when its label
                // equals one of the two string resources and the matching restriction is active.
                binding.actionButton.background = DrawableUtils.getDrawableFromAttr(getContext(), R.attr.bgRectangleWithRoundedCornersYellow)
            } else {
                // Restores the captured background, since a recycled holder may still carry the
                // highlight from an earlier bind.
                binding.actionButton.background = defaultBackground
            }
        }
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_CREATE_BUTTON = 1
    }

    class ItemsDiffCallback(
        private val oldItems: List<Pair<Int, String>>,
        private val newItems: List<Pair<Int, String>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Contents count as the same only when both the view type and the text are equal.
            return if (oldItem.first == newItem.first)
                oldItem.second == newItem.second
            else
                false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Every old and new pair counts as the same item, so DiffUtil matches rows without
            // moves and reports differing rows through areContentsTheSame as changes.
            return true
        }
    }
}
