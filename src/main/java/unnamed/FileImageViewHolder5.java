/*
 * Holds a bound list item together with the thumbnail service, password audit service and script
 * engine it needs, taking the services from the app component reached through the item view's
 * context.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.lang.ref.WeakReference;

public final class FileImageViewHolder5 extends BaseViewHolder2 {

    public final PasswordAuditImpl auditService;
    public final JSRoboFormEngine engine;
    public final WeakReference listener;
    public final FileImageService thumbnails;
    public final SharedItemBinding listItem;

    public FileImageViewHolder5(SharedItemBinding binding, Function2 callback, JSRoboFormEngine engine) {
        super(
                binding.getRoot());
        // getClass throws NullPointerException for a null engine or context before any field is
        // set.
        engine.getClass();
        Context context = binding.getRoot().getContext();
        context.getClass();
        AppComponent applicationComponent = AppComponents2.from(context);
        this.thumbnails = (FileImageService) applicationComponent.fileImageServiceProvider.get();
        this.auditService = applicationComponent.passwordAudit();
        this.listItem = binding;
        this.engine = engine;
        // Held only weakly, so this holder does not keep the callback from being garbage
        // collected; get() may return null later.
        listener = new WeakReference(
                callback);
    }
}
