/*
 * Lists passkey entries for sign-in in a RecyclerView, mixing section title rows with item rows
 * whose view type is the ordinal of each item's viewHolderType. onCreateViewHolder picks a title
 * holder or one of four item holders, and bindItem sends each holder to bindTitle or bind. Item
 * holders set the title and background at once, then start a coroutine on the shared scope that
 * looks up the file item on IO and fills in the created text, icon and click handling on Main. The
 * adapter also gives IndexScrollBar a letter index and a letter-to-position lookup.
 */
package com.evvitia.roboform.passkeyservice.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import at.ImageService
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.ui.IndexScrollBar
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.passkeyservice.vm.PasskeyItem
import em.ColorResolver
import fw.hide
import jm.BaseFileAdapter
import jm.BaseFileViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kp.FileItemDescriptionProvider
import on.ComponentHolder
import pn.PasskeyAllItemBinding
import pn.PasskeyTitleBinding
import vm.DrawableIds
import vm.LayoutIds
import vm.RString
import vm.ResourceIds

class SignInPasskeyAdapter(
    private val scope: CoroutineScope,
    context: Context,
    private val listener: (PasskeyStoredData, Int) -> Unit
) : BaseFileAdapter(context, null), IndexScrollBar.IndexProvider {

    /**
     * Handed to every item holder built in onCreateViewHolder; as a lateinit it must be assigned
     * before the first holder is created, or reading it throws.
     */
    lateinit var fileImageService: ImageService

    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseFileViewHolder, position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItems() as List<PasskeyItem>
        // The list is cast unchecked, so an element that is not a PasskeyItem throws only here, on
        // access; onCreateViewHolder compares this ordinal with the enum ordinals to choose a
        // holder.
        return item[position].viewHolderType.ordinal
    }

    /**
     * Returns the adapter position of the first row whose sort key starts with the letter, title
     * rows included, or -1 for a null letter or no match; for sort keys "apple", "github" and
     * letter "G" the result is 1. The letter is compared as given against an uppercased character,
     * so "g" never matches, and an empty sort key throws on [0].
     */
    override fun findPositionForLetter(letter: String?, accuracy: Boolean): Int {
        var position = 0
        val items = getItems() as List<PasskeyItem>

        letter ?: return -1

        items.forEach {
            val itemLetter = FileItemInfoHelper.getSortKey(it.path)[0].uppercaseChar()
            if (itemLetter.toString() == letter)
                return position
            else
                position++
        }

        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The item binding is inflated before the type check, so it is also built when a title row
        // is created.
        val view = DataBindingUtil.inflate<PasskeyAllItemBinding>(layoutInflater,
            LayoutIds.v_passkey_all_item, parent,
                false
        )

        // Only the two title types get a TitleViewHolder; every other type, including any with no
        // case below such as ITEM_SINGLE, gets an item holder.
        return if (
            viewType != PasskeyViewHolderType.MATCHING_TITLE.ordinal
            && viewType != PasskeyViewHolderType.ALL_TITLE.ordinal
        ) {
            when (viewType) {
                PasskeyViewHolderType.ITEM_TOP.ordinal -> TopItemViewHolder(view, scope, fileImageService, listener)
                PasskeyViewHolderType.ITEM_MIDDLE.ordinal -> MiddleItemViewHolder(view, scope, fileImageService, listener)
                PasskeyViewHolderType.ITEM_BOTTOM.ordinal -> BottomItemViewHolder(view, scope, fileImageService, listener)
                else -> DefaultItemViewHolder(view, scope, fileImageService, listener)
            }
        } else {
            val titleLayoutInflater = LayoutInflater.from(parent.context)
            val titleView = DataBindingUtil.inflate<PasskeyTitleBinding>(titleLayoutInflater,
                LayoutIds.v_passkey_title, parent,
                    false
            )
            TitleViewHolder(titleView)
        }
    }

    /**
     * The four item holder classes add nothing to SignInPasskeyViewHolder; the background a row
     * gets depends on the bound item's viewHolderType, not on the holder's class.
     */
    class BottomItemViewHolder(
        binding: PasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: ImageService,
        listener: (PasskeyStoredData, position: Int) -> Unit,
    ) : SignInPasskeyViewHolder(binding, scope, fileImageService, listener)

    class MiddleItemViewHolder(
        binding: PasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: ImageService,
        listener: (PasskeyStoredData, position: Int) -> Unit,
    ) : SignInPasskeyViewHolder(binding, scope, fileImageService, listener)

    class DefaultItemViewHolder(
        binding: PasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: ImageService,
        listener: (PasskeyStoredData, position: Int) -> Unit,
    ) : SignInPasskeyViewHolder(binding, scope, fileImageService, listener)

    class TopItemViewHolder(
        binding: PasskeyAllItemBinding,
        scope: CoroutineScope,
        fileImageService: ImageService,
        listener: (PasskeyStoredData, position: Int) -> Unit,
    ) : SignInPasskeyViewHolder(binding, scope, fileImageService, listener)

    class TitleViewHolder(
        private val binding: PasskeyTitleBinding
    ) : BaseFileViewHolder(binding.root) {

        /**
         * Title rows show passkeyName as their heading text.
         */
        fun bindTitle(item: PasskeyItem, position: Int) {
            super.bindData(item, null, position)

            binding.titleText.text = item.passkeyName
        }
    }

    /**
     * Holders that are neither item nor title holders are left unbound.
     */
    override fun bindItem(holder: BaseFileViewHolder, position: Int) {
        if (holder is SignInPasskeyViewHolder) {
            holder.bind(getItem(position) as PasskeyItem, position)
        } else if (holder is TitleViewHolder) {
            holder.bindTitle(getItem(position) as PasskeyItem, position)
        }
    }

    /**
     * Only the all-letters list is filled: each row's title, title rows included, gives its first
     * character uppercased, the set drops duplicates, and sorting orders the letters. Titles
     * "bank", "Box", "apple" give ["A", "B"], and the matching list stays empty.
     */
    override fun getIndex(): IndexScrollBar.Index {
        val matchingIndex = HashSet<String>()
        val allIndex = HashSet<String>()

        getItems().map { it as PasskeyItem }.forEach {
            allIndex.add(FileItemInfoHelper.getTitle(it.path)[0].uppercaseChar().toString())
        }

        return IndexScrollBar.Index(matchingIndex.toList().sorted(), allIndex.toList().sorted())
    }

    abstract class SignInPasskeyViewHolder(
        private val binding: PasskeyAllItemBinding,
        private val scope: CoroutineScope,
        val fileImageService: ImageService,
        val listener: (PasskeyStoredData, position: Int) -> Unit
    ) : BaseFileViewHolder(binding.root) {

        /**
         * Holds the running lookup so that a rebind or recycle cancels it before it can write an
         * earlier item's data into views now showing another item.
         */
        private var job: Job? = null

        /**
         * Rounded top and bottom drawables frame a group, middle rows use the center drawable, and
         * any other type uses the middle 32dp one; the resolved color is then set as the
         * background tint.
         */
        private fun applyBackground(view: View, type: PasskeyViewHolderType) {
            val bgDrawable: Int = when (type) {
                PasskeyViewHolderType.ITEM_TOP -> DrawableIds.bg_layout_top_32dp
                PasskeyViewHolderType.ITEM_MIDDLE -> DrawableIds.bg_layout_center
                PasskeyViewHolderType.ITEM_BOTTOM -> DrawableIds.bg_layout_bottom_32dp
                else -> DrawableIds.bg_layout_middle_32dp
            }
            view.setBackgroundResource(bgDrawable)

            val tint = ColorResolver.resolve(context, ResourceIds.passkeySignInViewHolder)
            view.backgroundTintList = ColorStateList.valueOf(tint)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            job?.cancel()
            job = null
        }

        /**
         * Because holders are reused, the created text, icon, click listener and info button are
         * reset first, so a tap before the lookup finishes does nothing.
         */
        fun bind(item: PasskeyItem, position: Int) {
            super.bindData(item, null, position)
            job?.cancel()
            binding.infoButton.hide()
            binding.root.setOnClickListener(null)
            binding.createdText.text = ""
            binding.iconImageView.setImageDrawable(null)

            binding.titleView.text = FileItemInfoHelper.getTitle(item.path)

            applyBackground(binding.container, item.viewHolderType)

            // The last row of a group and a single row are drawn without a divider.
            if (item.viewHolderType == PasskeyViewHolderType.ITEM_BOTTOM
                    || item.viewHolderType == PasskeyViewHolderType.ITEM_SINGLE
            ) {
                binding.divider.hide()
            }

            // Resolve the file item off the main thread, then update the views on the main thread
            job = scope.launch(Dispatchers.IO) {
                // If no file item is found at the path, the coroutine ends and the row keeps its
                // cleared text and icon and gets no click listener.
                val fileItem = FileItem.findByPath(item.path, SibErrorInfo()) ?: return@launch
                // delay suspends and checks for cancellation, so a cancelled job stops here
                // instead of going on to the description and the views.
                delay(1)
                // The first element of the description pair is cast to String; any other type
                // throws.
                val creationDate = FileItemDescriptionProvider.getDescription(fileItem).first as String
                delay(1)

                withContext(Dispatchers.Main) {
                    val hType = item.passkeyName
                    val passkeyCreationDate = PasskeyStrings.getCreationDate(context, item.createdTime)
                    val finalDate = context.getString(RString.cm_Passkey_CreatedAt, passkeyCreationDate)

                    // A createdTime of 0 falls back to the file's description; otherwise the text
                    // is the passkey name, a comma, then the created-at string, e.g. "Work, "
                    // followed by the formatted date.
                    binding.createdText.text = if (item.createdTime == 0L) creationDate else "$hType, $finalDate"
                    fileImageService
                        .request(fileItem)
                        .prepare()
                        .build()
                        .into(binding.iconImageView)

                    // The listener gets the position captured at bind time, and a row with null
                    // passkeyData ignores taps.
                    binding.root.setOnClickListener {
                        val passkeyStoredData = item.passkeyData
                        if (passkeyStoredData != null) {
                            listener.invoke(passkeyStoredData, position)
                        }
                    }
                }
            }
        }
    }
}
