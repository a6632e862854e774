/*
 * Implements one ServiceConnection for several unrelated clients: kind picks which class the
 * target is cast to and how connect and disconnect are handled. Kinds 0, 1, 2, 3 and 5 update the
 * target's fields directly inside the callback, while kinds 4, 6 and any other value only log the
 * component and post a task carrying this connection, and on connect the binder, to the target's
 * handler. Connect generally stores a service handle or messenger and registers a callback;
 * disconnect clears those handles, resets connection flags, or posts a release task.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceView;

import com.google.android.gms.internal.play_billing.zzjk;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

public final class MultiServiceConnection implements ServiceConnection {
    /**
     * 0 selects BiometricClient, 1 WakeLockManager, 2 FaceVerifyListener, 3 InvalidationClient, 4
     * BoundServiceSession, 5 BillingClientCore, 6 RemoteServiceSession, and any other value
     * AppUpdateSession.
     */
    public final int kind;
    /**
     * Cast to the class that kind selects on every callback, so a mismatched pair throws
     * ClassCastException on the first connect or disconnect.
     */
    public final Object target;

    public MultiServiceConnection(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                BiometricClient client = (BiometricClient) this.target;
                // A client whose lifecycle is no longer active gets no state changes at all from
                // this connect.
                if (client.lifecycle.isActive()) {
                    Object[] connectedArgs = {"BiometricClient", ":" + client.tagInfo + ":onServiceConnected mServiceConnectStatus:" + client.serviceConnectStatus};
                    // In kinds 0 to 2 the log arguments are built first and emitted only when
                    // LoggingConfig.enabled is set.
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(2, "BiometricLogging", connectedArgs);
                    }
                    Object[] beginArgs = {"BiometricClient", HashUtils2.appendFields(new StringBuilder(":"), client.tagInfo, ":onServiceBind begin").toString()};
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(2, "BiometricLogging", beginArgs);
                    }
                    // Held from here until the unlock on whichever branch below runs; a Throwable
                    // from lock() is caught and the method carries on.
                    ReentrantLock lock = client.lock;
                    try {
                        lock.lock();
                    } catch (Throwable e) {
                        new Result.Failure(e);
                    }
                    // Without tagInfo the bind is abandoned: the lock is released and
                    // serviceConnectStatus, messenger and the latch are left untouched.
                    if (client.tagInfo == null) {
                        Object[] missingTagArgs = {"BiometricClient", HashUtils2.appendFields(new StringBuilder(":"), client.tagInfo, ":onServiceBind mTagInfo is null").toString()};
                        if (LoggingConfig.enabled) {
                            TaggedHolder6.log(2, "BiometricLogging", missingTagArgs);
                        }
                        ReentrantLock missingTagLock = client.lock;
                        try {
                            missingTagLock.unlock();
                        } catch (Throwable e) {
                            new Result.Failure(e);
                        }
                    } else {
                        // Status 2 and the Messenger are set before the countdown, so any thread
                        // waiting on connectLatch sees the connected state once it is released.
                        client.serviceConnectStatus = 2;
                        client.messenger = new Messenger(iBinder);
                        CountDownLatch countDownLatch = client.connectLatch;
                        if (countDownLatch != null) {
                            countDownLatch.countDown();
                        }
                        if (client.serviceCallback != null) {
                            Object[] callbackArgs = {"BiometricClient", "mServiceCallback yes"};
                            if (LoggingConfig.enabled) {
                                TaggedHolder6.log(2, "BiometricLogging", callbackArgs);
                            }
                            Face3dManager faceManager = client.serviceCallback;
                            if (faceManager != null) {
                                Object[] managerArgs = {"3DFaceManagerImpl", "onBiometricServiceConnected " + faceManager};
                                if (LoggingConfig.enabled) {
                                    TaggedHolder6.log(2, "BiometricLogging", managerArgs);
                                }
                                faceManager.serviceDisconnected = false;
                                // Database preparation is started only from state 0, which moves
                                // to 1 and sends command 9 through the manager's client; any other
                                // state just logs that the request is ignored.
                                if (faceManager.databaseState != 0) {
                                    Object[] ignoreArgs = {"3DFaceManagerImpl", "prepareDatabase ignore!"};
                                    if (LoggingConfig.enabled) {
                                        Logger2.log(2, "BiometricLogging", ignoreArgs);
                                    }
                                } else {
                                    Object[] prepareArgs = {"3DFaceManagerImpl", "prepareDatabase"};
                                    if (LoggingConfig.enabled) {
                                        TaggedHolder6.log(2, "BiometricLogging", prepareArgs);
                                    }
                                    faceManager.databaseState = 1;
                                    BiometricClient managerClient = faceManager.client;
                                    if (managerClient != null) {
                                        BiometricClient.sendCommand(managerClient, 9);
                                    }
                                }
                            }
                        }
                        // Released only after the callback work, so that work runs while the lock
                        // is held.
                        ReentrantLock boundLock = client.lock;
                        try {
                            boundLock.unlock();
                        } catch (Throwable e) {
                            new Result.Failure(e);
                        }
                        Object[] endArgs = {"BiometricClient", HashUtils2.appendFields(new StringBuilder(":"), client.tagInfo, ":onServiceBind end").toString()};
                        if (LoggingConfig.enabled) {
                            TaggedHolder6.log(2, "BiometricLogging", endArgs);
                        }
                    }
                }
                return;
            case 1:
                WakeLockManager wakeLockManager = (WakeLockManager) this.target;
                Object[] serviceConnectedArgs = {"si2" + ".ServiceConnection.onServiceConnected"};
                if (LoggingConfig.enabled) {
                    TaggedHolder6.log(1, "BiometricLogging", serviceConnectedArgs);
                }
                // Marked connected first; any Exception while registering the holder is logged,
                // with an InvocationTargetException unwrapped to its target, and sets the flag
                // back to false.
                wakeLockManager.connected = true;
                try {
                    WakeLockHolder holder = (WakeLockHolder) wakeLockManager.holder;
                    if (holder != null) {
                        CallbackRegistry callback = (CallbackRegistry) wakeLockManager.callbackRegistry;
                        if (callback != null) {
                            callback.register(holder);
                        }
                    }
                } catch (Exception e) {
                    if (e instanceof InvocationTargetException) {
                        Object[] invocationArgs = {"si2Caught invocation exception registering callback: " + ((InvocationTargetException) e).getTargetException()};
                        if (LoggingConfig.enabled) {
                            Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(invocationArgs, 1)).toString(), e);
                        }
                    } else {
                        Object[] exceptionArgs = {"si2Caught exception registering callback: " + e};
                        if (LoggingConfig.enabled) {
                            Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(exceptionArgs, 1)).toString(), e);
                        }
                    }
                    wakeLockManager.connected = false;
                }
                // The session is notified whether or not registration succeeded.
                FaceIdSession session = (FaceIdSession) ((SessionHolder) wakeLockManager.sessionHolder).session;
                String tag = session.tag();
                AtomicLong atomicLong = session.startTime;
                WakeLockManager sessionManager = session.manager;
                Object[] onConnectedArgs = {tag.concat(".FaceIdInterface.onConnected")};
                if (LoggingConfig.enabled) {
                    TaggedHolder6.log(1, "BiometricLogging", onConnectedArgs);
                }
                AcquisitionCallback acquisitionCallback = session.acquisitionCallback;
                if (acquisitionCallback != null) {
                    FaceIdSession owner = (FaceIdSession) acquisitionCallback.owner;
                    Object[] acquiredArgs = {owner.tag().concat(".onAuthenticationAcquired 0")};
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(1, "BiometricLogging", acquiredArgs);
                    }
                }
                // A waiting result takes priority: it is delivered with pendingValue, cleared so
                // it is not delivered again, and the manager is told the session is ready,
                // skipping the surface steps.
                TaggedWrapper pendingResult = session.pendingResult;
                if (pendingResult != null) {
                    session.resultDelivered = true;
                    pendingResult.onMethodResult(session.pendingValue, session);
                    session.pendingResult = null;
                    if (sessionManager != null) {
                        sessionManager.onSessionReady();
                        return;
                    }
                    return;
                }
                try {
                    Object[] authorizeArgs = {session.tag() + ".authorize: " + session.surfaceRef.get()};
                    if (LoggingConfig.enabled) {
                        Log.d("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(authorizeArgs, 1)).toString());
                    }
                    SurfaceView surfaceView = (SurfaceView) session.surfaceRef.get();
                    if (surfaceView != null) {
                        // getVisibility() 0 is View.VISIBLE; a visible view, or one whose surface
                        // is being created, is used at once, with startTime stamped before
                        // onSurfaceReady.
                        if (surfaceView.getVisibility() == 0 || surfaceView.getHolder().isCreating()) {
                            atomicLong.set(System.currentTimeMillis());
                            if (sessionManager != null) {
                                sessionManager.onSurfaceReady(surfaceView);
                                return;
                            }
                            return;
                        }
                        // Otherwise readiness is left to SurfaceReadyCallback on the holder, and
                        // making the view visible lets its surface be created so that callback can
                        // fire.
                        surfaceView.getHolder().addCallback(new SurfaceReadyCallback(session, surfaceView));
                        surfaceView.setVisibility(0);
                        return;
                    }
                    // With no view the manager is still told, with null, so the flow continues
                    // without a surface.
                    atomicLong.set(System.currentTimeMillis());
                    if (sessionManager != null) {
                        sessionManager.onSurfaceReady(null);
                    }
                } catch (Throwable th) {
                    // Any Throwable from the authorize and surface steps is logged and swallowed.
                    Object[] failureArgs = {session.tag().concat(".FaceIdInterface.onConnected"), th};
                    if (LoggingConfig.enabled) {
                        Logger2.log(2, "BiometricLogging", failureArgs);
                    }
                }
                return;
            case 2:
                FaceVerifyListener faceVerifyListener = (FaceVerifyListener) this.target;
                if (faceVerifyListener.lifecycle.isActive()) {
                    Object[] startArgs = {"PrizeFaceVerifyManager", "onServiceConnected start"};
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(2, "BiometricLogging", startArgs);
                    }
                    int verifyStubMarker = FaceVerifyServiceStub.marker;
                    // A same-process binder returns its local FaceVerifyService object directly;
                    // any other binder is wrapped in a proxy that forwards calls through transact.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("dev.tornelor.biometric.compat.engine.internal.face.lava.IFaceVerifyService");
                    FaceVerifyService verifyService;
                    if (queryLocalInterface != null && queryLocalInterface instanceof FaceVerifyService) {
                        verifyService = (FaceVerifyService) queryLocalInterface;
                    } else {
                        FaceVerifyServiceProxy verifyProxy = new FaceVerifyServiceProxy();
                        verifyService = verifyProxy;
                        verifyProxy.remote = iBinder;
                    }
                    faceVerifyListener.service = verifyService;
                    try {
                        Object[] registeredArgs = {"PrizeFaceVerifyManager", "onServiceConnected mIFaceVerifyServiceCallback registered"};
                        if (LoggingConfig.enabled) {
                            Log.d("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(registeredArgs, 2)).toString());
                        }
                        FaceVerifyService registeredService = faceVerifyListener.service;
                        if (registeredService != null) {
                            FaceVerifyCallback verifyCallback = faceVerifyListener.verifyCallback;
                            FaceVerifyServiceProxy serviceProxy = (FaceVerifyServiceProxy) registeredService;
                            // hands the callback to the remote service (transaction 2)
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("dev.tornelor.biometric.compat.engine.internal.face.lava.IFaceVerifyService");
                                data.writeStrongInterface(verifyCallback);
                                serviceProxy.remote.transact(2, data, reply, 0);
                                // readException rethrows an exception the remote side wrote into
                                // the reply, and the finally block recycles both parcels either
                                // way.
                                reply.readException();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                        }
                        FaceVerifyService startedService = faceVerifyListener.service;
                        if (startedService != null) {
                            ((FaceVerifyServiceProxy) startedService).start();
                        }
                    } catch (RemoteException e) {
                        // A RemoteException from registering or starting is logged, and connected
                        // is still set to true afterwards.
                        Object[] errorArgs = {e.getMessage()};
                        if (LoggingConfig.enabled) {
                            Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(errorArgs, 1)).toString(), e);
                        }
                    }
                    faceVerifyListener.connected = true;
                    Object[] endVerifyArgs = {"PrizeFaceVerifyManager", "onServiceConnected end"};
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(2, "BiometricLogging", endVerifyArgs);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                InvalidationClient invalidationClient = (InvalidationClient) this.target;
                int invalidationStubMarker = InvalidationServiceStub.marker;
                // Same local-or-proxy choice as kind 2, keyed by the invalidation service
                // descriptor.
                IInterface invalidationInterface = iBinder.queryLocalInterface(InvalidationServiceInterface.DESCRIPTOR);
                InvalidationServiceInterface invalidationService;
                if (invalidationInterface != null && invalidationInterface instanceof InvalidationServiceInterface) {
                    invalidationService = (InvalidationServiceInterface) invalidationInterface;
                } else {
                    InvalidationServiceProxy invalidationProxy = new InvalidationServiceProxy();
                    invalidationService = invalidationProxy;
                    invalidationProxy.remote = iBinder;
                }
                invalidationClient.service = invalidationService;
                try {
                    // Stores the id that registerCallback returns for this database name; if the
                    // call fails, a warning is logged, service stays set, and clientId keeps its
                    // previous value.
                    invalidationClient.clientId = invalidationService.registerCallback(invalidationClient.callback, invalidationClient.databaseName);
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 4:
                BoundServiceSession boundSession = (BoundServiceSession) this.target;
                // Only logs here; BinderConnectedTask does the binder work on the session's
                // handler rather than inside this callback.
                boundSession.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{componentName});
                boundSession.handler().post(new BinderConnectedTask(this, iBinder));
                return;
            case 5:
                com.google.android.gms.internal.play_billing.a.h("BillingClientTesting", "Billing Override Service connected.");
                BillingClientCore billingClient = (BillingClientCore) this.target;
                int overrideStubMarker = BillingOverrideServiceStub.marker;
                // A null binder clears overrideService, and overrideConnectionState is set to 2 in
                // both cases.
                if (iBinder == null) {
                    billingClient.overrideService = null;
                } else {
                    IInterface overrideInterface = iBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    // Uses the local BillingOverrideService when the binder lives in this process,
                    // otherwise a proxy for the same descriptor.
                    billingClient.overrideService = (overrideInterface == null || !(overrideInterface instanceof BillingOverrideService)) ? new BillingOverrideServiceProxy(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 6) : (BillingOverrideService) overrideInterface;
                }
                billingClient.overrideConnectionState = 2;
                int logEventsMarker = BillingLogEvents.marker;
                // Records a success event for this connection; requireNonNull fails at once if
                // apiSuccess returns null, and a Throwable while logging is reported and
                // swallowed.
                com.google.android.gms.internal.play_billing.q apiSuccess = BillingLogEvents.apiSuccess(26, zzjk.BROADCAST_ACTION_UNSPECIFIED);
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null");
                BoundaryFinder boundaryFinder = billingClient.billingLogger;
                try {
                    boundaryFinder.log(apiSuccess, (com.google.android.gms.internal.play_billing.u) boundaryFinder.loggingContext);
                    return;
                } catch (Throwable th) {
                    com.google.android.gms.internal.play_billing.a.j("BillingLogger", "Unable to log.", th);
                    return;
                }
            case 6:
                RemoteServiceSession remoteSession = (RemoteServiceSession) this.target;
                remoteSession.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{componentName});
                // Same hand-off as kind 4, with RemoteConnectedTask doing the binder work.
                remoteSession.handler().post(new RemoteConnectedTask(this, iBinder));
                return;
            default:
                AppUpdateSession appUpdateSession = (AppUpdateSession) this.target;
                appUpdateSession.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{componentName});
                // Same hand-off, with AppUpdateServiceConnection doing the binder work.
                appUpdateSession.handler().post(new AppUpdateServiceConnection(this, iBinder));
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                BiometricClient client = (BiometricClient) this.target;
                // Only an active client is released; release(true) runs before notifyDisconnected,
                // so the notification follows the release.
                if (client.lifecycle.isActive()) {
                    Object[] disconnectedArgs = {"BiometricClient", ":" + client.tagInfo + ":onServiceDisconnected mServiceConnectStatus:" + client.serviceConnectStatus};
                    if (LoggingConfig.enabled) {
                        TaggedHolder6.log(2, "BiometricLogging", disconnectedArgs);
                    }
                    client.release(true);
                    BiometricClient.notifyDisconnected(client);
                    return;
                }
                return;
            case 1:
                WakeLockManager wakeLockManager = (WakeLockManager) this.target;
                Object[] serviceDisconnectedArgs = {"si2" + ".ServiceConnection.onServiceDisconnected"};
                if (LoggingConfig.enabled) {
                    TaggedHolder6.log(1, "BiometricLogging", serviceDisconnectedArgs);
                }
                // Unregisters the holder if both the holder and the registry exist; a failure is
                // only logged, and does not stop the flags from being cleared below.
                try {
                    WakeLockHolder holder = (WakeLockHolder) wakeLockManager.holder;
                    if (holder != null) {
                        CallbackRegistry callback = (CallbackRegistry) wakeLockManager.callbackRegistry;
                        if (callback != null) {
                            callback.unregister(holder);
                        }
                    }
                } catch (Exception e) {
                    if (e instanceof InvocationTargetException) {
                        Object[] invocationArgs = {"si2Caught invocation exception registering callback: " + ((InvocationTargetException) e).getTargetException()};
                        if (LoggingConfig.enabled) {
                            Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(invocationArgs, 1)).toString(), e);
                        }
                    } else {
                        Object[] exceptionArgs = {"si2Caught exception registering callback: " + e};
                        if (LoggingConfig.enabled) {
                            Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(exceptionArgs, 1)).toString(), e);
                        }
                    }
                }
                // Both flags and the session holder are reset regardless of how unregistering
                // went.
                wakeLockManager.bound = false;
                wakeLockManager.connected = false;
                ((SessionHolder) wakeLockManager.sessionHolder).onDisconnected();
                return;
            case 2:
                FaceVerifyListener faceVerifyListener = (FaceVerifyListener) this.target;
                // Clearing both fields leaves the listener with no service handle until the next
                // connect.
                faceVerifyListener.connected = false;
                faceVerifyListener.service = null;
                return;
            case 3:
                ((InvalidationClient) this.target).service = null;
                return;
            case 4:
                BoundServiceSession boundSession = (BoundServiceSession) this.target;
                boundSession.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{componentName});
                // Disconnect work is posted as BinderSessionTask with argument 0 to the same
                // handler as the connect hand-off.
                boundSession.handler().post(new BinderSessionTask(0, this));
                return;
            case 5:
                com.google.android.gms.internal.play_billing.a.i("BillingClientTesting", "Billing Override Service disconnected.");
                BillingClientCore billingClient = (BillingClientCore) this.target;
                billingClient.overrideService = null;
                // overrideConnectionState returns to 0 here, against 2 after a connect.
                billingClient.overrideConnectionState = 0;
                return;
            case 6:
                RemoteServiceSession remoteSession = (RemoteServiceSession) this.target;
                remoteSession.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{componentName});
                // Same hand-off as kind 4, posting RemoteSessionTask with argument 1.
                remoteSession.handler().post(new RemoteSessionTask(1, this));
                return;
            default:
                AppUpdateSession appUpdateSession = (AppUpdateSession) this.target;
                appUpdateSession.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{componentName});
                // Same hand-off, posting ConnectionReleaseTask with argument 1.
                appUpdateSession.handler().post(new ConnectionReleaseTask(1, this));
                return;
        }
    }
}
