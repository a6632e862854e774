/*
 * A list view holder for a shared file item. It keeps the binding, a two-argument callback and the
 * JS engine it is given. From the root view's context it resolves the app component and takes two
 * dependencies from it: a FileImageService from its provider and the password-audit API. Because
 * both lookups need the view's context, they run after super has received the root.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class PasswordAuditViewHolder extends BaseViewHolder2 {

    public final SharedFileItemBinding fragment;
    public final kotlin.jvm.functions.Function2 callbacks;
    public final JSRoboFormEngine engine;
    public final FileImageService fileImageProvider;
    public final PasswordAuditImpl auditApi;

    public PasswordAuditViewHolder(SharedFileItemBinding fragment, kotlin.jvm.functions.Function2 callbacks,
            JSRoboFormEngine engine) {
        super(fragment.getRoot());
        View root = fragment.getRoot();
        this.fragment = fragment;
        this.callbacks = callbacks;
        this.engine = engine;

        Context ctx = root.getContext();

        AppComponent components = AppComponents2.from(ctx);
        // The provider returns Object, so the cast here is what types the service.
        FileImageService provider = (FileImageService) components.fileImageServiceProvider.get();
        this.fileImageProvider = provider;

        this.auditApi = components.passwordAudit();
    }

}
