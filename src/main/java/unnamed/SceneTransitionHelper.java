/*
 * Starts a deferred scene transition on a view group: it marks the root as pending, pauses
 * transitions already running on it, captures start values with a clone of the transition and
 * registers a listener for pre-draw and attach-state events. Running transitions are looked up per
 * thread in a map keyed by root. A root that is already pending or not yet laid out is left alone.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitionHelper {
   public static final DefaultTransition sDefaultTransition = new DefaultTransition();
   public static final ThreadLocal sRunningTransitions = new ThreadLocal();
   public static final ArrayList sPendingTransitions = new ArrayList();

   public static void beginDelayedTransition(ViewGroup sceneRoot, LifecycleEvent transition) {
      // While a root stays in sPendingTransitions, further calls for it do nothing, so this method
      // never queues a second transition for the same root.
      if (!sPendingTransitions.contains(sceneRoot)) {
         if (sceneRoot.isLaidOut()) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
               transition = sDefaultTransition;
            }

            // Values are captured on the clone, not on the passed transition or the shared
            // default.
            LifecycleEvent transitionClone = transition.clone();
            MapContainer runningTransitions = getRunningTransitions();
            ArrayList running = (ArrayList)runningTransitions.get(sceneRoot);
            // get returns null when this thread has no entry for the root, hence the null check.
            if (running != null && running.size() > 0) {
               Iterator iterator = running.iterator();

               while(iterator.hasNext()) {
                  ((LifecycleEvent)iterator.next()).pause(sceneRoot);
               }
            }

            transitionClone.captureValues(sceneRoot, true);
            // If a current-scene tag is set, the current scene is exited first. The tag is then
            // cleared and the scene-change listener is always registered.
            if (sceneRoot.getTag(TransitionIds.transition_current_scene) != null) {
               AnimationUtils2.exitCurrentScene();
            }
            sceneRoot.setTag(TransitionIds.transition_current_scene, (Object)null);
            TransitionSceneChangeListener listener = new TransitionSceneChangeListener();
            listener.transition = transitionClone;
            listener.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(listener);
            // One listener object serves both registrations and carries the clone and root it
            // needs.
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);

         }
      }
   }

   // One map per thread, held weakly so it can be collected.
   public static MapContainer getRunningTransitions() {
      ThreadLocal runningTransitions = sRunningTransitions;
      Reference reference = (WeakReference)runningTransitions.get();
      if (reference != null) {
         MapContainer cached = (MapContainer)reference.get();
         if (cached != null) {
            return cached;
         }
      }

      // A fresh empty map replaces one that was collected, so entries recorded earlier on this
      // thread are then gone.
      MapContainer map = new MapContainer(0);
      runningTransitions.set(new WeakReference(map));
      return map;
   }
}
