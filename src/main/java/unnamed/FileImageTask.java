/*
 * A list view holder for a file image item that keeps its binding and gets the file image service
 * from the app-wide component provider when it is created.
 */
package unnamed;

import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FileImageTask extends BaseViewHolder2 {
    public final FileImageItemBinding params;
    public final FileImageService fileImageCache;
    public boolean hasPending;

    public FileImageTask(FileImageItemBinding binding) {
        super(binding.rootView);
        this.params = binding;
        this.fileImageCache = (FileImageService) AppComponents2.getInstance().fileImageServiceProvider.get();
    }
}
