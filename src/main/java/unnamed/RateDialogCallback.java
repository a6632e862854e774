package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import android.app.Activity;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.dialog.rate.EnjoymentDialog;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import kotlin.Pair;

public final class RateDialogCallback implements Callback4 {
    public final int variant;
    public final EnjoymentDialog dialog;

    public RateDialogCallback(EnjoymentDialog enjoymentDialog, int i) {
        this.variant = i;
        this.dialog = enjoymentDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        EnjoymentDialog enjoymentDialog = this.dialog;
        String str = (String) obj;
        switch (variant) {
            case 0: {
                str.getClass();
                if (str.equals("EnjoymentDialog")) {
                    enjoymentDialog.rated = true;
                    if (enjoymentDialog.getContext() != null) {
                        if (AnalyticsSender.instance == null) {
                            synchronized (AnalyticsSender.class) {
                                if (AnalyticsSender.instance == null) {
                                    AppCompanion companion = AppCompanion.INSTANCE;
                                    Context context2 = App.appContext;
                                    if (context2 == null) {
                                        context2 = dev.tornelor.common.contextprovider.a.b();
                                    }
                                    AnalyticsSender.instance = new AnalyticsSender(context2);
                                }
                            }
                        }
                        AnalyticsSender analyticsSender = AnalyticsSender.instance;
                        if (analyticsSender == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                            throw null;
                        }
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("user_choice", "have_a_problem"));
                        String eventName = analyticsSender.context.getString(StringResourceIds2.enjoy_dialog_sequence);
                        analyticsSender.sendEvent(bundle, eventName);
                    }
                    FragmentActivity activity = enjoymentDialog.getActivity();
                    if (activity != null) {
                        Context context = enjoymentDialog.getContext();
                        Intent intent = new Intent(context, SettingsActivity.class);
                        intent.putExtra("SettingsActivity.newTicketIntent", true);
                        intent.putExtra("SettingsActivity.EXTRA_FILL_SUBJECT", true);
                        activity.startActivity(intent);
                    }
                    enjoymentDialog.dismissAllowingStateLoss();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                str.getClass();
                if (str.equals("EnjoymentDialog")) {
                    enjoymentDialog.rated = true;
                    Context context = enjoymentDialog.getContext();
                    if (context != null) {
                        if (AnalyticsSender.instance == null) {
                            synchronized (AnalyticsSender.class) {
                                if (AnalyticsSender.instance == null) {
                                    AppCompanion companion = AppCompanion.INSTANCE;
                                    Context context2 = App.appContext;
                                    if (context2 == null) {
                                        context2 = dev.tornelor.common.contextprovider.a.b();
                                    }
                                    AnalyticsSender.instance = new AnalyticsSender(context2);
                                }
                            }
                        }
                        AnalyticsSender analyticsSender = AnalyticsSender.instance;
                        if (analyticsSender == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                            throw null;
                        }
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("user_choice", "like_it"));
                        String eventName = analyticsSender.context.getString(StringResourceIds2.enjoy_dialog_sequence);
                        analyticsSender.sendEvent(bundle, eventName);
                        // Play's in-app review: the request is made with the application context, and a
                        // granted request opens the review flow over the dialog's activity.
                        Context applicationContext = context.getApplicationContext();
                        Context reviewContext = applicationContext == null ? context : applicationContext;
                        ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                        task.addOnCompleteListener(request -> {
                            if (request.isSuccessful() && context instanceof Activity) {
                                reviewManager.launchReviewFlow((Activity) context, request.getResult());
                            } else if (!request.isSuccessful()) {
                                Log.e("PlayCore", "requestInAppReview failed", request.getException());
                            }
                        });
                    }
                    enjoymentDialog.dismissAllowingStateLoss();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
