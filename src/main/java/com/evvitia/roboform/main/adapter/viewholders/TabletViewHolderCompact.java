/*
 * Binds one compact tablet card from a path string: a title, a large icon and an overlay badge,
 * plus a subtitle that shows an item count for folders. bindItem, reached through bind, wires a
 * plain click. bindWithActions also drives the checkbox, selection background, long click, breach
 * icon and subtitle. Both use previousItem to skip reloading the icon when the path is unchanged
 * or keeps the same ordinary type. navigatorPageInfo must be assigned from outside before a FOLDER
 * is bound with actions, because its file types feed the item count.
 */
package com.evvitia.roboform.main.adapter.viewholders;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.filesystem.fileitem.FileItemsCounter;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.ArrayList;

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
import unnamed.SelectableCardViewHolder;

public final class TabletViewHolderCompact extends BaseViewHolder {
    public final SelectableCardViewHolder binding;
    public final LifecycleCoroutineScope lifecycleOwner;
    public final PasswordAuditImpl passwordAuditService;
    public final JSRoboFormEngine jsEngine;
    /**
     * Counter built here and given the app's file system provider; it is used only to fill a
     * folder's subtitle.
     */
    public final FileItemsCounter fileItemInfoHelper;
    public final FileImageService fileImageService;
    public String previousItem;
    /**
     * Never assigned in this class. Until a caller sets it, it is null, and bindWithActions reads
     * it for every FOLDER.
     */
    public NavigatorPageInfo navigatorPageInfo;

    public TabletViewHolderCompact(Context context, LifecycleCoroutineScope lifecycleOwner, SelectableCardViewHolder binding, JSRoboFormEngine jsEngine) {
        super(context, binding.getRoot());

        this.lifecycleOwner = lifecycleOwner;
        this.binding = binding;
        this.jsEngine = jsEngine;

        AppComponent component = AppComponents2.getComponent();
        this.fileImageService = (FileImageService) component.fileImageServiceProvider.get();
        this.passwordAuditService = component.passwordAudit();
        FileItemsCounter counter = new FileItemsCounter();
        counter.provider = component.getFileSystemProviderProvider().get();
        this.fileItemInfoHelper = counter;
        // Empty until the first bind, which therefore always loads the icon.
        this.previousItem = "";
    }

    @Override
    public final void bind(Object item, Function2 onClicked, int position) {
        bindItem((String) item, onClicked, position);
    }

    public final void bindItem(String item, final Function2 onClicked, int position) {
        boolean reload = true;
        // Reload stays true for the first bind and for any accessible folder.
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
                        binding.image.setImageDrawable(null);
                        break;
                    default:
                        // Reload happens only when the type changed between the previous path and
                        // this one.
                        reload = oldFileType != newFileType ? true : false;
                        break;
                }
            }
        }
        previousItem = item;

        // Null is passed so the base holder wires no click; the layout listener below carries
        // onClicked.
        super.bind(item, null, position);


        binding.layout.setOnClickListener(new ItemClickListener(onClicked, item, position, 7));
        // Set on every call, even when the icon reload is skipped.
        binding.title.setText(FileItemInfoHelper.getFileName(item));

        if (reload) {
            loadFileImage(item);
        }

    }

    /**
     * An identical item is not skipped: only the image reload is, so checkbox, background,
     * listeners, breach icon and subtitle refresh on every call.
     */
    public final void bindWithActions(String item, Boolean isSelected, final Function2 onClicked, final Function2 onLongClicked, Function2 onCheckPasswordBreachClicked, Function2 onCheckboxClicked, int position) {
        // Same reload rule as bindItem; the explicit reload = true for the special types only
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
                        binding.image.setImageDrawable(null);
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


        View layout = binding.layout;
        View icon = binding.icon;

        // 8 and 0 are View.GONE and View.VISIBLE. Null hides the checkbox and leaves its checked
        // state untouched.
        binding.checkBox.setVisibility(isSelected == null ? 8 : 0);
        if (isSelected != null) {
            binding.checkBox.setChecked(isSelected);
        }
        // Also called for null, which restores the theme's selectable background.
        updateSelectionBackground(isSelected);
        // Both listeners are replaced on each bind, so they hold the current item, position and
        // selection state.
        layout.setOnClickListener(new CheckClickListener(isSelected, this, onCheckboxClicked, item, position, onClicked, 2));
        layout.setOnLongClickListener(new LongClickListener(onLongClicked, isSelected, item, position, 3));

        // Hidden first. Within this class, only the breach check receives the view afterwards, and
        // that check runs only when a breach callback is given.
        icon.setVisibility(View.GONE);
        if (onCheckPasswordBreachClicked != null) {
            Object checker = PasswordBreachChecker.INSTANCE;
            PasswordBreachChecker.checkPasswordBreach(icon, this.passwordAuditService, this.jsEngine, item);
        }
        // Set even when onCheckPasswordBreachClicked is null.
        icon.setOnClickListener(new ItemClickListener(onCheckPasswordBreachClicked, item, position, 8));

        binding.title.setText(FileItemInfoHelper.getFileName(item));

        FileType fileType = FileItemInfoHelper.getFileType(item);
        // FOLDER fills the subtitle; every other type clears it, so a recycled row drops the
        // previous item's text.
        switch (fileType) {
            case SAFENOTE:
                this.binding.subtitle.setText("");
                break;
            case UNKNOWN:
                this.binding.subtitle.setText("");
                break;
            case FOLDER: {
                // The subtitle of a folder shows how many items it contains
                FileItemsCounter counter = this.fileItemInfoHelper;
                NavigatorPageInfo pageInfo = this.navigatorPageInfo;
                // Copied into a new list before it is handed to the counter.
                ArrayList items = new ArrayList(pageInfo.getFileTypes());
                // The count comes back through the callback, which writes it, as "N items", into
                // this holder's subtitle.
                unnamed.Callback4 callback = count -> {
                    int itemsCount = (Integer) count;
                    // The count is both the plural selector and the format argument. For example,
                    // 1 picks the singular form and 3 gives the plural form with 3.
                    this.binding.subtitle.setText(this.context.getResources().getQuantityString(unnamed.StringResourceIds.items, itemsCount, itemsCount));
                    return kotlin.Unit.INSTANCE;
                };
                // The subtitle view is passed to the counter along with the path, the type list
                // and the callback.
                counter.getItemsCountByType(item, this.binding.subtitle, items, callback);
                break;
            }
            default:
                this.binding.subtitle.setText("");
                break;
        }

        if (reload) {
            loadFileImage(item);
        }

    }

    public final void loadFileImage(String itemString) {
        FileImageRequest imageRequest = this.fileImageService.createRequestByPath(itemString);
        // Requests an ICON at the big icon size, unlike the LOGO of the full tablet card.
        imageRequest.type = FileImageRequest.Type.ICON;
        imageRequest.setBigIconSize();
        imageRequest.loadInto(binding.image, (FileImageListener) image -> binding.image.setImageDrawable(image.getDrawable(this.context, null)));
        // Read before the coroutine starts, so the posted check can tell whether the card was
        // rebound to another position.
        final int startPosition = getBindingAdapterPosition();

        // Cleared first, so a recycled card keeps no stale badge while the look-up runs, or when
        // badgeRes is 0.
        binding.badge.setImageDrawable(null);

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        CoroutineLauncher.launch(lifecycleOwner, CoroutineContexts.defaultContext, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                // The sharing badge is looked up off the main thread and shown only if the holder
                // still stands at the position it had when the look-up started.
                int badgeRes = unnamed.FileIconResources.overlayIconRes(null, itemString);
                if (badgeRes != 0) {
                    // post runs the update on the view's UI thread.
                    binding.badge.post(() -> {
                        if (getBindingAdapterPosition() == startPosition) binding.badge.setImageResource(badgeRes);
                    });
                }
                return kotlin.Unit.INSTANCE;
            }, 2);
    }

    /**
     * TRUE uses the tablet selected drawable. Null or FALSE fall back to the theme's
     * selectableItemBackground resource.
     */
    public final void updateSelectionBackground(Boolean isSelected) {
        View view = binding.layout;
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
