/*
 * Fills one sharing-center row from a SharedFileItem: its file name, a file icon loaded through
 * FileImageService, a sharing badge, the display name and, for folders, a count of contained
 * items. Both background updates run as coroutines in the scope the adapter carries in its data
 * field. A holder is rebound as rows scroll, so the count coroutine is kept in itemsCountJob and
 * cancelled before each new one; a late result from an earlier item therefore cannot overwrite
 * this row. Services come from the app component found through the item view's context when the
 * holder is built.
 */
package com.evvitia.roboform.tools.sharingcenter.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest.Type;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.AppComponent;
import unnamed.AppComponents;
import unnamed.BaseViewHolder;
import unnamed.CompositeMarkerInterface;
import unnamed.CoroutineLauncher;
import unnamed.MultiTypeAdapter;
import unnamed.SharedFileItem;
import unnamed.SharedIconHelper;
import unnamed.SharedItemBinding;
import unnamed.SwitchableCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class SharedFilesViewHolder extends BaseViewHolder {

    public final SharedItemBinding binding;

    public final MultiTypeAdapter adapter;

    public final FileImageService imageService;

    /**
     * Count coroutine of the most recent folder bound here; it is null until the first folder bind
     * and is left untouched when a plain file is bound.
     */
    public kotlinx.coroutines.Job itemsCountJob;

    public final FileSystemProvider fileProvider;

    @Override
    public final void bind(Object item, Function2 itemSelectHandler, int position) {
        SharedFileItem fileItem = (SharedFileItem) item;
        super.bind((Object) fileItem, itemSelectHandler, position);
        // The adapter's data field must hold a CoroutineScope, or this cast throws
        // ClassCastException.
        CoroutineScope coroutineScope = (CoroutineScope) this.adapter.data;
        TextView nameTextView = this.binding.nameView;
        TextView itemsCountTextView = this.binding.itemsCountView;
        String fileItemPath = fileItem.path;
        nameTextView.setText(FileItemInfoHelper.getFileName(fileItemPath));
        ImageView iconView = this.binding.iconView;
        AppCompatImageView sharingIconView = this.binding.sharingIconView;
        FileImageRequest request = this.imageService.createRequestByPath(fileItemPath);
        // Type and icon size are set before loadInto, which starts the load into iconView with a
        // SwitchableCallback tied to this holder.
        request.type = Type.ICON;
        request.setIconSize();
        request.loadInto(iconView, new SwitchableCallback(5, iconView, this));
        sharingIconView.setImageResource(SharedIconHelper.resolveSharedIcon(null, fileItemPath));
        // Shows the count view for folders and hides it for files, so a reused holder does not
        // keep a count from an earlier folder row.
        com.evvitia.roboform.util.ViewHelperKt.setVisible(itemsCountTextView, FileItemInfoHelper.isFolder(fileItemPath));
        String name = fileItem.name;
        // A zero-length name falls back to fallbackName before the label coroutine receives it.
        if (name.length() == 0) {
            name = fileItem.fallbackName;
        }
        CoroutineLauncher.launch$default(coroutineScope, null, null, new SharingCenterFilesAdapter$SharedFilesViewHolder$bindSharedFiles$1$1(this.binding, name, this, null), 3);
        if (FileItemInfoHelper.isFolder(fileItemPath)) {
            com.evvitia.roboform.util.ViewHelperKt.setVisible(itemsCountTextView, true);
            // Cancel the previous count request before starting a new one for this item
            kotlinx.coroutines.Job job = this.itemsCountJob;
            if (job != null) {
                job.cancel(null);
            }
            this.itemsCountJob = CoroutineLauncher.launch$default(coroutineScope, null, null, new SharingCenterFilesAdapter$SharedFilesViewHolder$setItemsCountTextView$1(this, fileItemPath, null), 3);
        }
    }

    /**
     * Pulls FileImageService and the file system provider from the AppComponent found through the
     * item view's context; both stay fixed for the holder's life.
     */
    public SharedFilesViewHolder(MultiTypeAdapter adapter2, SharedItemBinding binding2) {
        super(binding2.root.getContext(), binding2.root);
        this.adapter = adapter2;
        this.binding = binding2;
        Context context = this.itemView.getContext();
        AppComponent appComponent = AppComponents.fromContext(context);
        this.imageService = (FileImageService) appComponent.fileImageService.get();
        this.fileProvider = (FileSystemProvider) ((CompositeMarkerInterface) appComponent.fileSystemProviderHolder.second).get();
    }
}
