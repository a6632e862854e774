/*
 * Drives in-app updates. The constructor gets a shared UpdateManager, registers this object as its
 * install-state listener, and requests update info, attaching an AppUpdateCallback to that task on
 * the main executor. Install states then pass through onStateUpdate into handleInstallState. That
 * method records the last state, publishes whether a download is running to snackbarTracker, and
 * completes a downloaded update once while appUpdateInfo is set. The two start methods launch the
 * update flow only when an activity and stored update info both exist. finalize clears the pending
 * feature and observer and undoes the constructor's listener registration.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.zza;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AppUpdater implements UpdateStateListener {
   public final Context context;
   /**
    * Held weakly so this object does not keep an activity alive. getActivity also filters out
    * finishing or destroyed activities.
    */
   public WeakReference activityRef;
   public FeatureItem pendingFeature;
   public final UpdateManager appUpdateManager;
   public int pendingInstallState;
   /**
    * Last install state seen. It starts at -1 so that the first reported state is never taken for
    * a repeat.
    */
   public int installState;
   public SwitchObserver listener;
   public final ObservableLiveData stateHolder;
   /**
    * Same instance as stateHolder, so a value set through one is seen through the other.
    */
   public final ObservableLiveData stateHolderAlias;
   public UpdateInfo appUpdateInfo;
   /**
    * Holds true only while the last install state is 2 (downloading). listener observes it.
    */
   public final ObservableFlag snackbarTracker;

   /**
    * Returns the activity only while it is alive. It returns null when the reference was never
    * set, was collected, or points to a finishing or destroyed activity.
    */
   public final ProtectedFragmentsActivity getActivity() {
      Reference ref = this.activityRef;
      if (ref != null) {
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) ref.get();
         if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
         }
      }

      return null;
   }

   @Override
   public final void onStateUpdate(Object state) {
      int status = ((zza) state).a;
      String message = "onStateUpdate: " + status;
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AppLogger.logVerbose("AppUpdater", message);
      // Only the status code is passed on. handleInstallState drops repeats of it.
      this.handleInstallState(status);
   }

   public AppUpdater(Context context) {
      this.context = context;
      this.installState = -1;
      UpdateComponent component;
      // The component is built once per process under the class lock, so concurrent constructors
      // share one UpdateManager.
      synchronized (UpdateComponentHolder.class) {
         if (UpdateComponentHolder.component == null) {
            Context applicationContext = context.getApplicationContext();
            // The application context is preferred so the shared component does not hold a
            // short-lived context. The given context is used only when the application context is
            // null.
            ContextHolder holder = new ContextHolder(applicationContext != null ? applicationContext : context, (byte) 0);
            UpdateComponentHolder.component = new UpdateComponent(holder);
         }
         component = UpdateComponentHolder.component;
      }
      UpdateManager manager = (UpdateManager) ((LazyProvider) component.updateManagerProvider).get();
      this.appUpdateManager = manager;
      this.stateHolder = new ObservableLiveData();
      this.stateHolderAlias = this.stateHolder;
      this.snackbarTracker = new ObservableFlag();
      // The manager and then its registry are locked, the same order finalize uses, so adding and
      // removing cannot deadlock each other. refresh runs after each change to the listener set.
      synchronized (this.appUpdateManager) {
         ListenerRegistry registry = this.appUpdateManager.listenerRegistry;
         synchronized (registry) {
            registry.logger.info("registerListener");
            registry.listeners.add(this);
            registry.refresh();
         }
      }
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AppLogger.logVerbose("AppUpdater", "updateIfRequired");
      // The callback is wrapped and added to the info task with the main executor, so its work is
      // dispatched there rather than on the caller's thread.
      UpdateTask infoTask = this.appUpdateManager.requestUpdateInfo();
      AppUpdateCallback callback = new AppUpdateCallback(this, 0);
      ViewHolderCallback successListener = new ViewHolderCallback(6, callback);
      infoTask.addListener(UpdateExecutors.MAIN, successListener);
   }

   @Override
   public final void finalize() {
      this.pendingFeature = null;
      this.stateHolder.setValue(null);
      SwitchObserver observer = this.listener;
      if (observer != null) {
         Reference ref = this.activityRef;
         if (ref != null && (ProtectedFragmentsActivity) ref.get() != null) {
            try {
               this.snackbarTracker.removeObserver(observer);
            } catch (Throwable ignored) {
            }
         }
      }

      this.listener = null;
      this.activityRef = null;
      UpdateManager manager = this.appUpdateManager;
      synchronized (manager) {
         ListenerRegistry registry = manager.listenerRegistry;
         synchronized (registry) {
            registry.logger.info("unregisterListener");
            registry.listeners.remove(this);
            registry.refresh();
         }
      }
   }

   public final void handleInstallState(int stateUpdate) {
      // A repeated state is ignored. For example, two reports of 2 in a row log and publish only
      // once.
      if (stateUpdate != this.installState) {
         this.installState = stateUpdate;
         boolean downloading = stateUpdate == 2;
         // Any state other than 2 resets the tracker to false.
         this.snackbarTracker.setValue(downloading);
         if (stateUpdate == 2) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Downloading");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         } else if (stateUpdate == 3) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Installing");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         } else if (stateUpdate == 4) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Installed");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         } else if (stateUpdate == 5) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Failed");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         } else if (stateUpdate == 6) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Cancelled");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         } else if (stateUpdate == 11) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", "stateUpdate: Downloaded");
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
            // appUpdateInfo is cleared before completing, so a later report of 11 does not start
            // the completion a second time.
            if (this.appUpdateInfo != null) {
               this.appUpdateInfo = null;
               // Complete the downloaded flexible update.
               UpdateManager manager = this.appUpdateManager;
               UpdateService service = manager.service;
               String packageName = manager.context.getPackageName();
               UpdateConnection connection = service.connection;
               // Without a service connection the completion cannot be posted. An error is logged,
               // and a failed task is created instead.
               if (connection == null) {
                  PlayLogger logger = UpdateService.LOGGER;
                  Object[] args = {-9};
                  if (Log.isLoggable("PlayCore", 6)) {
                     Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
                  }
                  TaskResults.forException(new InstallException(-9));
                  return;
               }
               UpdateService.LOGGER.info("completeUpdate(%s)", packageName);
               TaskSource source = new TaskSource();
               // The completion request is wrapped in a second runnable bound to the connection
               // and posted to its handler, so it runs on that handler's thread.
               UpdateRunnable request = new UpdateRunnable(service, source, source, packageName, 1);
               UpdateRunnable post = new UpdateRunnable(connection, source, source, request, 2);
               connection.getHandler().post(post);
               return;
            }
         } else {
            // Any other state is only logged with its numeric code.
            String message = "stateUpdate: " + stateUpdate;
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("AppUpdater", message);
            try {
               RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
         }
      }
   }

   /**
    * Clears any pending feature and state value, then starts the flow with type 0 and request code
    * 1002. It does so only if an activity is alive and update info is present. Exceptions are
    * logged through RfLogger and never thrown to the caller.
    */
   public final void startFlexibleUpdate() {
      try {
         this.pendingFeature = null;
         this.stateHolder.setValue(null);
         RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
         AppLogger.logVerbose("AppUpdater", "startFlexibleUpdate");

         try {
            type = RfLogger.Type.LOCAL_ONLY;
         } catch (Throwable ignored) {
         }

         ProtectedFragmentsActivity activity = this.getActivity();
         if (activity != null) {
            UpdateInfo info = this.appUpdateInfo;
            if (info != null) {
               UpdateManager.startUpdateFlow(info, 0, activity, 1002);
            }
         }
      } catch (Exception exception) {
         RfLogger.logErrorToCloud("AppUpdater", "UpdateFlexible", exception);
      }
   }

   /**
    * Works like the flexible path but uses the caller's activity, type 1 and request code 1001,
    * and returns the flow's result. It returns false when the activity or info is missing or an
    * exception is caught.
    */
   public final boolean startImmediateUpdate(ProtectedFragmentsActivity activity) {
      try {
         this.pendingFeature = null;
         this.stateHolder.setValue(null);
         RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
         AppLogger.logVerbose("AppUpdater", "startImmediateUpdate");

         try {
            type = RfLogger.Type.LOCAL_ONLY;
         } catch (Throwable ignored) {
         }

         if (activity != null) {
            UpdateInfo info = this.appUpdateInfo;
            if (info != null) {
               return UpdateManager.startUpdateFlow(info, 1, activity, 1001);
            }
         }
      } catch (Exception exception) {
         RfLogger.logErrorToCloud("AppUpdater", "immediateUpdate", exception);
      }

      return false;
   }
}
