/*
 * Rate-the-app dialog with rate, optional later, and never choices. Each choice is first sent to
 * RFFabricTracker when an activity is attached. Rate and never mark the dialog as rated in
 * Preferences, and later does not. The later button appears only when the arguments carry a true
 * counter flag.
 */
package com.evvitia.roboform.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.util.statistics.RFFabricTracker;

public class FeedbackDialog extends RoboFormDialog {
    public static FeedbackDialog newInstance(Bundle args) {
        FeedbackDialog instance = new FeedbackDialog();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);

        setTitleResource(R.string.feedback_dlg_title);
        setMessageResource(R.string.feedback_dlg_message);
        // Rate records the choice, opens the store through rateApp(), and then calls Gb(). The
        // rated flag is set inside rateApp().
        setPositiveButton(getString(R.string.feedback_pos_btn), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FeedbackDialog.this.getActivity() != null)
                   RFFabricTracker.Companion.getInstance().trackRateDialogChoice(FeedbackDialog.this.getActivity(), R.string.action_choose_rate);
                rateApp();
                Gb();
            }
        });
        // containsKey guards the getBoolean, so missing arguments without that key leave out the
        // neutral button and show only rate and never.
        if (Ea().containsKey("com.evvitia.roboform.feedback_dialog.called_by_counter")
                && Ea().getBoolean("com.evvitia.roboform.feedback_dialog.called_by_counter")) {
            setNeutralButton(getString(R.string.feedback_later_btn), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FeedbackDialog.this.getActivity() != null)
                        RFFabricTracker.Companion.getInstance().trackRateDialogChoice(FeedbackDialog.this.getActivity(), R.string.action_choose_later);
                    Gb();
                }
            }, false);
        }
        setNegativeButton(getString(R.string.feedback_neg_btn), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the tracking and the rated flag need an activity. Without one, Gb() still
                // runs but the choice is not stored.
                if (FeedbackDialog.this.getActivity() != null) {
                    RFFabricTracker.Companion.getInstance().trackRateDialogChoice(FeedbackDialog.this.getActivity(), R.string.action_choose_never);
                    Preferences.setRateDialogRated(FeedbackDialog.this.getActivity(), true);
                }
                Gb();
            }
        });

        setCancelable(false);

        return content;
    }

    private void rateApp() {
        // The store app is tried first through its URI scheme.
        Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles that scheme, the same package id is opened as a web page on the
            // store site.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + App.getInstance().getPackageName())));
        }

        // The rated flag is set after either store attempt, and the ActivityNotFoundException
        // catch means the fallback is the only path that can still throw.
        Preferences.setRateDialogRated(getActivity(), true);
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.feedback_dialog";
    }
}
