package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.dialog.rate.EnjoymentDialog;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import java.util.HashMap;
import java.util.Locale;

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
                                        ContextProviderCompanion providerCompanion = dev.tornelor.common.contextprovider.a.a_2;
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
                        Bundle bundle = TypeBuilder.bundleOf("user_choice", "have_a_problem");
                        String eventName = analyticsSender.context.getString(StringResourceIds2.enjoy_dialog_sequence);
                        analyticsSender.sendEvent(bundle, eventName);
                    }
                    LocalizedActivity activity = enjoymentDialog.getActivityOrNull();
                    if (activity != null) {
                        int requestCode = SettingsActivity.SETTINGS_REQUEST_CODE;
                        Context context = enjoymentDialog.getContext();
                        Intent intent = new Intent(context, SettingsActivity.class);
                        intent.putExtra("SettingsActivity.newTicketIntent", true);
                        intent.putExtra("SettingsActivity.EXTRA_FILL_SUBJECT", true);
                        activity.startActivity(intent);
                    }
                    enjoymentDialog.onStartGuarded();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                str.getClass();
                if (str.equals("EnjoymentDialog")) {
                    enjoymentDialog.rated = true;
                    Context context = enjoymentDialog.getHostContext();
                    if (context != null) {
                        if (AnalyticsSender.instance == null) {
                            synchronized (AnalyticsSender.class) {
                                if (AnalyticsSender.instance == null) {
                                    AppCompanion companion = AppCompanion.INSTANCE;
                                    Context context2 = App.appContext;
                                    if (context2 == null) {
                                        ContextProviderCompanion providerCompanion = dev.tornelor.common.contextprovider.a.a_2;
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
                        Bundle bundle = TypeBuilder.bundleOf("user_choice", "like_it");
                        String eventName = analyticsSender.context.getString(StringResourceIds2.enjoy_dialog_sequence);
                        analyticsSender.sendEvent(bundle, eventName);
                        Context applicationContext = context.getApplicationContext();
                        Context reviewContext = applicationContext == null ? context : applicationContext;
                        Object[] logArgs = new Object[1];
                        ReviewService reviewService = new ReviewService(reviewContext);
                        com.google.android.play.core.review.b reviewManager = new com.google.android.play.core.review.b(reviewService);
                        ReviewService service = reviewManager.a;
                        logArgs[0] = service.packageName;
                        PlayLogger logger = ReviewService.logger;
                        logger.info("requestInAppReview (%s)", logArgs);
                        ReviewServiceConnection connection = service.connection;
                        PlayTask task;
                        if (connection == null) {
                            // Play Store is unavailable: fail the review request with an error task
                            Object[] noArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore",
                                        PlayLogger.format(logger.tag,
                                        "Play Store app is either not installed or not the official version", noArgs));
                            }
                            Locale locale = Locale.getDefault();
                            Integer errorCode = -1;
                            HashMap messages = ReviewErrorCodes.messages;
                            Integer errorKey = -1;
                            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                                    !messages.containsKey(errorKey) ? ""
                                    : HashUtils2.concat((String) messages.get(errorKey), " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#", (String) ReviewErrorCodes.names.get(errorKey), ")"));
                            Status status = new Status(-1, message, null, null);
                            task = TaskUtils.forException(new ReviewException(status));
                        } else {
                            PlayTaskSource source = new PlayTaskSource();
                            ReviewRequestListener listener = new ReviewRequestListener(service, source, source);
                            ReviewRequestRunnable runnable = new ReviewRequestRunnable(connection, source, source, listener);
                            connection.getHandler().post(runnable);
                            task = source.task;
                        }
                        task.addOnCompleteListener(new CompletionRouter(15, reviewManager, context));
                    }
                    enjoymentDialog.onStartGuarded();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
