/*
 * Binds one card of the tablet file grid from a path string: a title, a logo thumbnail and an
 * overlay badge looked up in the background. There are two entry points. bindItem, reached through
 * bind, wires only a plain click. bindWithActions also drives a selection checkbox, the selection
 * background, a long click and a password-breach icon. Both keep the path in previousItem and skip
 * reloading the logo when the new path is the same one, or is of the same type outside the three
 * special types. The base holder gets no click callback; the root layout's listener is set here
 * instead.
 */
package com.evvitia.roboform.main.adapter.viewholders;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.AbstractCardViewHolder;
import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import unnamed.FileImageListener;
import unnamed.CheckClickListener;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DrawableResources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import unnamed.ItemClickListener;
import unnamed.LongClickListener;
import unnamed.PasswordBreachChecker;

public final class TabletViewHolder extends BaseViewHolder {
    public final AbstractCardViewHolder binding;
    public final LifecycleCoroutineScope lifecycleOwner;
    public final PasswordAuditImpl passwordAuditService;
    public final JSRoboFormEngine jsEngine;
    public FileImageService fileImageService;
    /**
     * Shared by bindItem and bindWithActions, so a call to either one shapes the reload decision
     * of the next.
     */
    public String previousItem;

    public TabletViewHolder(Context context, LifecycleCoroutineScope lifecycleOwner, AbstractCardViewHolder binding, JSRoboFormEngine jsEngine) {
        super(context, binding.getRoot());
        this.lifecycleOwner = lifecycleOwner;
        this.binding = binding;
        this.jsEngine = jsEngine;

        AppComponent component = AppComponents2.getComponent();
        this.fileImageService = (FileImageService) component.fileImageServiceProvider.get();
        this.passwordAuditService = component.passwordAudit();
        this.previousItem = "";
    }

    @Override
    public final void bind(Object item, Function2 onClicked, int position) {
        bindItem((String) item, onClicked, position);
    }

    public final void bindItem(String item, final Function2 onClicked, int position) {
        boolean reload = true;
        // Reload stays true for the first bind (previousItem empty) and for any accessible folder.
        if (previousItem.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(item)) {
            if (Intrinsics.areEqual(previousItem, item)) {
                // Only the image reload is skipped; the click listener is still rebound with the
                // current position.
                reload = false;
            } else {
                FileType oldFileType = FileItemInfoHelper.getFileType(previousItem);
                FileType newFileType = FileItemInfoHelper.getFileType(item);

                switch (newFileType) {
                    case IDENTITY:
                    case PASSCARD:
                    case CONTACT:
                        binding.thumbnailView.setImageDrawable(null);
                        break;
                    default:
                        // Reloads only when the type changed. For example, FOLDER after SAFENOTE
                        // reloads, while SAFENOTE after SAFENOTE does not.
                        reload = oldFileType != newFileType ? true : false;
                        break;
                }
            }
        }
        previousItem = item;

        // Null is passed so the base holder sets no click; the root layout listener below carries
        // onClicked with this item and position.
        super.bind(item, null, position);


        binding.rootLayout.setOnClickListener(new ItemClickListener(onClicked, item, position, 5));

        // Set on every call, even when the image reload is skipped.
        binding.titleView.setText(FileItemInfoHelper.getFileName(item));

        if (reload) {
            loadFileImage(item);
        }

    }

    /**
     * As in bindItem, an identical item skips only the image reload, so checkbox, background,
     * listeners and breach icon are refreshed on every call.
     */
    public final void bindWithActions(String item, Boolean isSelected, final Function2 onClicked, final Function2 onLongClicked, Function2 onCheckPasswordBreachClicked, Function2 onCheckboxClicked, int position) {
        // Same reload rule as bindItem. The explicit reload = true for the special types only
        // repeats the starting value.
        boolean reload = true;
        if (previousItem.length() > 0 && !FileItemInfoHelper.isAccessibleFolder(item)) {
            if (Intrinsics.areEqual(previousItem, item)) {
                reload = false;
            } else {
                FileType oldFileType = FileItemInfoHelper.getFileType(previousItem);
                FileType newFileType = FileItemInfoHelper.getFileType(item);

                switch (newFileType) {
                    case IDENTITY:
                    case PASSCARD:
                    case CONTACT:
                        binding.thumbnailView.setImageDrawable(null);
                        reload = true;
                        break;
                    default:
                        if (oldFileType == newFileType) {
                            reload = false;
                        }
                        break;
                }
            }
        }

        previousItem = item;

        super.bind(item, null, position);


        View rootLayout = binding.rootLayout;
        View iconView = binding.iconView;

        // 8 and 0 are View.GONE and View.VISIBLE. A null isSelected hides the checkbox and leaves
        // its checked state as it was.
        binding.checkBox.setVisibility(isSelected == null ? 8 : 0);
        if (isSelected != null) {
            binding.checkBox.setChecked(isSelected);
        }
        // Also called for null, which restores the theme's selectable background.
        updateSelectionBackground(isSelected);
        // Both listeners are replaced on each bind, so they always hold the current item, position
        // and selection state.
        rootLayout.setOnClickListener(new CheckClickListener(isSelected, this, onCheckboxClicked, item, position, onClicked, 1));
        rootLayout.setOnLongClickListener(new LongClickListener(onLongClicked, isSelected, item, position, 2));

        // Hidden first. Within this class, only the breach check receives the view after this
        // point, and that check runs only when a breach callback is given.
        iconView.setVisibility(View.GONE);
        if (onCheckPasswordBreachClicked != null) {
            Object checker = PasswordBreachChecker.INSTANCE;
            PasswordBreachChecker.checkPasswordBreach(iconView, this.passwordAuditService, this.jsEngine, item);
        }
        // This listener is set even when onCheckPasswordBreachClicked is null.
        iconView.setOnClickListener(new ItemClickListener(onCheckPasswordBreachClicked, item, position, 6));

        binding.titleView.setText(FileItemInfoHelper.getFileName(item));

        if (reload) {
            loadFileImage(item);
        }

    }

    public final void loadFileImage(String itemString) {
        FileImageRequest imageRequest = this.fileImageService.createRequestByPath(itemString);
        // Cards request a LOGO at logo size, where the condensed row requests an ICON.
        imageRequest.type = FileImageRequest.Type.LOGO;
        imageRequest.setLogoSize();
        imageRequest.loadInto(binding.thumbnailView, (FileImageListener) image -> binding.thumbnailView.setImageDrawable(image.getDrawable(this.context, null)));
        // Read before the coroutine starts, so the posted check can tell whether the card was
        // rebound to another position.
        final int startPosition = getBindingAdapterPosition();

        // Cleared first, so a recycled card shows no stale badge while the look-up runs, or when
        // badgeRes comes back 0.
        binding.badgeView.setImageDrawable(null);

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        CoroutineLauncher.launch(lifecycleOwner, CoroutineContexts.defaultContext, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                // The sharing badge is looked up off the main thread and shown only if the holder
                // still stands at the position it had when the look-up started.
                int badgeRes = unnamed.FileIconResources.overlayIconRes(null, itemString);
                if (badgeRes != 0) {
                    // post runs the update on the view's UI thread.
                    binding.badgeView.post(() -> {
                        if (getBindingAdapterPosition() == startPosition) binding.badgeView.setImageResource(badgeRes);
                    });
                }
                return kotlin.Unit.INSTANCE;
            }, 2);
    }

    /**
     * TRUE uses the tablet selected drawable. Null or FALSE fall back to the theme's
     * selectableItemBackground, so the card keeps its touch feedback.
     */
    public final void updateSelectionBackground(Boolean isSelected) {
        View view = binding.rootLayout;
        int bgRes;
        if (Intrinsics.areEqual(isSelected, Boolean.TRUE)) {
            bgRes = DrawableResources.bg_start_page_item_tablet_selected;
        } else {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            bgRes = value.resourceId;
        }
        view.setBackgroundResource(bgRes);
    }


}
