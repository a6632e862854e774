package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PasswordBreachChecker {
   /** The one checker, for the callers that read it as an object. */
   public static final PasswordBreachChecker INSTANCE = new PasswordBreachChecker();

   public static final LinkedHashSet activeChecks;

   static {
      ExecutorService service = Executors.newWorkStealingPool(1);
      service.getClass();
      kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.ExecutorsKt.from(service));
      new LinkedHashMap<>();
      activeChecks = new LinkedHashSet<>();
   }

   /**
    * view, service and password (the item's path) must be non-null, or getClass throws. engine may
    * be null. While the view is attached, each change of the audit's breaches shows the view when
    * the item is among the compromised ones and hides it otherwise.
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
         Observer<Object> credential = breaches -> {
            View target = (View) viewRef.get();
            if (target != null) {
               target.setVisibility(service.containsPassword(password) ? View.VISIBLE : View.GONE);
            }
         };
         if (engine != null) {
            engine.checkBreaches(password);
         }

         service.breachesChanged.observeForever(credential);
         activeChecks.add(credential);
         // The registration ends when the view leaves the window.
         view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
               detached.removeOnAttachStateChangeListener(this);
               service.breachesChanged.removeObserver(credential);
               activeChecks.remove(credential);
            }
         });
      }
   }
}
