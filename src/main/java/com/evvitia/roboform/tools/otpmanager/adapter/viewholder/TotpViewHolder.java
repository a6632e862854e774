package com.evvitia.roboform.tools.otpmanager.adapter.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem;

import java.lang.ref.WeakReference;


import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import unnamed.TotpItemBinding;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

/**
 * Row for one TOTP login; its progress job is bound to the lifecycle owner found from the row's
 * view.
 */
public final class TotpViewHolder extends BaseViewHolder {

    public final FileImageService fileImageLoader;
    public final PasswordAuditImpl passwordAuditApi;
    public final TotpItemBinding binding;
    public final JSRoboFormEngine engine;

    /**
     * The fragment is held weakly so this holder does not keep it reachable.
     */
    public final WeakReference fragmentRef;
    public ValueAnimator progressAnimator;
    public TotpLoginFiledItem loginItem;
    /**
     * At most one job is referenced here; every refresh replaces it.
     */
    public Job progressJob;

    public static final int DEFAULT_STATE = 0;

    public TotpViewHolder(TotpItemBinding binding, Function2 fragment, JSRoboFormEngine engine) {
        super(binding.getRoot());

        this.binding = binding;
        this.engine = engine;
        Context context = itemView.getContext();
        // getClass() works as a null check; a null context throws NullPointerException here.
        context.getClass();
        AppComponent component = AppComponents2.from(context);

        fileImageLoader = (FileImageService) component.getFileImageServiceProvider().get();
        passwordAuditApi = component.passwordAuditApi();

        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void refresh() {
        refreshProgress();
    }

    public final void refreshProgress() {
        View v = this.view;

        // A detached view is not searched for a lifecycle owner; the work waits for attach. Each
        // detached call adds another listener.
        if (!v.isAttachedToWindow()) {
            v.addOnAttachStateChangeListener(new TotpAttachStateListener(v, this));
            return;
        }

        TotpLoginFiledItem maybeItem = loginItem;

        // Without a bound loginItem no job starts and progressJob is unchanged.
        if (maybeItem != null) {
            Job maybeJob = (Job) progressJob;

            Job newJob;
            if (maybeJob != null) {
                maybeJob.cancel(null);
            }
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(v);

            // With no lifecycle owner progressJob becomes null, so the old job is no longer
            // referenced.
            if (lifecycleOwner != null) {
                CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                newJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TotpViewHolder$setProgress$1$1(maybeItem, this, null));
            }
            else {
                newJob = null;
            }
            progressJob = newJob;
        }
    }
}
