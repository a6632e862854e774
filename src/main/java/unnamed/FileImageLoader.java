/*
 * View holder that keeps its item binding and gets the file image service from the app component
 * graph when it is constructed.
 */
package unnamed;

import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FileImageLoader extends BaseViewHolder {

    public final ItemViewBinding owner;

    public final FileImageService fileImageCache;

    public boolean loaded;

    public FileImageLoader(ItemViewBinding owner) {
        super(owner.getRoot());
        this.owner = owner;
        // Each holder asks the provider once, during construction.
        this.fileImageCache = (FileImageService) AppComponents.get().getFileImageServiceProvider().get();
    }
}
