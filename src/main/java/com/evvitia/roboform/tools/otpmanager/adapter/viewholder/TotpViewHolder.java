/*
 * Binds one TOTP row and keeps at most one code job per row. refreshProgress cancels the job in
 * progressJob and launches showCode on the IO dispatcher in the view tree's lifecycle scope, or,
 * when the row is not yet attached, hands the same work to a TotpAttachStateListener. showCode
 * posts its result back to the view and writes it only if the row is still bound to the same item,
 * so a rebound row does not show the previous item's code.
 */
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class TotpViewHolder extends BaseViewHolder {

    public final FileImageService fileImageLoader;
    public final PasswordAuditImpl passwordAuditApi;
    public final TotpItemBinding binding;
    public final JSRoboFormEngine engine;

    /**
     * The fragment callback is held weakly, so this holder does not by itself keep it reachable.
     */
    public final WeakReference fragmentRef;
    public ValueAnimator progressAnimator;
    public TotpLoginFiledItem loginItem;
    /**
     * Shared with TotpAttachStateListener, which also cancels and replaces it.
     */
    public Job progressJob;

    public static final int DEFAULT_STATE = 0;

    public TotpViewHolder(TotpItemBinding binding, Function1 fragment, JSRoboFormEngine engine) {
        super(binding.getRoot());

        this.binding = binding;
        this.engine = engine;
        Context context = itemView.getContext();
        // Dereferences the context, so a null one fails here with a NullPointerException.
        context.getClass();
        // Services come from the component reached through the view's context, once per holder.
        AppComponent component = AppComponents2.from(context);

        fileImageLoader = (FileImageService) component.getFileImageServiceProvider().get();
        passwordAuditApi = component.passwordAuditApi();

        this.fragmentRef = new WeakReference(fragment);
    }

    public final void refresh() {
        refreshProgress();
    }

    public final void refreshProgress() {
        View v = this.itemView;

        // A detached row has no lifecycle owner to use yet, so the work is deferred to a listener
        // that removes itself when it fires.
        if (!v.isAttachedToWindow()) {
            v.addOnAttachStateChangeListener(new TotpAttachStateListener(v, this));
            return;
        }

        // No bound item means nothing is cancelled or started.
        TotpLoginFiledItem maybeItem = loginItem;

        if (maybeItem != null) {
            Job maybeJob = (Job) progressJob;

            Job newJob;
            if (maybeJob != null) {
                maybeJob.cancel(null);
            }
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(v);

            if (lifecycleOwner != null) {
                CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The job is tied to the view tree's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                newJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        showCode(maybeItem));
            }
            else {
                // No lifecycle owner: the old job stays cancelled and none replaces it.
                newJob = null;
            }
            progressJob = newJob;
        }
    }

    /**
     * The progress job's body: the item's current code, worked out off the main thread and shown
     * in the row's second line. An item without a secret, or a secret that gives no code, keeps
     * what the row shows.
     */
    public final Function2 showCode(TotpLoginFiledItem item) {
        return (scope, continuation) -> {
            String secret = item.getTotpSecret();
            TotpManager manager = TotpManager.instance;
            // TotpManager.instance may be null; in that case, as for a missing secret, the
            // coroutine ends at once and the row is left unchanged.
            if (secret == null || secret.isEmpty() || manager == null) {
                return kotlin.Unit.INSTANCE;
            }
            TotpParameters parameters = manager.getParametersOrDefault(secret, "");
            // Parameters may still come back null, and then no code is generated.
            String code = parameters != null ? manager.generateCode(parameters) : null;
            if (code != null) {
                // post moves the write onto the UI thread, and the identity check skips it if the
                // holder was rebound while the job ran; the code is written into the userName
                // view.
                itemView.post(() -> {
                    if (loginItem == item) {
                        binding.userName.setText(code);
                    }
                });
            }
            return kotlin.Unit.INSTANCE;
        };
    }
}
