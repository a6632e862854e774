/*
 * Binds one list row for a FileItem: title, subtitle, a big file icon, a sharing badge and a click
 * handler, with the selection background set separately. bindItem compares the new item's path
 * with the one kept in path: an equal path only refreshes the click handler, while a new path
 * reloads the icon if its type changed or it is a passcard, identity or contact. loadImage loads
 * that icon through the image service, then looks up the badge on an IO coroutine in the lifecycle
 * scope and posts it to the main thread if the row has not moved.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.filesystem.fileitem.FileItemsCounter;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.BaseViewHolder;
import unnamed.CheckableItemBinding;
import kotlin.jvm.functions.Function2;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.FileImageListener;
import unnamed.PathUtils;
import unnamed.ResourceIds;

public final class ListViewHolder extends BaseViewHolder {
    public final CheckableItemBinding binding;
    public final JSRoboFormEngine engine;
    public final FileImageService imageService;
    public final FileItemsCounter itemHelper;
    public final PasswordAuditImpl passwordAudit;
    public NavigatorPageInfo pageInfo;
    public final LifecycleCoroutineScope scope;
    /**
     * Path of the last bound item; because it starts empty, the first bind always loads the icon.
     */
    public String path;

    public ListViewHolder(Context context, LifecycleCoroutineScope lifecycleOwner, CheckableItemBinding binding2, JSRoboFormEngine engine2) {
        super(context, binding2.getRoot());
        this.scope = lifecycleOwner;
        this.binding = binding2;
        this.engine = engine2;
        AppComponent component = AppComponentHolder.get();
        this.imageService = (FileImageService) component.fileImageServiceProvider.get();
        FileSystemProvider provider = component.getFileSystemProviderProvider().get();
        this.passwordAudit = component.passwordAudit();
        FileItemsCounter counter = new FileItemsCounter();
        counter.provider = component.getFileSystemProviderProvider().get();
        this.itemHelper = counter;
        this.path = "";
    }

    /**
     * The item must be a FileItem, or the cast throws ClassCastException.
     */
    @Override
    public final void bindItem(Object item, Function2 clickListener, int position) {
        FileItem fileItem = (FileItem) item;
        WeakReference clickListenerReference = new WeakReference(clickListener);
        // Stays true for the first bind and for accessible folders, which bypass the comparison.
        boolean updateImage = true;
        // Skip an unchanged path; reload the icon only when the file type changes.
        if (this.path.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(fileItem.path)) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.path, fileItem.path)) {
                // An equal path only replaces the container's click listener, so the current
                // callback and position are used, then returns.
                this.binding.container.setOnClickListener(v -> {
                    Function2 callback = (Function2) clickListenerReference.get();
                    if (callback != null) {
                        callback.invoke(fileItem, position);
                    }
                });
                return;
            }
            FileType prevFileType = FileItemInfoHelper.getFileType(this.path);
            FileType currFileType = FileItemInfoHelper.getFileType(fileItem.path);
            // Passcard, identity and contact rows clear sharingIcon and always reload; any other
            // type reloads only when its type differs from the previous path's, e.g. two
            // non-accessible folders in turn keep the icon already shown.
            switch (currFileType) {
                case PASSCARD:
                case IDENTITY:
                case CONTACT:
                    this.binding.sharingIcon.setImageDrawable(null);
                    updateImage = true;
                    break;
                default:
                    updateImage = prevFileType != currFileType;
                    break;
            }
        }
        // path is saved before the views are filled, so the next bind compares against this item.
        this.path = fileItem.path;
        CheckableItemBinding checkableItemBinding = this.binding;
        TextView title = checkableItemBinding.title;
        TextView subtitleText = checkableItemBinding.subtitleText;
        AppCompatImageView appCompatImageView = checkableItemBinding.sharingIcon;
        checkableItemBinding.container.setOnClickListener(v -> {
            // The row holds the callback only weakly; a collected callback makes the click a no-op.
            Function2 callback = (Function2) clickListenerReference.get();
            if (callback != null) {
                callback.invoke(fileItem, position);
            }
        });
        // This check reads the item's own fileType field rather than the type derived from the
        // path above.
        if (fileItem.fileType == com.evvitia.roboform.filesystem.fileitem.FileType.UPFOLDER) {
            if (updateImage) {
                String str = fileItem.path;
                loadImage(str, appCompatImageView);
            }
            // An up-folder row shows ".." as its subtitle and hides the title line.
            subtitleText.setText("..");
            title.setVisibility(8);
        } else {
            if (updateImage) {
                String str2 = fileItem.path;
                loadImage(str2, appCompatImageView);
            }
            subtitleText.setText(fileItem.getDisplayName());
            View infoLayout = this.binding.infoLayout;
            infoLayout.setVisibility(8);
            DecimalFormat decimalFormat = PathUtils.decimalFormat;
            // The title line shows PathUtils.stripNameMarkerSuffix of the path and is hidden when
            // that result is empty.
            String stripNameMarkerSuffix = PathUtils.stripNameMarkerSuffix(fileItem.path);
            CharSequence charSequence = stripNameMarkerSuffix;
            if (charSequence.length() > 0) {
                title.setVisibility(0);
                title.setText(charSequence);
            } else {
                title.setVisibility(8);
            }
        }
    }

    /**
     * Loads the big icon into the given view, which bindItem passes as sharingIcon, then starts
     * the badge look-up for detailIcon.
     */
    public final void loadImage(String path2, ImageView into) {
        FileImageService fileImageService = this.imageService;
        if (fileImageService != null) {
            FileImageRequest request = fileImageService.createRequestByPath(path2);
            request.type = FileImageRequest.Type.ICON;
            request.setBigIconSize();
            request.loadInto(into, (FileImageListener) image -> into.setImageDrawable(image.getDrawable(this.context, null)));
            // The position is captured before the launch, so the posted step can tell whether the
            // row has since been rebound elsewhere.
            int pos = getAdapterPosition();
            // Clearing detailIcon at once keeps a recycled row from showing the previous item's
            // badge.
            this.binding.detailIcon.setImageDrawable(null);
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
            kotlin.jvm.functions.Function2<Object, Object, Object> block = (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                // The sharing badge is looked up off the main thread and shown only if the holder
                // still stands at the position it had when the look-up started.
                int badgeRes = unnamed.FileIconResources.overlayIconRes(null, path2);
                // A resource id of 0 means no badge, so detailIcon stays cleared.
                if (badgeRes != 0) {
                    this.binding.detailIcon.post(() -> {
                        if (getAdapterPosition() == pos) this.binding.detailIcon.setImageResource(badgeRes);
                    });
                }
                return kotlin.Unit.INSTANCE;
            };
            // The job is not kept, so a rebind does not cancel it; only the position check guards
            // the later write.
            CoroutineLauncher.launch(this.scope, dispatcher, null, block, 2);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
        throw null;
    }

    /**
     * Only TRUE sets a background, a color resolved from the theme attribute; FALSE and null both
     * remove the background.
     */
    public final void setSelectedBackground(Boolean isChecked) {
        View contentLayout = this.binding.container;
        ColorDrawable colorDrawable;
        if (kotlin.jvm.internal.Intrinsics.areEqual(isChecked, Boolean.TRUE)) {
            int start_page_selected_background = ResourceIds.start_page_selected_background;
            Context context = this.context;
            TypedValue outValue = new TypedValue();
            // If the attribute does not resolve, -1 is used, which as an ARGB int is opaque white
            // (0xFFFFFFFF).
            int color = context.getTheme().resolveAttribute(start_page_selected_background, outValue, true)
                    ? androidx.core.content.ContextCompat.getColor(context, outValue.resourceId) : -1;
            colorDrawable = new ColorDrawable(color);
        } else {
            colorDrawable = null;
        }
        contentLayout.setBackground(colorDrawable);
    }
}
