/*
 * Binds one blocked-list row: it shows the URL, hides the edit button for policy-controlled
 * entries, and sends row taps either to a policy toast or to the adapter's listener. The icon
 * starts as a generic login drawable. App entries then get the installed application's icon in a
 * main-thread coroutine. Web entries get a URL with a scheme passed to the injected image service,
 * and its callback swaps in the loaded drawable. Injection in init must finish before bind reads
 * imageService.
 */
package com.evvitia.roboform.settings.adapter.viewholder

import android.view.View
import android.widget.Toast
import base.BaseViewHolder
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.settings.adapter.BlockedListAdapter
import com.evvitia.roboform.web.UrlUtils
import databinding.ItemBlockedListUrlBinding
import di.ComponentHolder
import drawable.DrawableHelper
import imageservice.ImageService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evvitia.roboform.R
import viewutils.show

class BlockedListUrlViewHolder(val binding: ItemBlockedListUrlBinding) : BaseViewHolder(binding.root) {

    @Inject
    lateinit var imageService: ImageService

    init {
        // Fills imageService from the app component; bind depends on this, since reading the
        // lateinit field before injection throws.
        ComponentHolder.getAppComponent().inject(this)
    }

    fun bind(
        blockedItem: BlockedListAdapter.BlockedItem,
        listener: ((BlockedListAdapter.BlockedItem, Int) -> Unit)?,
        backgroundRes: Int,
        position: Int
    ) {
        super.bind(blockedItem, null, position)

        binding.root.setBackgroundResource(backgroundRes)

        binding.urlText.text = blockedItem.url

        // Any policy other than NONE locks the row: there is no edit button, and taps only show a
        // toast.
        val disabledByPolicy = blockedItem.policy != BlockedListAdapter.BlockedPolicy.NONE

        if (!disabledByPolicy) {
            binding.btnEdit.show()
        } else {
            binding.btnEdit.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            onRowClick(disabledByPolicy, this, listener, blockedItem, position, it)
        }

        // Sets the default icon first, so a failed or pending load leaves a placeholder rather
        // than whatever the view showed before.
        binding.icon.setImageDrawable(DrawableHelper.getDrawable(binding.icon.context, R.drawable.ic_login_32px))

        // App entries show the installed application's icon instead of a web image
        if (UrlUtils.isAndroidAppUrl(blockedItem.url) || UrlUtils.isPackageName(blockedItem.url)) {
            // If the package cannot be resolved or is not installed, getApplicationIcon throws;
            // the error is logged and the default icon stays.
            App.applicationScope.launch(Dispatchers.Main) {
                try {
                    val packageName = UrlUtils.getPackageName(blockedItem.url)

                    val applicationIcon = getContext().packageManager.getApplicationIcon(packageName)

                    binding.icon.setImageDrawable(applicationIcon)
                } catch (e: Throwable) {
                    RfLogger.error(TAG, "BlockedListUrlViewHolder::bind ", e)
                }
            }

            // Returns early so app entries never reach the web image loader.
            return
        }

        // The image service is always given a URL with a scheme; a bare host gets one prepended by
        // addScheme.
        val location = if (UrlUtils.hasScheme(blockedItem.url)) {
            blockedItem.url
        } else {
            UrlUtils.addScheme(blockedItem.url)
        }

        imageService.loadImage(location)
            .defaultOptions()
            .build()
            .into(binding.icon) {
                loadFileImage(binding, it)
            }
    }

    companion object {
        private const val TAG = "BlockedListUrlViewHolder"

        private fun onRowClick(
            disabledByPolicy: Boolean,
            holder: BlockedListUrlViewHolder,
            listener: ((BlockedListAdapter.BlockedItem, Int) -> Unit)?,
            blockedItem: BlockedListAdapter.BlockedItem,
            position: Int,
            it: View?
        ) {
            // Policy-locked rows never call the listener, so they cannot be edited from this row.
            if (disabledByPolicy) {
                Toast
                    .makeText(
                        holder.getContext(),
                        holder.getContext().getString(R.string.disabled_by_policy),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            } else {
                listener?.invoke(blockedItem, position)
            }
        }

        private fun loadFileImage(binding: ItemBlockedListUrlBinding, it: FileImage) {
            // Changes the icon only when the FileImage produces a drawable; a null result keeps
            // the current one.
            it.getDrawable(binding.icon.context)?.let { drawable ->
                binding.icon.setImageDrawable(drawable)
            }
        }
    }
}
