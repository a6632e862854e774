package unnamed;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageService;

/**
 * Its itemView is the root of the SharingItemBinding2.
 */
public final class FileImageViewHolder3 extends BaseViewHolder {
    public final SharingItemBinding2 binding;

    public FileImageViewHolder3(SharingItemBinding2 binding) {
        super(binding.root.getContext(), binding.root);
        this.binding = binding;
        Context context = itemView.getContext();
        // Throws NullPointerException if the root view has no context.
        context.getClass();
        FileImageService fileImageService = (FileImageService) AppComponents2.forContext(context).fileImageServiceProvider.get();
    }
}
