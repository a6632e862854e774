/*
 * Binds one grid cell for a file path: its label, a file icon, a sharing badge and, in
 * bindWithCallbacks, a checkbox, a selection background, click handlers and an info icon. Both
 * bind methods compare the new path with the one kept in path to decide whether loadImage runs
 * again. loadImage fills the status icon through the image service, then looks up the badge on an
 * IO coroutine in the lifecycle scope and posts it back to the main thread.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.BaseViewHolder;
import unnamed.CheckClickListener;
import kotlin.jvm.functions.Function2;
import unnamed.CollectingResultBinding;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DrawableResources;
import unnamed.ItemClickListener;
import unnamed.LongClickListener;
import unnamed.FileImageListener;
import unnamed.PasswordBreachChecker;

public final class GridViewHolder extends BaseViewHolder {
    public final CollectingResultBinding binding;

    public final JSRoboFormEngine engine;
    public final FileImageService imageService;
    public final PasswordAuditImpl passwordAudit;
    /**
     * Lifecycle scope that runs the badge look-ups started by loadImage; the holder keeps none of
     * those jobs.
     */
    public final LifecycleCoroutineScope scope;
    /**
     * Path of the last bind; because it starts empty, the first bind of either kind always loads
     * the image.
     */
    public String path;

    public GridViewHolder(Context context, LifecycleCoroutineScope lifecycleOwner, CollectingResultBinding binding2, JSRoboFormEngine engine) {
        super(context, binding2.getRoot());
        this.scope = lifecycleOwner;
        this.binding = binding2;
        this.engine = engine;
        AppComponent component = AppComponentHolder.get();
        this.imageService = (FileImageService) component.fileImageServiceProvider.get();
        this.passwordAudit = component.passwordAudit();
        this.path = "";
    }

    /**
     * Adapter entry point: the item must be a String path, or the cast throws ClassCastException.
     */
    @Override
    public final void bindItem(Object item, Function2 clickListener, int position) {
        bindPath((String) item, clickListener, position);
    }

    public final void bindPath(String path, Function2 clickListener, int position) {
        // Stays true for the first bind and for accessible folders, which skip the comparison
        // below.
        boolean updateImage = true;
        // Skip an unchanged path; reload the icon only when the file type changes.
        if (this.path.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(path)) {
            // An equal path returns before super.bindItem, so the click listener and position
            // passed this time are not handed on.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.path, path)) {
                return;
            }
            FileType prevFileType = FileItemInfoHelper.getFileType(this.path);
            FileType currFileType = FileItemInfoHelper.getFileType(path);
            // Passcard, identity and contact icons belong to each item, so the status icon is
            // cleared and reloaded; any other type reloads only when its type differs from the
            // previous path's, e.g. one non-accessible folder after another keeps its icon.
            switch (currFileType) {
                case PASSCARD:
                case IDENTITY:
                case CONTACT:
                    this.binding.statusIcon.setImageDrawable(null);
                    updateImage = true;
                    break;
                default:
                    updateImage = prevFileType != currFileType;
                    break;
            }
        }
        // path is updated before the label and image, so the next bind compares against this one.
        this.path = path;
        super.bindItem(path, clickListener, position);
        TextView label = this.binding.label;
        label.setText(FileItemInfoHelper.getFileType(path) == FileType.UPFOLDER ? ".." : FileItemInfoHelper.getFileName(path));
        if (updateImage) {
            loadImage(path);
        }
    }

    /**
     * A null isChecked hides the checkbox and selects the theme's ripple background; TRUE or FALSE
     * shows the checkbox in that state. Unlike bindPath, an equal path does not return early:
     * views and listeners are rebound and only the image reload is skipped.
     */
    public final void bindWithCallbacks(String path, Boolean isChecked, Function2 itemClick, Function2 itemLongClick, Function2 infoClick, Function2 checkBoxClick, int pos) {
        boolean updateImage;
        if (this.path.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(path)) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, path)) {
                FileType prevFileType = FileItemInfoHelper.getFileType(this.path);
                FileType currFileType = FileItemInfoHelper.getFileType(path);
                switch (currFileType) {
                    case PASSCARD:
                    case IDENTITY:
                    case CONTACT:
                        this.binding.statusIcon.setImageDrawable(null);
                        updateImage = true;
                        break;
                    default:
                        updateImage = prevFileType != currFileType;
                        break;
                }
            } else {
                updateImage = false;
            }
        } else {
            updateImage = true;
        }
        this.path = path;
        View checkBox = this.binding.checkBox;
        TextView label = this.binding.label;
        View infoIcon = this.binding.infoIcon;
        checkBox.setVisibility(isChecked == null ? 8 : 0);
        if (isChecked != null) {
            this.binding.checkBox.setChecked(isChecked.booleanValue());
        }
        setSelectedBackground(isChecked);
        // The click and long-click handlers are rebuilt on every bind, even for an equal path, so
        // they carry this bind's isChecked, path and position.
        CheckClickListener clickListener = new CheckClickListener(isChecked, this, checkBoxClick, path, pos, itemClick, 0);
        View itemView = this.itemView;
        itemView.setOnClickListener(clickListener);
        itemView.setOnLongClickListener(new LongClickListener(itemLongClick, isChecked, path, pos, 1));
        // The info icon is hidden first; the breach check runs only when infoClick is non-null.
        infoIcon.setVisibility(8);
        if (infoClick != null) {
            Object passwordBreachChecker = PasswordBreachChecker.INSTANCE;
            PasswordAuditImpl passwordAuditImpl = this.passwordAudit;
            // A null passwordAudit ends in an uninitialized-property exception instead of skipping
            // the check.
            if (passwordAuditImpl == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                throw null;
            }
            PasswordBreachChecker.checkPasswordBreach(infoIcon, passwordAuditImpl, this.engine, path);
        }
        infoIcon.setOnClickListener(new ItemClickListener(infoClick, path, pos, 1));
        if (FileItemInfoHelper.getFileType(path) == FileType.UPFOLDER) {
            label.setText("..");
        } else {
            label.setText(FileItemInfoHelper.getFileName(path));
        }
        if (updateImage) {
            loadImage(path);
        }
    }

    /**
     * Loads a logo-sized icon into statusIcon, then starts the badge look-up for imageView.
     */
    public final void loadImage(String path) {
        FileImageService fileImageService = this.imageService;
        if (fileImageService != null) {
            FileImageRequest request = fileImageService.createRequestByPath(path);
            request.type = FileImageRequest.Type.ICON;
            request.setLogoSize();
            request.loadInto(this.binding.statusIcon, (FileImageListener) image -> this.binding.statusIcon.setImageDrawable(image.getDrawable(this.context, null)));
            // The position is captured before the launch, so the posted step can tell whether the
            // holder has since been rebound elsewhere.
            int pos = getAdapterPosition();
            // Clearing imageView at once keeps a recycled cell from showing the previous item's
            // badge while the look-up runs.
            this.binding.imageView.setImageDrawable(null);
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
            kotlin.jvm.functions.Function2<Object, Object, Object> block = (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                // The sharing badge is looked up off the main thread and shown only if the holder
                // still stands at the position it had when the look-up started.
                int badgeRes = unnamed.FileIconResources.overlayIconRes(null, path);
                // A resource id of 0 means no badge, and imageView stays cleared.
                if (badgeRes != 0) {
                    this.binding.imageView.post(() -> {
                        if (getAdapterPosition() == pos) this.binding.imageView.setImageResource(badgeRes);
                    });
                }
                return kotlin.Unit.INSTANCE;
            };
            // The returned job is not kept, so a rebind does not cancel it; the position check in
            // the posted step is what keeps a late badge off a reused cell.
            CoroutineLauncher.launch(this.scope, dispatcher, null, block, 2);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mImageService");
        throw null;
    }

    /**
     * TRUE gives the selected grid drawable, FALSE the plain grid drawable, and null the theme's
     * selectableItemBackground.
     */
    public final void setSelectedBackground(Boolean isChecked) {
        View container = this.binding.container;
        int backgroundRes;
        if (kotlin.jvm.internal.Intrinsics.areEqual(isChecked, Boolean.TRUE)) {
            backgroundRes = DrawableResources.bg_start_page_item_grid_selected;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(isChecked, Boolean.FALSE)) {
            backgroundRes = DrawableResources.bg_start_page_item_grid;
        } else {
            if (isChecked != null) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            TypedValue outValue = new TypedValue();
            // With resolveRefs set to true, outValue.resourceId holds the drawable's resource id.
            this.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            backgroundRes = outValue.resourceId;
        }
        container.setBackgroundResource(backgroundRes);
    }
}
