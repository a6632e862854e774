package unnamed;

import android.view.View;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PasswordBreachChecker {
   public static final LinkedHashSet activeChecks;

   static {
      ExecutorService service = Executors.newWorkStealingPool(1);
      service.getClass();
      DispatcherScopes.create(new ExecutorDispatcher(service));
      new LinkedHashMap<>();
      activeChecks = new LinkedHashSet<>();
   }

   /**
    * view, service and password must be non-null, or getClass throws. engine may be null.
    */
   public static void checkPasswordBreach(View view, PasswordAuditImpl service, JSRoboFormEngine engine, String password) {
      view.getClass();
      service.getClass();
      password.getClass();
      // The credential holds the view only weakly, so a pending check does not keep the view
      // alive.
      WeakReference viewRef = new WeakReference<>(view);
      // An empty password registers nothing.
      if (password.length() != 0) {
         Credential2 credential = new Credential2(1, viewRef, password);
         if (engine != null) {
            engine.checkBreaches(password);
         }

         service.listeners.addListener(credential);
         activeChecks.add(credential);
         // The listener gets both the service and the credential, tying the registration to the
         // view's attach state.
         view.addOnAttachStateChangeListener(new AttachStateListener3(0, service, credential));
      }
   }
}
