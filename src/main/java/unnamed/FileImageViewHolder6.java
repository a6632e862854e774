/*
 * View holder that keeps its item binding and fetches a FileImageService from the app component's
 * provider at construction.
 */
package unnamed;

import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FileImageViewHolder6 extends BaseViewHolder {

    public final ItemBinding binding;
    public final FileImageService imageCache;

    public FileImageViewHolder6(ItemBinding holder) {
        // The binding's root view becomes the holder's item view.
        super(holder.getRoot());
        binding = holder;
        imageCache = (FileImageService) AppComponents2.getComponent().fileImageServiceProvider.get();
    }

}
