package unnamed;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.evvitia.roboform.util.ChromeAutofillUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFilter2 implements Callback4 {
    public final int kind;
    public final Context context;

    public NotificationFilter2(final Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object input) {
        if (kind == 0) {
            String autofillResources = (String) input;
            return ChromeAutofillUtils.INSTANCE.getChromeAutofillState(context, autofillResources);
        }
        else {
            final var notification = (StatusBarNotification) input;
            boolean isThisAppNotification = Intrinsics.areEqual(notification.getPackageName(), context.getPackageName());

            boolean isMediaNotification = false;
            if (isThisAppNotification && notification.getId() == 96745) {
                String tag = notification.getTag();
                if (tag != null && tag.startsWith("rf-media:")) {
                    isMediaNotification = true;
                }
            }

            return isMediaNotification;
        }
    }
}
