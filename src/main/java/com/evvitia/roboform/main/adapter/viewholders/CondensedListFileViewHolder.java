/*
 * Binds one row of a condensed file list from a path string: a title, a thumbnail icon and an
 * overlay badge looked up in the background. bind compares the new path with the one kept in
 * previousItem to decide whether the thumbnail must be requested again. It then passes the click
 * callback on to the base holder and sets the title. loadFileImage starts the icon request and the
 * badge look-up. updateSelectionBackground is called on its own and paints or clears the row
 * background.
 */
package com.evvitia.roboform.main.adapter.viewholders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import androidx.core.content.ContextCompat;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import unnamed.ItemRowViewHolder;
import unnamed.Logger2;
import unnamed.ResourceIds;
import unnamed.FileImageListener;

public final class CondensedListFileViewHolder extends BaseViewHolder {
    public final ItemRowViewHolder binding;
    public final LifecycleCoroutineScope lifecycleOwner;
    public final PasswordAuditImpl passwordAuditService;
    public final JSRoboFormEngine jsEngine;
    public FileImageService fileImageService;
    /**
     * Path bound last. It is empty until the first bind, so the first bind always loads the image.
     */
    public String previousItem;

    public CondensedListFileViewHolder(Context context, LifecycleCoroutineScope lifecycleOwner, ItemRowViewHolder binding, JSRoboFormEngine jsEngine) {
        super(context, binding.getRoot());

        this.lifecycleOwner = lifecycleOwner;
        this.binding = binding;
        this.jsEngine = jsEngine;

        AppComponent component = AppComponents2.from(itemView.getContext());
        this.fileImageService = (FileImageService) component.fileImageServiceProvider.get();
        this.passwordAuditService = component.passwordAudit();
        this.previousItem = "";
    }

    /**
     * Example: a row that showed one SAFENOTE and now gets a different SAFENOTE keeps its
     * thumbnail. A different CONTACT path clears the thumbnail and reloads, and an accessible
     * folder always reloads.
     */
    @Override
    public final void bind(Object item, Function2 onClicked, int position) {
        String itemString = (String) item;
        boolean reload = true;
        if (previousItem.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(itemString)) {
            // Rebinding the same item skips only the image reload; the click listener is still
            // rebound with the current position.
            if (Intrinsics.areEqual(previousItem, itemString)) {
                reload = false;
            } else {
                FileType oldFileType = FileItemInfoHelper.getFileType(previousItem);
                FileType newFileType = FileItemInfoHelper.getFileType(itemString);
                // These three types clear the old thumbnail at once and leave reload true, so the
                // previous item's picture never stays on the row while the new one loads.
                switch (newFileType) {
                    case IDENTITY:
                    case PASSCARD:
                    case CONTACT:
                        binding.thumbnailView.setImageDrawable(null);
                        break;
                    default:
                        // For any other type, the icon already shown is kept for the new path,
                        // because only the type decides it.
                        if (oldFileType == newFileType) {
                            reload = false;
                        }
                        break;
                }
            }
        }
        // Recorded before the image load, so the next bind compares against this path.
        previousItem = itemString;

        super.bind(itemString, onClicked, position);

        if (reload) {
            loadFileImage(itemString);
        }

        // UPFOLDER entries show ".." instead of a file name.
        binding.titleText.setText(FileItemInfoHelper.getFileType(itemString) == FileType.UPFOLDER ? ".." : FileItemInfoHelper.getFileName(itemString));

    }

    public final void loadFileImage(String itemString) {
        FileImageRequest imageRequest = fileImageService.createRequestByPath(itemString);
        imageRequest.type = FileImageRequest.Type.ICON;
        imageRequest.setIconSize();
        imageRequest.loadInto(binding.thumbnailView, (FileImageListener) image -> binding.thumbnailView.setImageDrawable(image.getDrawable(this.context, null)));
        // Read before the coroutine starts, so the later check can tell whether the holder was
        // rebound to another position in the meantime.
        final int startPosition = getBindingAdapterPosition();

        // Cleared first, so a recycled row never keeps the previous item's badge while the look-up
        // runs, or when the new item has none (badgeRes 0).
        binding.actionIcon.setImageDrawable(null);

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        CoroutineLauncher.launch(lifecycleOwner, CoroutineContexts.defaultContext, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                // The sharing badge is looked up off the main thread and shown only if the holder
                // still stands at the position it had when the look-up started.
                int badgeRes = unnamed.FileIconResources.overlayIconRes(null, itemString);
                if (badgeRes != 0) {
                    // post runs the update on the view's UI thread, since the look-up ran
                    // elsewhere.
                    binding.actionIcon.post(() -> {
                        if (getBindingAdapterPosition() == startPosition) binding.actionIcon.setImageResource(badgeRes);
                    });
                }
                return kotlin.Unit.INSTANCE;
            }, 2);
    }

    /**
     * TRUE paints a solid color from the theme attribute; null and FALSE both remove the
     * background.
     */
    public final void updateSelectionBackground(Boolean isSelected) {
        View v = binding.contentLayout;
        if (Intrinsics.areEqual(isSelected, Boolean.TRUE)) {
            @AttrRes int selectRes = ResourceIds.start_page_selected_background;
            Context context = this.context;
            TypedValue typedValue = new TypedValue();
            // Stays -1 if the theme does not resolve the attribute. As an ARGB int, -1 is opaque
            // white.
            @ColorInt int color = -1;
            // resolveRefs is true, so resourceId holds the referenced color resource, which
            // ContextCompat then reads.
            if (context.getTheme().resolveAttribute(selectRes, typedValue, true)) {
                color = ContextCompat.getColor(context, typedValue.resourceId);
            }
            ColorDrawable drawable = new ColorDrawable(color);
            v.setBackground(drawable);
        } else {
            ColorDrawable drawable = null;
            v.setBackground(drawable);
        }
    }

}
