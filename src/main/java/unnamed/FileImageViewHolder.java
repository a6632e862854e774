/*
 * A list row holder that wraps an icon-and-name binding and takes the file image service from the
 * app component when it is built. It keeps the coroutine job that loads its image, so recycling
 * the row can cancel that job.
 */
package unnamed;

import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.Objects;

public final class FileImageViewHolder extends BaseViewHolder {
    public final IconNameItemBinding owner;
    public kotlinx.coroutines.Job loadJob;
    public final FileImageService imageService;

    public FileImageViewHolder(IconNameItemBinding owner) {
        super(Objects.requireNonNull(owner.rootView));
        this.owner = owner;
        imageService = (FileImageService) AppComponents.component().fileImageServiceProvider.get();
    }

    @Override
    public final void onRecycled() {
        kotlinx.coroutines.Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the reference leaves the holder with no pending job until a new one is
        // assigned.
        loadJob = null;
    }
}
