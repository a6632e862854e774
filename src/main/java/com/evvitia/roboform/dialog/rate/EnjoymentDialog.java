/*
 * Shows the "enjoying the app" prompt with a like-it button and a have-a-problem button, records
 * in shared preferences that it was shown and when, and reports a skip event to the statistics
 * sender when it is dismissed while rated is false. onCreateView builds the content and buttons
 * and starts the preference write on the lifecycle coroutine scope. onViewCreated routes the view
 * model's positive and negative clicks to RateDialogCallback, told apart by 1 and 0. The rated
 * flag is public and is not set in this class, so whatever sets it must do so before onDismiss
 * runs, or a skip event is sent.
 */
package com.evvitia.roboform.dialog.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.preferences.Preferences;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.R;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import unnamed.DirtyFlagBinding;
import unnamed.LayoutIds;
import unnamed.ObserverWrapper3;
import unnamed.ProtectedBaseDialog;
import unnamed.RateDialogCallback;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.BuildersKt;

public final class EnjoymentDialog extends ProtectedBaseDialog {
    /**
     * Read only in onDismiss; it starts false, so a dismissal with no earlier change counts as a
     * skip.
     */
    public boolean rated;

    @Override
    public final String getDialogName() {
        return "EnjoymentDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling getClass() fails fast with a NullPointerException if inflater is null, before
        // any view is built.
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and not attached; setContent then places its root inside the
        // view built by the base dialog.
        DirtyFlagBinding inflate = (DirtyFlagBinding) DataBindingUtil.inflate(inflater, LayoutIds.d_enjoy, null, false);
        setContent(inflate.getRoot());
        // Back does nothing here: the dialog closes only through its buttons or outside taps.
        backHandler = () -> {
        };

        setPositiveButton(R.string.like_it);
        setNegativeButton(R.string.have_a_problem);

        // Remembers that the dialog has been shown and when.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> shown = (scope, continuation) -> {
            Preferences.sharedPreferences.edit()
                    .putBoolean("enjoyment_dialog_shown", true)
                    .putLong("last_enjoyment_dialog_show_time", System.currentTimeMillis())
                    .apply();
            return Unit.INSTANCE;
        };
        // Runs on the lifecycle scope, so the write is dropped if the dialog's lifecycle is
        // destroyed before the coroutine runs. apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, shown);
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        // The base dismissal handling runs first, and the skip event is sent after it.
        super.onDismiss(dialog);
        // The skip event is sent only when rated was never set and getContext() is not null.
        if (!rated && getContext() != null) {
            // Lazily creates the shared statistics sender.
            if (AnalyticsSender.instance == null) {
                // Double-checked creation: the second null test inside the lock stops two threads
                // that both saw null from each building a sender.
                synchronized (AnalyticsSender.class) {
                    if (AnalyticsSender.instance == null) {
                        AppCompanion companion = AppCompanion.INSTANCE;
                        Context context = App.appContext;
                        // App.appContext may be null here, for example before the application has
                        // been set up, so the context provider is used instead.
                        if (context == null) {
                            dev.tornelor.common.contextprovider.a provider = dev.tornelor.common.contextprovider.a.INSTANCE;
                            context = dev.tornelor.common.contextprovider.a.b();
                        }
                        AnalyticsSender.instance = new AnalyticsSender(context);
                    }
                }
            }
            AnalyticsSender sender = AnalyticsSender.instance;
            Bundle bundle = BundleKt.bundleOf(new Pair<>("user_choice", "skip_rate"));
            // The event name comes from a string resource, read through the sender's own context
            // rather than this dialog's, which may already be detached.
            String sequence = sender.context.getString(R.string.enjoy_dialog_sequence);
            sender.sendEvent(bundle, sequence);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and registered again on the next onViewCreated.
        getActivityViewModel().getNegativeClick().observe(getViewLifecycleOwner(),
                new ObserverWrapper3(12, new RateDialogCallback(this, 0)));
        getActivityViewModel().getPositiveClick().observe(getViewLifecycleOwner(),
                new ObserverWrapper3(12, new RateDialogCallback(this, 1)));
    }
}
