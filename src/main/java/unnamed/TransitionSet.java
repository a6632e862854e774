/*
 * Runs a list of child LifecycleEvent transitions as one. Children play in list order unless
 * playTogether is true, and the set starts with three default children: FadeTransition(2),
 * BoundsTransition and FadeTransition(1). Duration, interpolator, path motion and propagation
 * settings are pushed down to existing children, and propagationFlags records which of them were
 * set so addTransition can copy them to children added later. Seeking relies on
 * prepareAnimatorsForSeeking having computed each child's seekOffset and the set's totalDuration,
 * which setCurrentPlayTime uses to send a time step to the right children.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

// Groups child transitions that run either together or one after another.
public final class TransitionSet extends LifecycleEvent {
    public int transitionCount;
    /**
     * Reused array for child snapshots in resume and cancel. It is null while a snapshot is in
     * use, and its slots are nulled between uses.
     */
    public LifecycleEvent[] transitionArrayCache;
    public ArrayList transitions = new ArrayList();
    public boolean started = false;
    /**
     * Settings applied to the whole set, as bits: 1 interpolator, 2 propagation reset, 4 path
     * motion, 8 epicenter callback.
     */
    public int propagationFlags = 0;
    public boolean playTogether = false;

    public TransitionSet() {
        this.addTransition(new FadeTransition(2));
        this.addTransition(new BoundsTransition());
        this.addTransition(new FadeTransition(1));
    }

    /**
     * Makes this set the child's parent and replays settings already applied to the set, so
     * children added after a setter still receive it. A negative set duration is not copied, which
     * leaves the child's own duration in place.
     */
    public final void addTransition(LifecycleEvent lifecycleEvent) {
        this.transitions.add(lifecycleEvent);
        lifecycleEvent.parent = this;
        long l = this.duration;
        if (l >= 0L) {
            lifecycleEvent.setDuration(l);
        }
        if ((this.propagationFlags & 1) != 0) {
            lifecycleEvent.setInterpolator(this.interpolator);
        }
        if ((this.propagationFlags & 2) != 0) {
            lifecycleEvent.resetPropagation();
        }
        if ((this.propagationFlags & 4) != 0) {
            lifecycleEvent.setPathMotion(this.pathMotion);
        }
        if ((this.propagationFlags & 8) != 0) {
            lifecycleEvent.setEpicenterCallback(null);
        }
    }

    @Override
    public final void resume(View view) {
        super.resume(view);
        LifecycleEvent[] cached = this.transitionArrayCache;
        // The field is cleared first, so a nested call during the loop allocates its own array
        // instead of sharing this one.
        this.transitionArrayCache = null;
        LifecycleEvent[] array = cached == null ? new LifecycleEvent[this.transitions.size()] : cached;
        // toArray fills the cached array when it is large enough and allocates a larger one
        // otherwise. Looping over this snapshot keeps changes to transitions during resume from
        // disturbing the loop.
        LifecycleEvent[] children = (LifecycleEvent[]) this.transitions.toArray(array);
        int n = this.transitions.size();
        for (int i = 0; i < n; ++i) {
            children[i].resume(view);
        }
        // Nulling the slots drops the references to the children before the array is kept for the
        // next call.
        Arrays.fill(children, null);
        this.transitionArrayCache = children;
    }

    @Override
    public final LifecycleEvent removeListener(LifecycleListener lifecycleListener) {
        super.removeListener(lifecycleListener);
        return this;
    }

    @Override
    public final void runAnimators() {
        // With no children the set still reports start and end, so its own listeners see a
        // complete run.
        if (this.transitions.isEmpty()) {
            this.start();
            this.end();
            return;
        }
        // One listener instance, owned by this set, is attached to every child.
        ChildTransitionListener listener = new ChildTransitionListener();
        listener.owner = this;
        for (LifecycleEvent child : (ArrayList<LifecycleEvent>) this.transitions) {
            child.addListener(listener);
        }
        this.transitionCount = this.transitions.size();
        if (!this.playTogether) {
            // Chain the children so each one starts when the previous one ends.
            int i = 1;
            ArrayList list;
            while (true) {
                int n = this.transitions.size();
                list = this.transitions;
                if (i >= n) {
                    break;
                }
                LifecycleEvent previous = (LifecycleEvent) list.get(i - 1);
                LifecycleEvent next = (LifecycleEvent) this.transitions.get(i);
                // For children A, B and C, A gets a listener referring to B and B gets one
                // referring to C, so only A is run below.
                previous.addListener(new ChildTransitionListener(next, 2));
                i++;
            }
            // Index 0 exists because the empty case already returned.
            LifecycleEvent first = (LifecycleEvent) list.get(0);
            if (first != null) {
                first.runAnimators();
            }
            return;
        }
        for (LifecycleEvent child : (ArrayList<LifecycleEvent>) this.transitions) {
            child.runAnimators();
        }
    }

    @Override
    public final void setCurrentPlayTime(long l, long l2) {
        // l is treated as the new play time and l2 as the previous one, both on this set's
        // timeline of length totalDuration.
        long l3 = this.totalDuration;
        // A nested set skips the step when both times lie before 0 or both lie after
        // totalDuration; a top-level set always continues.
        if (this.parent != null && !((l >= 0L || l2 >= 0L) && (l <= l3 || l2 <= l3))) {
            return;
        }
        boolean bl2 = l < l2;
        // Entering the range, either forward from below 0 or backward from above totalDuration,
        // clears ended and notifies listeners with COMPARATOR_NAME_ASC and the backward flag.
        if (l >= 0L && l2 < 0L || l <= l3 && l2 > l3) {
            this.ended = false;
            LifecycleEvent.notifyListeners(this, StateObserver.COMPARATOR_NAME_ASC, bl2);
        }
        if (this.playTogether) {
            for (int n = 0; n < this.transitions.size(); ++n) {
                ((LifecycleEvent)this.transitions.get(n)).setCurrentPlayTime(l, l2);
            }
        } else {
            // Finds the last child whose seekOffset is at or before the previous time l2, with
            // child 0 as the floor. With offsets 0, 100 and 250 and l2 = 120, the loop stops at
            // index 2 and n becomes 1.
            int n = 1;
            while (true) {
                int size = this.transitions.size();
                if (n >= size) {
                    n = size;
                    break;
                }
                if (((LifecycleEvent)this.transitions.get(n)).seekOffset > l2) {
                    break;
                }
                n++;
            }
            n = n - 1;
            // Moving forward, children from n on get times local to their own seekOffset, stopping
            // at the first child the new time has not reached. With l = 200, child 1 gets (100,
            // 20) and child 2 at offset 250 is skipped.
            if (l >= l2) {
                for (int i = n; i < this.transitions.size(); ++i) {
                    LifecycleEvent lifecycleEvent = (LifecycleEvent)this.transitions.get(i);
                    long l4 = lifecycleEvent.seekOffset;
                    long l5 = l - l4;
                    if (l5 < 0L) break;
                    lifecycleEvent.setCurrentPlayTime(l5, l2 - l4);
                }
            } else {
                // Moving backward, children from n down get local times until one whose new local
                // time is at or after 0. With l = 30, child 1 gets (-70, 20), then child 0 gets
                // (30, 120) and the loop ends.
                for (int i = n; i >= 0; --i) {
                    LifecycleEvent lifecycleEvent = (LifecycleEvent)this.transitions.get(i);
                    long l4 = lifecycleEvent.seekOffset;
                    long l5 = l - l4;
                    lifecycleEvent.setCurrentPlayTime(l5, l2 - l4);
                    if (l5 >= 0L) break;
                }
            }
        }
        // A nested set that leaves its range, past totalDuration or back below 0, notifies
        // listeners with COMPARATOR_NAME_DESC; it marks itself ended only when it went past the
        // end.
        if (this.parent != null && (l > l3 && l2 <= l3 || l < 0L && l2 >= 0L)) {
            if (l > l3) {
                this.ended = true;
            }
            LifecycleEvent.notifyListeners(this, StateObserver.COMPARATOR_NAME_DESC, bl2);
        }
    }

    @Override
    public final void setDuration(long l) {
        this.duration = l;
        if (l >= 0L) {
            ArrayList list = this.transitions;
            // transitions is assigned by a field initializer, which runs after the superclass
            // constructor, so it can be null if that constructor calls this method.
            if (list != null) {
                int n = list.size();
                for (int i = 0; i < n; ++i) {
                    ((LifecycleEvent)this.transitions.get(i)).setDuration(l);
                }
            }
        }
    }

    @Override
    public final void setEpicenterCallback(InlineSuggestionsIntentUtils inlineSuggestionsIntentUtils) {
        // Bit 8 makes addTransition call setEpicenterCallback on children added later.
        this.propagationFlags |= 8;
        int n = this.transitions.size();
        int n2 = 0;
        while (n2 < n) {
            ((LifecycleEvent)this.transitions.get(n2)).setEpicenterCallback(inlineSuggestionsIntentUtils);
            ++n2;
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        // Bit 1 lets addTransition give later children the same interpolator, which is stored
        // below.
        this.propagationFlags |= 1;
        ArrayList list = this.transitions;
        if (list != null) {
            int n = list.size();
            for (int i = 0; i < n; ++i) {
                ((LifecycleEvent)this.transitions.get(i)).setInterpolator(timeInterpolator);
            }
        }
        this.interpolator = timeInterpolator;
    }

    @Override
    public final void setPathMotion(AppDownloadContextStore appDownloadContextStore) {
        super.setPathMotion(appDownloadContextStore);
        // Bit 4 lets addTransition pass this.pathMotion to later children.
        this.propagationFlags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); ++i) {
                ((LifecycleEvent)this.transitions.get(i)).setPathMotion(appDownloadContextStore);
            }
        }
    }

    @Override
    public final void resetPropagation() {
        // Bit 2 makes addTransition reset propagation on later children as well.
        this.propagationFlags |= 2;
        int n = this.transitions.size();
        int n2 = 0;
        while (n2 < n) {
            ((LifecycleEvent)this.transitions.get(n2)).resetPropagation();
            ++n2;
        }
    }

    @Override
    public final void setStartDelay(long l) {
        // The delay is only recorded here; createAnimators adds it to the children's own delays.
        this.startDelay = l;
    }

    @Override
    public final String describe(String indent) {
        String result = super.describe(indent);
        for (int i = 0; i < this.transitions.size(); ++i) {
            // Each child's description goes on its own line with two more spaces of indent, so
            // nested sets indent further at each level.
            result = HashUtils2.startBuilder(result, "\n").append(((LifecycleEvent)this.transitions.get(i)).describe(indent.concat("  "))).toString();
        }
        return result;
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Only children that also target the view capture values, and each child that does is
        // added to transitionValues.transitions.
        if (this.isValidTarget(view)) {
            for (LifecycleEvent child : (ArrayList<LifecycleEvent>) this.transitions) {
                if (child.isValidTarget(view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.transitions.add(child);
                }
            }
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        LifecycleEvent[] cached = this.transitionArrayCache;
        this.transitionArrayCache = null;
        LifecycleEvent[] array = cached == null ? new LifecycleEvent[this.transitions.size()] : cached;
        LifecycleEvent[] children = (LifecycleEvent[]) this.transitions.toArray(array);
        int n = this.transitions.size();
        for (int i = 0; i < n; ++i) {
            children[i].cancel();
        }
        Arrays.fill(children, null);
        this.transitionArrayCache = children;
    }

    @Override
    public final void capturePropagationValues(TransitionValues transitionValues) {
        int n = this.transitions.size();
        int n2 = 0;
        while (n2 < n) {
            ((LifecycleEvent)this.transitions.get(n2)).capturePropagationValues(transitionValues);
            ++n2;
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (this.isValidTarget(view)) {
            for (LifecycleEvent child : (ArrayList<LifecycleEvent>) this.transitions) {
                if (child.isValidTarget(view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.transitions.add(child);
                }
            }
        }
    }

    @Override
    public final LifecycleEvent clone() {
        // A fresh list replaces whatever super.clone left in transitions, so the copy holds its
        // own cloned children, each with the copy as parent.
        TransitionSet transitionSet = (TransitionSet)super.clone();
        transitionSet.transitions = new ArrayList();
        int n = this.transitions.size();
        for (int i = 0; i < n; ++i) {
            LifecycleEvent lifecycleEvent = ((LifecycleEvent)this.transitions.get(i)).clone();
            transitionSet.transitions.add(lifecycleEvent);
            lifecycleEvent.parent = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public final void createAnimators(ViewGroup viewGroup, SharedStateHolder sharedStateHolder, SharedStateHolder sharedStateHolder2, ArrayList arrayList, ArrayList arrayList2) {
        long l = this.startDelay;
        int n = this.transitions.size();
        int n2 = 0;
        while (n2 < n) {
            LifecycleEvent child = (LifecycleEvent)this.transitions.get(n2);
            // The set's delay is added to every child in parallel mode, but only to the first
            // child in sequential mode, because the rest follow it. A set delay of 100 with a
            // child delay of 50 gives 150, and a child with no delay gets 100.
            if (l > 0L && (this.playTogether || n2 == 0)) {
                long l2 = child.startDelay;
                if (l2 > 0L) {
                    child.setStartDelay(l2 + l);
                } else {
                    child.setStartDelay(l);
                }
            }
            child.createAnimators(viewGroup, sharedStateHolder, sharedStateHolder2, arrayList, arrayList2);
            ++n2;
        }
    }

    @Override
    public final boolean isSeekingSupported() {
        int n = 0;
        while (n < this.transitions.size()) {
            // Seeking is supported only if every child supports it.
            if (!((LifecycleEvent)this.transitions.get(n)).isSeekingSupported()) return false;
            ++n;
        }
        // An empty set reports true.
        return true;
    }

    @Override
    public final void pause(View view) {
        super.pause(view);
        int n = this.transitions.size();
        int n2 = 0;
        while (n2 < n) {
            ((LifecycleEvent)this.transitions.get(n2)).pause(view);
            ++n2;
        }
    }

    @Override
    public final void prepareAnimatorsForSeeking() {
        this.totalDuration = 0L;
        // Each child gets this listener and is prepared before its totalDuration is read, so a
        // nested set reports its full length.
        ChildTransitionListener listener = new ChildTransitionListener(this, 0);
        int n = 0;
        while (n < this.transitions.size()) {
            LifecycleEvent lifecycleEvent = (LifecycleEvent)this.transitions.get(n);
            lifecycleEvent.addListener(listener);
            lifecycleEvent.prepareAnimatorsForSeeking();
            long l = lifecycleEvent.totalDuration;
            boolean bl = this.playTogether;
            long l2 = this.totalDuration;
            if (bl) {
                // In parallel mode the set lasts as long as its longest child.
                this.totalDuration = Math.max(l2, l);
            } else {
                // In sequential mode each child starts where the earlier ones end. Durations 100,
                // 150 and 80 give offsets 0, 100 and 250 and a total of 330; in parallel mode the
                // total would be 150.
                lifecycleEvent.seekOffset = l2;
                this.totalDuration = l2 + l;
            }
            ++n;
        }
    }
}
