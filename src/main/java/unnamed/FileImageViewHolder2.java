/*
 * View holder for an item binding that keeps the callbacks, the binding and a FileImageService
 * taken from the app's component graph.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FileImageViewHolder2 extends BaseViewHolder2 {
    public final WhitelistHolder callbacks;
    public final ItemBinding item;
    public final FileImageService fileImageLoader;

    public FileImageViewHolder2(WhitelistHolder callbacks, ItemBinding item) {
        super(item.root);
        this.callbacks = callbacks;
        this.item = item;
        Context context = item.root.getContext();
        // Resolved once per holder from the provider, using the context of the binding's root
        // view.
        this.fileImageLoader = (FileImageService) AppComponents2.from(context).fileImageServiceProvider.get();
    }
}
