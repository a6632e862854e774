/*
 * Helpers for finding this app's running processes, plus one for attaching a placeholder callback
 * to a content slot. getRunningProcesses asks the ActivityManager for running processes and keeps
 * those with the app's uid. It maps each one to a ProcessDetails flagged when its name equals the
 * application's declared process name. getCurrentProcess searches that list for this pid. When the
 * pid is absent, it builds an entry from the platform's process-name lookup.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public abstract class ProcessUtils {
   /**
    * The callback element is passed to the slot's then, and the combined slot is returned.
    */
   public static final ContentSlot withCallback(ContentSlot slot, PlaceholderCallback onPlaceholderAvailable) {
      return slot.then(new PlaceholderCallbackElement(onPlaceholderAvailable));
   }

   public static ArrayList getRunningProcesses(Context context) {
      int uid = context.getApplicationInfo().uid;
      String currentProcessName = context.getApplicationInfo().processName;
      // A missing or non-ActivityManager service, like a null process list, counts as no
      // processes, so the result is then an empty list.
      Object systemService = context.getSystemService("activity");
      ActivityManager manager;
      if (systemService instanceof ActivityManager) {
         manager = (ActivityManager)systemService;
      } else {
         manager = null;
      }

      List runningAppProcesses;
      if (manager == null || (runningAppProcesses = manager.getRunningAppProcesses()) == null) {
         runningAppProcesses = EmptyList.INSTANCE;
      }

      // Null entries are dropped before the uid filter reads each entry.
      List processes = kotlin.collections.CollectionsKt.filterNotNull((Iterable)runningAppProcesses);
      ArrayList sameUidProcesses = new ArrayList<>();
      for (Object process : processes) {
         if (((ActivityManager.RunningAppProcessInfo)process).uid == uid) {
            sameUidProcesses.add(process);
         }
      }

      ArrayList details = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sameUidProcesses, 10));
      for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>)sameUidProcesses) {
         // requireNonNull makes a nameless process throw NullPointerException. Example: with "app"
         // and "app:remote" under this uid and a declared name of "app", only the first is flagged
         // true.
         details.add(new ProcessDetails(Objects.requireNonNull(info.processName), info.pid, info.importance,
                 ObjectUtils.areEqual(info.processName, currentProcessName)));
      }

      return details;
   }

   public static ProcessDetails getCurrentProcess(Context context) {
      int currentPid = android.os.Process.myPid();
      Iterator iterator = getRunningProcesses(context).iterator();

      Object candidate;
      // Linear search by pid. candidate is null when the list runs out, and that selects the
      // fallback below.
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while (((ProcessDetails)candidate).pid != currentPid);

      ProcessDetails current = (ProcessDetails)candidate;
      if (current == null) {
         String processName;
         // Above API 33 Process.myProcessName is used; otherwise Application.getProcessName is
         // used.
         if (Build.VERSION.SDK_INT > 33) {
            processName = android.os.Process.myProcessName();
         } else {
            processName = Application.getProcessName();
            if (processName == null) {
               // If that returns null, SurfaceUtils.stubbedProcessName is filled once from the
               // same call and read instead, and "" is the last resort.
               if (SurfaceUtils.stubbedProcessName == null) {
                  SurfaceUtils.stubbedProcessName = Application.getProcessName();
               }

               processName = SurfaceUtils.stubbedProcessName;
               if (processName == null) {
                  processName = "";
               }
            }
         }

         // The fallback entry has importance 0 and is never flagged, whatever its name.
         return new ProcessDetails(processName, currentPid, 0, false);
      }

      return current;
   }
}
