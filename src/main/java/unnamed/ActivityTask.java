package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.Set;

public final class ActivityTask implements Runnable {

    public final int action;
    public final ProtectedFragmentsActivity activity;

    public ActivityTask(ProtectedFragmentsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ProtectedFragmentsActivity activity = this.activity;
        switch (action) {
            case 0:
                Set authIntentActions = ProtectedFragmentsActivity.authIntentActions;

                View contentRoot = activity.getContentRoot();
                if (contentRoot != null)
                    contentRoot.post(new ActivityTask(activity, 1));

                return;
            default:
                Set authIntentActions2 = ProtectedFragmentsActivity.authIntentActions;
                Toast toast = ToastHelper.toast;
                if (toast != null)
                    toast.cancel();

                ToastHelper.toast = null;

                ToastHelper.showMessage(activity.getBaseContext(), Color.RED, activity.getPendingCustomTabUrl());

                return;
        }
    }
}
