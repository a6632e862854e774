package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.util.ContextExtensionsKt;

public final class TtsSettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                FragmentActivity hostActivity = this.activity;
                // Fall back to the general settings screen when the default apps screen cannot be opened
                if (!ContextExtensionsKt.startActivitySafely(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"), hostActivity)) {
                    ContextExtensionsKt.startActivitySafely(new Intent("android.settings.SETTINGS"), hostActivity);
                    return;
                }
                return;
            default:
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.TTS_SETTINGS");
                    intent.setFlags(268435456);
                    FragmentActivity target = this.activity;
                    target.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppHelper.logErrorDetail("TtsSettingsHelper", e);
                    ToastHelper.showShortToast(this.activity, this.activity.getString(R.string.error_app_not_found));
                    return;
                }
        }
    }

    public TtsSettingsClickListener(FragmentActivity hostActivity, int i) {
        this.mode = i;
        this.activity = hostActivity;
    }
}
