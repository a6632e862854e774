package unnamed;

import kotlin.text.StringsKt;

import android.net.Uri;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.MediaNotificationHelper;

public final class ActionClickableSpan extends ClickableSpan {
    public final int kind;
    public final Object target;
    public final String text;

    public ActionClickableSpan(int kind, Object target, String text) {
        super();
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        // Kind 0 opens text as a URL (the tag-editing kinds are in TagTokenSpan).
        int kind = this.kind;
        String text = this.text;
        Object tag = this.target;
        switch (kind) {
            case 0: {
                ProtectedFragmentsActivity host = (ProtectedFragmentsActivity) ((CreateAccountPasswordFragment) tag).getActivity();
                // With no host from getActivity(), the click does nothing.
                if (host != null) {
                    MediaNotificationHelper.openUrlInBrowser(host, Uri.parse(text));
                }
                return;
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // super is not called, so no link color or underline is applied.
        int kind = this.kind;
        switch (kind) {
            case 0:
                break;
            default:
                tp.setAlpha(0);
                return;
        }
    }
}
