package unnamed;

import android.view.View;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * One file row of the autofill all-files lists (AllFilesAdapter): the name shows at once from the
 * path, the icon and click handling once the item is read off the main thread (loadJob).
 */
public final class AllFilesItemViewHolder extends BaseViewHolder {
    public final IconNameItemBinding binding;
    /** The row's pending load; the next bind cancels it. */
    public Job loadJob;

    public AllFilesItemViewHolder(IconNameItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The load job's body: reads the item of path and, on the main thread, loads its icon and hands
     * a row click to the listener with the item. Both the listener and the fragment are held weakly;
     * a path that no longer resolves leaves the row showing its name only. The info button is only
     * offered where rows are not picked inline (selectable false).
     */
    public final Function2 load(String path, boolean selectable, WeakReference<AutofillAllFilesFragment> fragmentRef,
                                int position, WeakReference<Function2> listenerRef) {
        return (scope, continuation) -> {
            FileItem fileItem = FileItem.resolveFromPath(path, new SibErrorInfo());
            if (fileItem == null) {
                return kotlin.Unit.INSTANCE;
            }
            Job job = ((CoroutineScope) scope).getCoroutineContext().get(Job.Key);
            itemView.post(() -> {
                if (fragmentRef.get() == null || (job != null && job.isCancelled())) {
                    return;
                }
                FileImageService imageService = (FileImageService) AppComponents2.from(itemView.getContext())
                        .getFileImageServiceProvider().get();
                FileImageRequest request = imageService.createRequestByPath(path);
                request.setType(FileImageRequest.Type.ICON);
                request.setIconSize();
                request.loadInto(binding.iconImage, image ->
                        binding.iconImage.setImageDrawable(image.getDrawable(context, null)));
                binding.infoButton.setVisibility(selectable ? View.GONE : View.VISIBLE);
                itemView.setOnClickListener(view -> {
                    Function2 listener = listenerRef.get();
                    if (listener != null) {
                        listener.invoke(fileItem, view);
                    }
                });
            });
            return kotlin.Unit.INSTANCE;
        };
    }
}
