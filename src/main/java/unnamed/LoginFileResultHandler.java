package unnamed;

import android.content.Intent;

import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class LoginFileResultHandler implements Callback4 {
    public final int kind;
    public final LoginFileActivity activity;

    public LoginFileResultHandler(LoginFileActivity loginFileActivity, int kind) {
        this.kind = kind;
        this.activity = loginFileActivity;
    }

    // Each kind returns the chosen item to the caller under its own extra.
    @Override
    public final Object invoke(Object o) {
        switch(this.kind) {
            case 0: {
                FileItem item = (FileItem)o;
                int resultCode = LoginFileActivity.DEFAULT_RESULT_CODE;
                item.getClass();
                Intent result = new Intent();
                result.putExtra("GO_TO_FILE_EXTRA", item);
                this.activity.setResult(-1, result);
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                FileItem item = (FileItem)o;
                int resultCode = LoginFileActivity.DEFAULT_RESULT_CODE;
                item.getClass();
                Intent result = new Intent();
                result.putExtra("GO_FILL_FILE_EXTRA", item);
                this.activity.setResult(-1, result);
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                FileItem item = (FileItem)o;
                int resultCode = LoginFileActivity.DEFAULT_RESULT_CODE;
                item.getClass();
                Intent result = new Intent();
                result.putExtra("log_in_extra", item);
                this.activity.setResult(-1, result);
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                FileItem item = (FileItem)o;
                int resultCode = LoginFileActivity.DEFAULT_RESULT_CODE;
                item.getClass();
                Intent result = new Intent();
                result.putExtra("change_password_extra", item);
                this.activity.setResult(-1, result);
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
