/*
 * Shows a passkey list in a RecyclerView, where each row is a PasskeyItem whose viewHolderType
 * ordinal is also its view type. onCreateViewHolder turns that ordinal back into a holder: a
 * section title, a "not found" text row, or an item row whose subclass marks its place in a group.
 * onBindViewHolder hands the item to the holder's bindItem. Item rows resolve their file on the IO
 * dispatcher through the shared scope, then fill the subtitle, icon and click handlers on Main.
 * The adapter also feeds an index scroll bar with the uppercased first letter of each item's
 * normalized path name.
 */
package com.evvitia.roboform.passkeyservice.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.VPasskeyAllItemBinding
import com.evvitia.roboform.databinding.VPasskeyTitleBinding
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.makeGone
import filedescription.FileDescriptionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import unnamed.AppComponentHolder
import unnamed.ToastHelper
import unnamed.BaseRecyclerAdapter as BaseFileAdapter
import unnamed.BaseViewHolder as BaseFileViewHolder

/**
 * Every item-row holder receives listener and infoListener, and calls them with the resolved
 * FileItem and the position the row had when it was bound.
 */
class AllPasskeyAdapter(
    private val scope: CoroutineScope,
    private val context: Context,
    private val listener: (FileItem, Int) -> Unit,
    private val infoListener: (FileItem, Int) -> Unit
) : BaseFileAdapter(context, null), IndexScrollBar.IndexProvider {

    /**
     * Set during construction by the injection in init, and handed to each item-row holder for
     * icon loading.
     */
    @Inject
    lateinit var fileImageService: FileImageService

    init {
        // Injection runs in init, so fileImageService is ready before onCreateViewHolder reads it;
        // reading a lateinit field before it is set throws.
        AppComponentHolder.getComponent().inject(this)
    }

    /**
     * Top, Middle, Bottom and Single holders all match the PasskeyViewHolder branch. Any item that
     * is not a PasskeyItem fails the cast with ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseFileViewHolder, position: Int) {
        if (holder is PasskeyViewHolder) {
            holder.bindItem(getItem(position) as PasskeyItem, position)
        } else if (holder is TitleViewHolder) {
            holder.bindItem(getItem(position) as PasskeyItem, position)
        } else if (holder is NotFoundViewHolder) {
            holder.bindItem(getItem(position) as PasskeyItem, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileViewHolder {
        // Every non-title holder uses this item layout, the "not found" row included; title rows
        // inflate their own layout below.
        val binding = DataBindingUtil.inflate<VPasskeyAllItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.v_passkey_all_item,
            parent,
            false
        )
        return when (viewType) {
            // Both title kinds share one holder class, and bindItem picks their text from the
            // item's type.
            PasskeyViewHolderType.MATCHING_TITLE.ordinal, PasskeyViewHolderType.ALL_TITLE.ordinal -> {
                val titleBinding = DataBindingUtil.inflate<VPasskeyTitleBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.v_passkey_title,
                    parent,
                    false
                )
                TitleViewHolder(titleBinding)
            }

            PasskeyViewHolderType.ITEM_TOP.ordinal -> {
                TopItemViewHolder(binding, scope, fileImageService, listener, infoListener)
            }

            PasskeyViewHolderType.ITEM_MIDDLE.ordinal -> {
                MiddleItemViewHolder(binding, scope, fileImageService, listener, infoListener)
            }

            PasskeyViewHolderType.ITEM_BOTTOM.ordinal -> {
                BottomItemViewHolder(binding, scope, fileImageService, listener, infoListener)
            }

            PasskeyViewHolderType.TEXT.ordinal -> {
                NotFoundViewHolder(binding)
            }

            else -> {
                // Any ordinal not listed above, such as ITEM_SINGLE, gets the single-row holder.
                SingleItemViewHolder(binding, scope, fileImageService, listener, infoListener)
            }
        }
    }

    /**
     * Gives the first index whose normalized name starts with the letter after uppercasing, or -1
     * when the letter is null or nothing matches; matchExact is ignored. For example, with names
     * "apple", "bank", "box", letter "B" returns 1. The letter is compared as a whole string, so
     * it must be exactly one uppercase character to match.
     */
    override fun findPositionForLetter(letter: String?, matchExact: Boolean): Int {
        if (letter == null) return -1
        getItems().forEachIndexed { index, any ->
            val item = any as PasskeyItem
            val firstLetter =
                Character.toUpperCase(FileItemInfoHelper.getNormalizedName(item.path)[0]).toString()
            if (firstLetter == letter) {
                return index
            }
        }
        return -1
    }

    /**
     * sectionsExact is never filled, so the first list is always empty. sections holds each
     * distinct first letter once: "bank", "Apple", "box" yields ["A", "B"].
     */
    override fun getIndex(): IndexScrollBar.Index {
        val sectionsExact = HashSet<String>()
        val sections = HashSet<String>()
        // map is used only for its side effect on sections, and its result is discarded.
        getItems().map {
            val item = it as PasskeyItem
            val firstLetter =
                Character.toUpperCase(FileItemInfoHelper.getNormalizedName(item.path)[0]).toString()
            sections.add(firstLetter)
        }
        return IndexScrollBar.Index(
            sectionsExact.toList().sorted(),
            sections.toList().sorted()
        )
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type; onCreateViewHolder compares against the same
        // ordinals, so the two stay in step.
        return (getItems()[position] as PasskeyItem).viewHolderType.ordinal
    }

    class TitleViewHolder(val binding: VPasskeyTitleBinding) : BaseFileViewHolder(binding.root) {
        fun bindItem(item: PasskeyItem, position: Int) {
            super.bind(item, null, position)
            // MATCHING_TITLE shows the matchings string; ALL_TITLE and any other type show the
            // all-items string.
            binding.titleTextView.text = context.getText(
                when (item.viewHolderType) {
                    PasskeyViewHolderType.MATCHING_TITLE -> R.string.addon_tab_matchings
                    PasskeyViewHolderType.ALL_TITLE -> R.string.tab_all_items
                    else -> R.string.tab_all_items
                }
            )
        }
    }

    class NotFoundViewHolder(val binding: VPasskeyAllItemBinding) : BaseFileViewHolder(binding.root) {
        fun bindItem(item: PasskeyItem, position: Int) {
            super.bind(item, null, position)
            // Only the name text stays visible, carrying the "not found" message. Because holders
            // are created per view type, these hidden views are never reused for a real item.
            binding.infoButton.let { it.makeGone() }
            binding.divider.makeGone()
            binding.logInTextView.makeGone()
            binding.iconImageView.makeGone()
            binding.nameTextView.text = context.getText(R.string.files_not_found)
            // The background and tint match the single-row shape of
            // PasskeyViewHolder.applyBackground.
            binding.container.setBackgroundResource(R.drawable.bg_edit_identity_list)
            binding.container.backgroundTintList = ColorStateList.valueOf(
                ToastHelper.getThemeColor(context, R.attr.loginItemBackground)
            )
        }
    }

    abstract class PasskeyViewHolder(
        val binding: VPasskeyAllItemBinding,
        val scope: CoroutineScope,
        val fileImageService: FileImageService,
        val listener: (FileItem, Int) -> Unit,
        val infoListener: (FileItem, Int) -> Unit
    ) : BaseFileViewHolder(binding.root) {
        /**
         * The load started by the latest bindItem; it is replaced on each bind and cleared on
         * unbind.
         */
        private var job: Job? = null
        fun bindItem(item: PasskeyItem, position: Int) {
            super.bind(item, null, position)
            // Cancelling the previous load stops a stale result from an earlier item reaching a
            // recycled row. Clearing the listeners means taps do nothing until the new file is
            // resolved.
            job?.cancel()
            binding.root.setOnClickListener(null)
            binding.infoButton.setOnClickListener(null)
            binding.nameTextView.text = FileItemInfoHelper.getName(item.path)
            applyBackground(binding.container, item.viewHolderType)
            // The divider is hidden for the last or only row of a group. It is never shown again,
            // which holds because each holder class serves exactly one view type.
            if (item.viewHolderType == PasskeyViewHolderType.ITEM_BOTTOM
                || item.viewHolderType == PasskeyViewHolderType.ITEM_SINGLE
            ) {
                binding.divider.makeGone()
            }
            // If getFileItem returns null, the job ends early and the click listeners stay
            // cleared.
            job = scope.launch(Dispatchers.IO) {
                val error = SibErrorInfo()
                val file = FileItem.getFileItem(item.path, error) ?: return@launch
                // Cancellable suspension points between the loading steps
                delay(1)
                val nameOfFile = FileDescriptionProvider.describe(file).title()
                delay(1)
                // View updates and listener setup must run on the main thread.
                withContext(Dispatchers.Main) {
                    val siteName = item.passkeyName
                    val createDate = context.getString(
                        R.string.cm_Passkey_CreatedAt,
                        PasskeyStrings.INSTANCE.getCreationDate(
                            context,
                            item.createdTime
                        )
                    )
                    // A createdTime of 0 means no creation date, so the file's description title
                    // is shown instead. Otherwise the subtitle reads "<passkeyName>, <created-at
                    // text>".
                    binding.logInTextView.text =
                        if (item.createdTime == 0L) nameOfFile else "${siteName}, $createDate"
                    fileImageService
                        .createRequest(file, false)
                        .also { it.setIconSize() }
                        .intoImageView(binding.iconImageView)

                    // The position is the one captured at bind time, not the row's current adapter
                    // position.
                    binding.root.setOnClickListener { v ->
                        listener(file, position)
                    }
                    binding.infoButton.setOnClickListener { v ->
                        infoListener(file, position)
                    }
                }
            }
        }

        /**
         * Stops any pending load so it cannot write into a row that has already been unbound.
         */
        override fun unbind() {
            super.unbind()
            job?.cancel()
            job = null
        }

        /**
         * Top, middle and bottom shapes let consecutive rows join into one card; any other type
         * gets the standalone rounded shape. Each row is tinted with the theme's
         * loginItemBackground color.
         */
        fun applyBackground(view: View, type: PasskeyViewHolderType) {
            view.setBackgroundResource(
                when (type) {
                    PasskeyViewHolderType.ITEM_TOP -> R.drawable.bg_layout_top
                    PasskeyViewHolderType.ITEM_MIDDLE -> R.drawable.bg_layout_center
                    PasskeyViewHolderType.ITEM_BOTTOM -> R.drawable.bg_layout_bottom
                    else -> R.drawable.bg_edit_identity_list
                }
            )
            view.backgroundTintList = ColorStateList.valueOf(
                ToastHelper.getThemeColor(context, R.attr.loginItemBackground)
            )
        }
    }

    /**
     * Top, Middle, Bottom and Single add no behavior of their own. They exist so that each view
     * type maps to its own holder class.
     */
    class TopItemViewHolder(
        binding: VPasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: FileImageService,
        listener: (FileItem, Int) -> Unit,
        infoListener: (FileItem, Int) -> Unit
    ) : PasskeyViewHolder(binding, scope, fileImageService, listener, infoListener)

    class MiddleItemViewHolder(
        binding: VPasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: FileImageService,
        listener: (FileItem, Int) -> Unit,
        infoListener: (FileItem, Int) -> Unit
    ) : PasskeyViewHolder(binding, scope, fileImageService, listener, infoListener)

    class BottomItemViewHolder(
        binding: VPasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: FileImageService,
        listener: (FileItem, Int) -> Unit,
        infoListener: (FileItem, Int) -> Unit
    ) : PasskeyViewHolder(binding, scope, fileImageService, listener, infoListener)

    class SingleItemViewHolder(
        binding: VPasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: FileImageService,
        listener: (FileItem, Int) -> Unit,
        infoListener: (FileItem, Int) -> Unit
    ) : PasskeyViewHolder(binding, scope, fileImageService, listener, infoListener)
}
