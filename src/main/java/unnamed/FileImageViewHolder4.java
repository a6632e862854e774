/*
 * List view holder for a file image item: it keeps the binding, a coroutine scope, an image
 * service and a listener, and it tracks the current load job so unbind can cancel it.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.services.fileimage.FileImageService;

import kotlinx.coroutines.CoroutineScope;

public final class FileImageViewHolder4 extends BaseViewHolder {
  public static final int VIEW_TYPE;
  public final CoroutineScope scope;
  public final Callback2 listener;
  
  public final FileImageService imageLoader;
  public final ItemFileImageBinding binding;
  public LoadJob loadJob;

  static {
    VIEW_TYPE = 0;
  }

  public FileImageViewHolder4(ItemFileImageBinding binding, CoroutineScope scope, FileImageService imageLoader, Callback2 listener) {
    super(binding.root);
    // These getClass calls act as null checks on scope, listener and the root view.
    scope.getClass();
    listener.getClass();
    View view = binding.root;
    view.getClass();
    this.binding = binding;
    this.scope = scope;
    this.imageLoader = imageLoader;
    this.listener = listener;
  }

  @Override  
  public final void unbind() {
    kotlinx.coroutines.Job job = this.loadJob;
    if(job != null) {
      job.cancel(null);
    }

    // Clearing the field after cancelling makes a second unbind a no-op and releases the finished
    // job.
    this.loadJob = null;
  }
}
