package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class FileViewHolder extends BaseViewHolder2 {
    public final PasswordItemBinding binding;
    public final JSRoboFormEngine engine;
    public final FileImageService imageLoader;
    public final PasswordAuditImpl passwordAuditApi;

    public FileViewHolder(PasswordItemBinding passwordItemBinding, JSRoboFormEngine roboFormEngine) {
        super(passwordItemBinding.getRoot());
        roboFormEngine.getClass();
        View view = passwordItemBinding.getRoot();
        this.binding = passwordItemBinding;
        this.engine = roboFormEngine;
        Context context = view.getContext();
        context.getClass();
        AppComponent appComponent = AppComponents2.from(context);
        this.imageLoader = (FileImageService)appComponent.fileImageServiceProvider.get();
        this.passwordAuditApi = appComponent.passwordAudit();
    }
}
