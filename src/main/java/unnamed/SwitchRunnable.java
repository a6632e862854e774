/*
 * Packs many unrelated deferred actions into one Runnable: taskId chooses a branch in run, and
 * owner and argument are cast to whatever types that branch needs, so a mismatched pairing fails
 * with ClassCastException only when the task runs. Branches cover future completion, menu popups,
 * item change animations, a task-dispatch loop, PDF page errors, serial executors, lifecycle
 * observers, wearable channel and message events, billing callbacks, reference-queue draining,
 * task continuations, binder calls and measurement service work. Only branch 5 reassigns argument,
 * so the same instance can be redispatched with the next queued task.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbq;
import com.google.android.gms.wearable.internal.zzhk;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.wear.DataLayerListenerService;
import com.evvitia.roboform.web.dialog.PdfViewerDialog;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SwitchRunnable implements Runnable {
    /**
     * Fixed at construction; values 0 to 24 pick a numbered case in run, and any other value falls
     * to the message-received default.
     */
    public final int taskId;
    /**
     * Left mutable because branch 5 overwrites it with each newly fetched task before running or
     * redispatching itself.
     */
    public Object argument;
    public final Object owner;

    /**
     * Runs for task 22 once a measurement service binding arrives; the connection object's monitor
     * guards the connecting flag and the installed service.
     */
    private final void onServiceConnected() {
        MeasurementServiceConnection serviceConnection = (MeasurementServiceConnection) owner;
        synchronized (serviceConnection) {
            serviceConnection.connecting = false;
            ServiceConnectionOwner connection = serviceConnection.serviceOwner;
            // An owner that is already connected keeps its existing service. Otherwise the
            // worker-thread check runs, the service is stored, and then onConnected and
            // flushPending run in that order.
            if (!connection.isConnected()) {
                AppLogger logger = ((AppEventReceiverOwner) connection.host).logger;
                AppEventReceiverOwner.checkInitialized(logger);
                logger.verbose.log("Connected to remote service");
                MeasurementService service = (MeasurementService) this.argument;
                connection.checkOnWorkerThread();
                connection.service = service;
                connection.onConnected();
                connection.flushPending();
            }
        }
        // Outside the lock, the owner's executor is shut down and cleared whether or not this call
        // installed the service; a null executor is skipped.
        ServiceConnectionOwner connection = ((MeasurementServiceConnection) owner).serviceOwner;
        ExecutorService executor = connection.executor;
        if (executor != null) {
            executor.shutdownNow();
            connection.executor = null;
        }
    }

    @Override
    public final void run() {
        int task = taskId;
        // flag stays true and is read only by branches 19 and 24 as the passing value of their
        // checks; count tallies the tasks branch 5 has fetched, and message stays null for branch
        // 6.
        boolean flag = true;
        int count = 0;
        String message = null;
        // Each task id selects a different deferred action.
        switch (task) {
            case 0: {
                // Task 0 reports the outcome of registering a trigger URI. A future that exposes
                // its failure directly is handled without waiting on it.
                MultiRoleHandler handler = (MultiRoleHandler) owner;
                Future future = (ChainableFuture) this.argument;
                if (future instanceof FailureAccessFuture) {
                    Throwable error = ((FailureAccessFuture) future).tryGetFailure();
                    if (error != null) {
                        handler.handleRegisterError(error);
                        return;
                    }
                }
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // A future that is not yet done counts as an error here. The
                    // IllegalStateException is caught below and reported to the handler like any
                    // other failure.
                    if (!future.isDone()) {
                        throw new IllegalStateException(BitmapUtils.lenientFormat("Future was expected to be done: %s", future));
                    }
                    DoneFutures.getUninterruptibly(future);
                } catch (ExecutionException failure) {
                    handler.handleRegisterError(failure.getCause());
                    return;
                } catch (Throwable error) {
                    handler.handleRegisterError(error);
                    return;
                }
                // This point is reached only on success: l runs, URI sources are persisted, o0 and
                // p0 on the target are set to false and 1, and the success is logged before K
                // runs.
                com.google.android.gms.measurement.internal.b b2 = (com.google.android.gms.measurement.internal.b) handler.target;
                b2.l();
                handler.persistUriSources();
                b2.o0 = false;
                b2.p0 = 1;
                AppLogger logger = ((AppEventReceiverOwner) b2.b_2).logger;
                AppEventReceiverOwner.checkInitialized(logger);
                logger.verbose.logValue(((zzoh) handler.state).b, "Successfully registered trigger URI");
                b2.K();
                return;
            }
            case 1: {
                // Task 1 opens a posted overflow popup. The menu callback is told first, and the
                // popup is handled only while the menu view is attached to a window.
                OverflowPopup popup = (OverflowPopup) this.argument;
                OverflowMenuPresenter holder = (OverflowMenuPresenter) owner;
                MenuModel menu = holder.menu;
                if (menu != null) {
                    MenuActionListener listener = menu.callback;
                    if (listener != null) {
                        listener.onActionModeCreated(menu);
                    }
                }
                View view = (View) holder.menuView;
                if (view != null && view.getWindowToken() != null) {
                    // A popup without an anchor view is neither shown nor recorded; one that is
                    // already showing is simply recorded as the current popup.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            holder.overflowPopup = popup;
                        }
                    } else {
                        holder.overflowPopup = popup;
                    }
                }
                // Cleared on every path, including a detached view, so a new open request can be
                // posted.
                holder.postedOpenRunnable = null;
                return;
            }
            case 2:
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // Task 2 copies the outcome of the argument future into the owner's completer:
                    // a value goes to b, an execution failure passes its cause to d, and a
                    // cancellation cancels the owner without interrupting it. A null completer
                    // drops the outcome, and runningTask is cleared in the finally block on every
                    // path.
                    CompleterFuture b2 = (ChainedFuture) owner;
                    Object result = FutureResults.getUninterruptibly((ChainableFuture) this.argument);
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = b2.completer;
                    if (completer != null) {
                        completer.b(result);
                    }
                } catch (CancellationException e) {
                    ((ChainedFuture) owner).cancel(false);
                } catch (ExecutionException e) {
                    CompleterFuture b2 = (ChainedFuture) owner;
                    Throwable cause = e.getCause();
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = b2.completer;
                    if (completer != null) {
                        completer.d(cause);
                    }
                } finally {
                    ((ChainedFuture) owner).runningTask = null;
                }
                return;
            case 3: {
                // Task 3 starts one batch of change animations, and the old and new views of each
                // change share changeDuration.
                TranslateFadeItemAnimator animator = (TranslateFadeItemAnimator) owner;
                ArrayList items = (ArrayList) this.argument;
                for (ItemChangeInfo aq : (ArrayList<ItemChangeInfo>) items) {
                    ArrayList r = animator.changeAnimations;
                    long f = animator.changeDuration;
                    ItemViewHolder a1 = aq.oldHolder;
                    View view;
                    if (a1 == null) {
                        view = null;
                    } else {
                        view = a1.itemView;
                    }
                    ItemViewHolder b2 = aq.newHolder;
                    View itemView;
                    if (b2 != null) {
                        itemView = b2.itemView;
                    } else {
                        itemView = null;
                    }
                    // The old view slides by the change delta and fades out; for example, fromX 10
                    // and toX 40 move it 30 pixels right. Its holder is added to changeAnimations
                    // before the animation starts.
                    if (view != null) {
                        ViewPropertyAnimator propertyAnimator = view.animate().setDuration(f);
                        r.add(aq.oldHolder);
                        propertyAnimator.translationX(aq.toX - aq.fromX);
                        propertyAnimator.translationY(aq.toY - aq.fromY);
                        propertyAnimator.alpha(0.0F).setListener(new ChangeAnimationListener(animator, aq, propertyAnimator, view, 0)).start();
                    }
                    // The new view returns to zero translation at full opacity, and its holder is
                    // likewise tracked in changeAnimations first.
                    if (itemView != null) {
                        ViewPropertyAnimator propertyAnimator = itemView.animate();
                        r.add(aq.newHolder);
                        propertyAnimator.translationX(0.0F).translationY(0.0F).setDuration(f).alpha(1.0F)
                                .setListener(new ChangeAnimationListener(animator, aq, propertyAnimator, itemView, 1)).start();
                    }
                }
                // After every animation in the batch has started, the list is emptied and removed
                // from changesList.
                items.clear();
                animator.changesList.remove(items);
                return;
            }
            // Task 4 defers a single invoke call on the owner.
            case 4:
                ((DeferredAction) owner).invoke();
                return;
            case 5:
                // Task 5 is a worker loop for the owner dispatcher. A failing task is passed to
                // the coroutine exception handler, so the loop keeps draining the queue.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable error) {
                            CoroutineExceptionUtils.handleCoroutineException(EmptyCoroutineContext.b, error);
                        }
                        Runnable runnable = ((LimitedTaskDispatcher) owner).nextTask();
                        // An empty queue ends the loop with a normal return.
                        if (runnable == null) {
                            return;
                        }
                        this.argument = runnable;
                        // Yield to the underlying dispatcher after a batch of tasks.
                        if (++count >= 16) {
                            // count is never reset, so from the 16th fetched task onward every
                            // iteration asks whether the delegate needs a dispatch. When it does,
                            // this same runnable, now holding the next task in argument, is
                            // resubmitted and the thread is released.
                            LimitedTaskDispatcher dispatcher = (LimitedTaskDispatcher) owner;
                            if (DispatchSupport.isDispatchNeeded(dispatcher.delegate, dispatcher)) {
                                LimitedTaskDispatcher dispatcher1 = (LimitedTaskDispatcher) owner;
                                DispatchSupport.safeDispatch(dispatcher1.delegate, dispatcher1, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable error) {
                    // Any throwable escaping the loop, for example from nextTask or from the
                    // dispatch itself, decrements runningWorkers under workerLock before being
                    // rethrown.
                    LimitedTaskDispatcher dispatcher = (LimitedTaskDispatcher) owner;
                    synchronized (dispatcher.workerLock) {
                        LimitedTaskDispatcher.runningWorkersUpdater.decrementAndGet(dispatcher);
                    }
                    throw error;
                }
            case 6: {
                // Task 6 reports a PDF page rendering error, either to the dialog behind the
                // registered page-error adapter or, with no adapter, to the platform log.
                PDFView pdfView = ((PdfRenderTask) owner).pdfView;
                PageRenderingException error = (PageRenderingException) this.argument;
                PdfCallbacks lazy = pdfView.m0;
                Throwable cause = error.getCause();
                CallbackAdapter adapter = (CallbackAdapter) lazy.onPageErrorListener;
                if (adapter != null) {
                    androidx.fragment.app.Fragment dialog = (PdfViewerDialog) adapter.target;
                    // The log line uses the cause's message, or null when there is no cause; the
                    // user-facing error text is shown only while the dialog is attached to an
                    // activity.
                    RfLogger.logError("com.example.app.pdf_view_dialog",
                            "onPageError " + (cause != null ? cause.getMessage() : message), cause);
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) dialog.getActivity();
                    if (activity != null) {
                        String text = dialog.getString(StringIds.error_loading_data);
                        text.getClass();
                        activity.showErrorMessage(text);
                    }
                } else {
                    Log.e("PDFView", "Cannot open page " + error.b, error.getCause());
                }
                return;
            }
            case 7:
                // Task 7 runs the owner task, then, in the finally block and under the executor's
                // lock, schedules the executor's next task, so the queue advances even when the
                // task throws.
                try {
                    ((Runnable) owner).run();
                } finally {
                    synchronized (((OrderedExecutor) this.argument).lock) {
                        ((OrderedExecutor) this.argument).scheduleNext();
                    }
                }
                return;
            case 8: {
                // Task 8 resumes a suspended continuation from a completed future: cancellation
                // cancels the continuation, a value resumes it, and an execution failure resumes
                // it with Result.Failure of the cause.
                ResultFuture future = (ResultFuture) this.argument;
                boolean cancelled = future.isCancelled();
                ResumableContinuation continuation = (ResumableContinuation) owner;
                if (cancelled) {
                    continuation.cancel(null);
                } else {
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        continuation.resumeWith(DoneFutures.getUninterruptibly(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // getClass throws NullPointerException if the execution failure carries no
                        // cause.
                        cause.getClass();
                        continuation.resumeWith(new Result.Failure(cause));
                    }
                }
                return;
            }
            // Task 9 registers the owner as an observer of the lifecycle held in argument.
            case 9:
                ((ObservableLifecycle) this.argument).addObserver((LifecycleListener) owner);
                return;
            case 10: {
                // Task 10 passes the event stored in the owner holder to the connection's
                // listener, if there is one; a RuntimeException from the listener propagates
                // unchanged.
                ConnectionHolder holder = (ConnectionHolder) this.argument;
                ValueHolder state = (ValueHolder) owner;
                ChannelEventCallback listener = (ChannelEventCallbackImpl) holder.listener;
                if (listener != null) {
                    try {
                        listener.onChannelEvent((zzao) state.value);
                    } catch (RuntimeException e) {
                        throw e;
                    }
                }
                return;
            }
            case 11: {
                // Task 11 looks up the listener service for a channel event. If none resolves,
                // nothing happens; otherwise the channel's E0 is called with the service and then
                // with its wearClientHolder.
                DataLayerListenerService service = ((EventListener4) owner).resolveService("onChannelEvent");
                if (service != null) {
                    zzbq channel = (zzbq) this.argument;
                    channel.E0(service);
                    channel.E0(service.wearClientHolder);
                }
                return;
            }
            case 12: {
                // Task 12 delivers a billing response with a null purchase list to the broadcast
                // manager's listener, which is cast to PurchaseLicenseManager; with no listener,
                // only a log line is written.
                ThreadPoolConfig config = (ThreadPoolConfig) this.argument;
                BillingResponse result = (BillingResponse) owner;
                PurchasesListener vh = (PurchasesListener) config.broadcastManager.listener;
                ZoomController manager = config.broadcastManager;
                if (vh != null) {
                    ((com.evvitia.roboform.license.purchase.PurchaseLicenseManager) (PurchasesListener) manager.listener).onPurchasesUpdated(result, null);
                } else {
                    com.google.android.gms.internal.play_billing.a.i("BillingClient",
                            "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 13: {
                // Task 13 drains the reference queue while the owner set is non-empty. remove
                // blocks until a reference is enqueued; a reference no longer in its registry is
                // skipped, and any other is cleared and its payload null-checked.
                ReferenceQueue queue = (ReferenceQueue) this.argument;
                while (!((Set) owner).isEmpty()) {
                    // An interrupt is swallowed and the loop rechecks the set, so only an empty
                    // set ends this branch.
                    try {
                        TrackedReference reference = (TrackedReference) queue.remove();
                        if (!reference.registry.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.payload.getClass();
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
            case 14: {
                // Task 14 handles a timed-out async billing call: the failure is logged with code
                // 9, serviceTimeout and EXECUTE_ASYNC_TIMEOUT, then the callback receives the same
                // timeout response along with zzbw.s().
                ThreadPoolConfig config = (ThreadPoolConfig) this.argument;
                PurchaseResultCallback dn = (PurchaseResultCallback) owner;
                zzjd zzjd1 = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse k = BillingResponses.serviceTimeout;
                config.logFailure(9, k, zzjd1);
                dn.onResult(k, zzbw.s());
                return;
            }
            case 15: {
                // Task 15 applies the owner's continuation to the completed task in argument, then
                // chains onto the task it returns.
                ExecutorCallbacks executor = (ExecutorCallbacks) owner;
                PendingTask next;
                try {
                    next = (PendingTask) executor.callback.then((PendingTask) this.argument);
                } catch (RuntimeExecutionException error) {
                    // A RuntimeExecutionException whose cause is an Exception sets that cause on
                    // the result; any other cause leaves the wrapper itself as the exception.
                    if (error.getCause() instanceof Exception) {
                        Exception cause = (Exception) error.getCause();
                        executor.result.setException(cause);
                        return;
                    }
                    executor.result.setException(error);
                    return;
                } catch (Exception error) {
                    executor.result.setException(error);
                    return;
                }
                // A null continuation result fails through onFailure with a NullPointerException.
                // Otherwise the owner listens for success, failure and cancellation of the next
                // task on the default executor.
                if (next == null) {
                    executor.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    DispatchExecutor dispatch = TaskExecutorHolder.defaultExecutor;
                    next.addSuccessListener(dispatch, executor);
                    next.addFailureListener(dispatch, executor);
                    next.addCanceledListener(dispatch, executor);
                }
                return;
            }
            case 16: {
                // Task 16 queries the install referrer service over the binder on the worker
                // thread, sending a Bundle with package_name as transaction code 1.
                InstallReferrerRequest holder = (InstallReferrerRequest) owner;
                AppEventReceiverOwner owner1 = (AppEventReceiverOwner) ((ValueHolder) holder.clientHolder).value;
                TaskScheduler scheduler = owner1.scheduler;
                AppEventReceiverOwner.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) holder.packageName);
                BinderInterface binder = (BinderInterface) this.argument;
                try {
                    BinderProxy2 se = (RemoteBinderStub) binder;
                    Parcel parcel = se.obtainParcel();
                    ParcelHelper.writeParcelable(parcel, bundle);
                    Parcel parcel1 = se.transact(parcel, 1);
                    Bundle bundle1 = (Bundle) ParcelHelper.readParcelable(parcel1, Bundle.CREATOR);
                    parcel1.recycle();
                    // A null reply and any exception are only logged; neither stops the branch.
                    if (bundle1 == null) {
                        AppLogger logger = owner1.logger;
                        AppEventReceiverOwner.checkInitialized(logger);
                        logger.errors.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppLogger logger = owner1.logger;
                    AppEventReceiverOwner.checkInitialized(logger);
                    logger.errors.logValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                // After a second worker-thread check, the branch ends by throwing
                // IllegalStateException whatever the reply was.
                TaskScheduler scheduler1 = owner1.scheduler;
                AppEventReceiverOwner.checkInitialized(scheduler1);
                scheduler1.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 17: {
                // Task 17 works under the connection's lock. A null binder disconnects with 'Null
                // service connection'; otherwise the binder is wrapped as the messenger, state
                // becomes 2, and a ConnectedTask is queued on the owner's executor.
                MessengerConnection connection = (MessengerConnection) this.argument;
                IBinder binder = (IBinder) owner;
                synchronized (connection) {
                    if (binder == null) {
                        connection.handleDisconnect("Null service connection");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            connection.messenger = new BoundaryFinder(binder);
                        } catch (RemoteException e) {
                            connection.handleDisconnect(e.getMessage());
                            return;
                        }
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.owner.executor).execute(new ConnectedTask(connection, 0));
                    }
                }
                return;
            }
            case 18: {
                // Task 18 sets a conditional user property from a Bundle. name and origin must be
                // non-empty and value must be non-null, or the precondition checks fail.
                com.google.android.gms.measurement.internal.b b2 = (com.google.android.gms.measurement.internal.b) owner;
                b2.l();
                b2.m();
                Bundle params = (Bundle) this.argument;
                String string = params.getString("name");
                String string1 = params.getString("origin");
                Preconditions3.checkNotEmpty(string);
                Preconditions3.checkNotEmpty(string1);
                Preconditions3.checkNotNull(params.get("value"));
                AppEventReceiverOwner b_2 = (AppEventReceiverOwner) b2.b_2;
                // When measurement is disabled, only a debug line is logged and nothing is set.
                if (!b_2.isEnabled()) {
                    AppLogger logger = b_2.logger;
                    AppEventReceiverOwner.checkInitialized(logger);
                    logger.debug.log("Conditional property not set since app measurement is disabled");
                } else {
                    zzpl zzpl1 = new zzpl(params.getLong("triggered_timestamp"), string, string1, params.get("value"));
                    zzbg zzbg;
                    zzbg zzbg1;
                    zzbg zzbg2;
                    try {
                        // The triggered, timed-out and expired events are built from their name
                        // and params keys, with origin passed to each. An IllegalArgumentException
                        // from any of these builds abandons the property without logging.
                        MeasurementUtils o0 = b_2.utils;
                        AppEventReceiverOwner.checkRegistered(o0);
                        params.getString("app_id");
                        zzbg = o0.buildEvent(params.getString("triggered_event_name"), params.getBundle("triggered_event_params"),
                                string1, 0L, true);
                        AppEventReceiverOwner.checkRegistered(o0);
                        params.getString("app_id");
                        zzbg1 = o0.buildEvent(params.getString("timed_out_event_name"), params.getBundle("timed_out_event_params"),
                                string1, 0L, true);
                        params.getString("app_id");
                        zzbg2 = o0.buildEvent(params.getString("expired_event_name"), params.getBundle("expired_event_params"),
                                string1, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // The constructor receives the timed-out event before trigger_timeout and the
                    // triggered event after it, followed by time_to_live and the expired event.
                    zzah zzah1 = new zzah(params.getString("app_id"), string1, zzpl1, params.getLong("creation_timestamp"),
                            false, params.getString("trigger_event_name"), zzbg1, params.getLong("trigger_timeout"), zzbg,
                            params.getLong("time_to_live"), zzbg2);
                    b_2.serviceClient().setConditionalProperty(zzah1);
                }
                return;
            }
            case 19: {
                // Task 19 installs an event interceptor. Replacing a different interceptor fails
                // checkState with 'EventInterceptor already set.'; setting the same one again, or
                // any one when none is set, passes the check.
                com.google.android.gms.measurement.internal.b s0 = ((AppMeasurementDynamiteService) owner).k.s0;
                AppEventReceiverOwner.checkActive(s0);
                MultiRoleAdapter interceptor = (MultiRoleAdapter) this.argument;
                s0.l();
                s0.m();
                MultiRoleAdapter m = s0.Y;
                if (interceptor != m) {
                    Preconditions3.checkState("EventInterceptor already set.", m != null ? false : flag);
                }
                s0.Y = interceptor;
                return;
            }
            case 20: {
                // Task 20 runs only on API 30 and above. It queues each trigger from the owner
                // list unless the stored timestamp array already has an entry at its X that is at
                // least its s, then calls K.
                com.google.android.gms.measurement.internal.b b2 = (com.google.android.gms.measurement.internal.b) this.argument;
                b2.l();
                if (Build.VERSION.SDK_INT >= 30) {
                    List items = (List) owner;
                    MeasurementPreferences ii = ((AppEventReceiverOwner) b2.b_2).preferences;
                    AppEventReceiverOwner.checkRegistered(ii);
                    SparseArray array = ii.getTriggerTimestamps();
                    for (zzoh zzoh1 : (List<zzoh>) items) {
                        int index = zzoh1.X;
                        if (array.contains(index) && (Long) array.get(index) >= zzoh1.s) {
                            continue;
                        }
                        b2.J().add(zzoh1);
                    }
                    b2.K();
                }
                return;
            }
            // Task 21 forwards a service disconnect to the measurement connection's owner, and
            // task 22 runs the connect handling above.
            case 21:
                ((MeasurementServiceConnection) owner).serviceOwner.onServiceDisconnected((ComponentName) this.argument);
                return;
            case 22:
                onServiceConnected();
                return;
            case 23: {
                // Task 23 logs that the last upload request was processed, then hands the job
                // parameters to the service's runJob.
                JobServiceTask s1 = (JobServiceTask) this.argument;
                JobParameters parameters = (JobParameters) owner;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallbackHandler) (Service) s1.service).runJob(parameters);
                return;
            }
            case 24: {
                // Task 24 runs the owner task for a serial builder. checkCondition is passed true
                // only when no thread was already recorded. The current thread is recorded, then
                // cleared before scheduleNext on both success and failure.
                WorkBuilder builder = (WorkBuilder) this.argument;
                AtomicReference holder = (AtomicReference) builder.extra;
                Preconditions3.checkCondition((Thread) holder.getAndSet(Thread.currentThread()) != null ? false : flag);
                Runnable runnable = (Runnable) owner;
                try {
                    runnable.run();
                } catch (Throwable error) {
                    // If the cleanup itself throws, that failure is attached as suppressed and the
                    // task's own throwable is rethrown.
                    try {
                        holder.set(null);
                        builder.scheduleNext();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                holder.set(null);
                builder.scheduleNext();
                return;
            }
            default: {
                // Any other task id forwards the received message to the listener service resolved
                // for onMessageReceived, if one resolves.
                DataLayerListenerService service = ((EventListener4) owner).resolveService("onMessageReceived");
                if (service != null) {
                    service.handleMessageReceived((zzhk) this.argument);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // For task 0, builds a MultiHolder chain that starts with the class's simple name and
        // holds the handler, then returns that chain's toString; every other id uses
        // Object.toString.
        switch (taskId) {
            case 0:
                MultiHolder holder = new MultiHolder(SwitchRunnable.class.getSimpleName());
                MultiRoleHandler handler = (MultiRoleHandler) owner;
                MultiHolder holder1 = new MultiHolder('\0', 20);
                ((MultiHolder) holder.third).third = holder1;
                holder.third = holder1;
                holder1.second = handler;
                return holder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Always creates task 16, with the referrer request as owner and the binder as argument.
     */
    public SwitchRunnable(InstallReferrerRequest owner, BinderInterface argument, InstallReferrerRequest other) {
        taskId = 16;
        this.argument = argument;
        this.owner = owner;
    }

    /**
     * Takes owner before argument, in the opposite order from the three-argument constructor.
     */
    public SwitchRunnable(int taskId, Object owner, Object argument, boolean ownerFirst) {
        this.taskId = taskId;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Takes argument before owner; swapping them shows up only as a ClassCastException when run
     * reaches the branch.
     */
    public SwitchRunnable(int taskId, Object argument, Object owner) {
        this.taskId = taskId;
        this.argument = argument;
        this.owner = owner;
    }
}
