/*
 * Binds one blocked-list row: it sets the row background, shows the url, hides the close button
 * when the item's policy is NONE, wires clicks through SettingsClickListener and sets a
 * placeholder login icon. Internal or local urls then get their icon from a coroutine in
 * App.appScope on the main dispatcher. Every other url is reduced to a host name, and its icon is
 * requested from FileImageService at icon size and loaded into the view.
 */
package com.evvitia.roboform.settings.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.settings.adapter.BlockedListAdapter$BlockedPolicy;
import com.evvitia.roboform.web.UrlUtils;

import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import unnamed.BlockedItem;
import unnamed.BlockedUrlItemBinding;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.DisplayUtils;
import unnamed.DrawableResources;
import unnamed.DrawableTools;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.SettingsClickListener;
import unnamed.ViewHolderCallback;

public final class BlockedListUrlViewHolder extends BaseViewHolder {
    public static final int stable = 0;
    public final BlockedUrlItemBinding binding;
    /**
     * Fetched from the app component while the holder is being constructed, so that component must
     * exist before any holder is created.
     */
    public final FileImageService imageService = (FileImageService) AppComponents2.getComponent().imageServiceProvider.get();

    public BlockedListUrlViewHolder(BlockedUrlItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /**
     * i is the drawable resource used as the row background, i2 goes to both the base bind and the
     * click listener, and block goes only to the click listener.
     */
    public final void bind(BlockedItem listItem, Function2 block, int i, int i2) {
        listItem.getClass();
        super.bind(listItem, null, i2);
        BlockedUrlItemBinding itemBinding = this.binding;
        View view = itemBinding.root;
        ImageView imageView = itemBinding.icon;
        view.setBackgroundResource(i);
        TextView urlText = itemBinding.urlText;
        String url = listItem.url;
        urlText.setText(url);
        // Only items whose policy is not NONE can be removed, so only they show the close button,
        // and the same flag is passed to the click listener.
        boolean canRemoveFromDirectory = listItem.policy != BlockedListAdapter$BlockedPolicy.NONE;
        if (!canRemoveFromDirectory) {
            ImageButton closeButton = itemBinding.closeButton;
            closeButton.getClass();
            DisplayUtils.setHidden(closeButton, true);
        } else {
            DisplayUtils.setHidden(itemBinding.closeButton, false);
        }
        itemBinding.root.setOnClickListener(new SettingsClickListener(canRemoveFromDirectory, this, block, listItem, i2));
        Bitmap.Config config = DrawableTools.DEFAULT_CONFIG;
        Context context = imageView.getContext();
        context.getClass();
        // The placeholder goes in before any load, so a reused holder does not keep the previous
        // row's icon.
        imageView.setImageDrawable(DrawableTools.loadDrawable(context, DrawableResources.ic_login_32px));
        if (UrlUtils.isInternalUrl(url) || UrlUtils.isLocalUrl(url)) {
            kotlinx.coroutines.CoroutineScope appScope = App.appScope;
            DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(appScope, MainDispatcherLoader.dispatcher, null, new BlockedListUrlViewHolder$bind$1$2(listItem, this, itemBinding, null), 2);
            // Returning here keeps internal and local urls away from FileImageService entirely.
            return;
        }
        FileImageService fileImageService = this.imageService;
        if (fileImageService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageService");
            throw null;
        }
        // Icon requests are keyed by host name, and a value that is already a host name is used
        // unchanged.
        if (!UrlUtils.isHostName(url)) {
            url = UrlUtils.getHostName(url);
        }
        FileImageRequest request = fileImageService.createRequestByName(url);
        request.type = FileImageRequest$Type.ICON;
        request.setIconSize();
        request.loadInto(imageView, new ViewHolderCallback(11, itemBinding));
    }
}
