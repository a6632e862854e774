/*
 * Implements one attach-state listener whose behaviour on attach and detach is picked by the
 * integer kind, with owner and target holding the objects that behaviour acts on, cast to
 * kind-specific types. Kind 1 reacts to attachment, kind 2 registers an activity with a Session,
 * and kind 3 inserts a child view on whichever event comes first. Kind 0 and any kind above 3 act
 * only on detach. Several kinds remove the listener from its view so their work runs once.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;

import java.lang.ref.WeakReference;

public final class AttachStateListener3 implements View.OnAttachStateChangeListener {
   // Selects which of the listener behaviours below is used.
   public final int kind;
   public final Object owner;
   public final Object target;

   /**
    * The arguments are stored crosswise: the observer becomes target and the manager owner,
    * matching the casts in the kind 1 branch.
    */
   public AttachStateListener3(Observer observer, androidx.fragment.app.e manager) {
      this.kind = 1;
      this.target = observer;
      this.owner = manager;
   }

   public AttachStateListener3(int kind, Object owner, Object target) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   public AttachStateListener3(Session session, Activity activity) {
      super();
      this.kind = 2;
      this.owner = session;
      // A weak reference lets the activity be collected while the listener is still registered;
      // the attach branch checks for that.
      this.target = new WeakReference<>(activity);
   }

   private final void handleAttach(View view) {
   }

   private final void handleDetach(View view) {
   }

   @Override
   public void onViewAttachedToWindow(View view) {
      int kind = this.kind;
      switch (kind) {
         case 0:
            return;
         case 1:
            androidx.fragment.app.e manager = (androidx.fragment.app.e)this.owner;
            androidx.fragment.app.Fragment fragment = manager.c;
            Observer observer = (Observer)this.target;
            manager.k();
            Snackbars.obtain((ViewGroup)fragment.P0.getParent(), observer.source).execute();
            return;
         case 2:
            // Removed first so registration is tried at most once, even when the activity or
            // window token is missing.
            view.removeOnAttachStateChangeListener(this);
            Activity activity = (Activity)((WeakReference)this.target).get();
            Window window = activity != null ? activity.getWindow() : null;
            WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
            IBinder token = params != null ? params.token : null;
            if (activity != null && token != null) {
               ((Session)this.owner).register(token, activity);
            }

            return;
         case 3:
            ((ViewGroup)this.owner).addView((Child)this.target, 0);
            view.removeOnAttachStateChangeListener(this);
            return;
         default:
      }
   }

   @Override
   public void onViewDetachedFromWindow(View view) {
      int kind = this.kind;
      switch (kind) {
         case 0:
            view.removeOnAttachStateChangeListener(this);
            Credential credential = (Credential)this.target;
            ((PasswordAuditImpl)this.owner).monitor.unregister(credential);
            PasswordBreachChecker.activeChecks.remove(credential);
            return;
         case 1:
            return;
         case 2:
            return;
         case 3:
            ((ViewGroup)this.owner).addView((Child)this.target, 0);
            view.removeOnAttachStateChangeListener(this);
            return;
         default:
            ((View)this.owner).removeOnAttachStateChangeListener(this);
            ((androidx.compose.runtime.i)this.target).x();
      }
   }
}
