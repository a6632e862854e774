package unnamed;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageService;

/**
 * Its itemView is the root of the SharingItemBinding2.
 */
public final class FileImageViewHolder3 extends BaseViewHolder {
    public final SharingItemBinding2 binding;

    public FileImageViewHolder3(SharingItemBinding2 binding) {
        super(binding.getRoot().getContext(), binding.getRoot());
        this.binding = binding;
        Context context = itemView.getContext();
        // Throws NullPointerException if the root view has no context.
        context.getClass();
        FileImageService fileImageService = (FileImageService) AppComponents2.from(context).fileImageServiceProvider.get();
    }

    /** Binds a matching row: a click hands the row's FileItemInfo and position to the selection callback. */
    public void bindFileInfo(FileItemInfo info, kotlin.jvm.functions.Function2 selection, int position) {
        bind(info, selection, position);
    }
}
