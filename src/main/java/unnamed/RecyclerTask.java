/*
 * Runnable posted for a RecyclerView that does one of two jobs, chosen by mode. Mode 0 checks the
 * view's layout flags and either requests a layout, sets a flag for later, or calls n directly.
 * Any other mode starts the item animator's pending animations in a fixed order. Removals start at
 * once. Moves and changes wait until removals finish. Additions wait until everything before them
 * is done. Each batch is copied out of its pending list first, so the pending lists can be cleared
 * and refilled while the delayed batches wait.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerTask implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerTask(final RecyclerView recyclerView, final int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                // Starts the pending remove, move, change and add animations of the item animator
                final ItemAnimatorBase itemAnimator = recyclerView.U0;
            // The loop runs at most once. It exists only so that the labelled break can jump to
            // the final flag reset, including after additions are posted with a delay.
            animations:
                while (true) {
                    // With no item animator there is nothing to start.
                    if (itemAnimator == null) {
                        break animations;
                    }
                    // The animator must be a TranslateFadeItemAnimator; any other subclass throws
                    // ClassCastException here.
                    final TranslateFadeItemAnimator translateFadeItemAnimator = (TranslateFadeItemAnimator)itemAnimator;
                    final long removeDuration = translateFadeItemAnimator.removeDuration;
                    final ArrayList pendingRemovals = translateFadeItemAnimator.pendingRemovals;
                    final boolean empty = pendingRemovals.isEmpty();
                    final ArrayList pendingMoves = translateFadeItemAnimator.pendingMoves;
                    final boolean empty2 = pendingMoves.isEmpty();
                    final ArrayList pendingChanges = translateFadeItemAnimator.pendingChanges2;
                    final boolean empty3 = pendingChanges.isEmpty();
                    final ArrayList pendingAdditions = translateFadeItemAnimator.pendingAdditions;
                    final boolean empty4 = pendingAdditions.isEmpty();
                    // When all four pending lists are empty, nothing is started.
                    if (!empty || !empty2 || !empty4 || !empty3) {
                        final Iterator iterator = pendingRemovals.iterator();
                        while (iterator.hasNext()) {
                            final ItemViewHolder itemViewHolder = (ItemViewHolder)iterator.next();
                            final View itemView = itemViewHolder.itemView;
                            final ViewPropertyAnimator animate = itemView.animate();
                            // Each removed holder is recorded in removeAnimations before its fade
                            // to zero alpha begins. The listener gets the animator, the holder,
                            // the view animator and the view.
                            translateFadeItemAnimator.removeAnimations.add(itemViewHolder);
                            animate.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimationListener(translateFadeItemAnimator, itemViewHolder, animate, itemView)).start();
                        }
                        // The list is cleared after the loop so the same holders are not faded
                        // again on a later run.
                        pendingRemovals.clear();
                        if (!empty2) {
                            // Moves go into a new batch list kept in movesList, so the pending
                            // list can be cleared right away while this batch may still wait for
                            // its delay.
                            final ArrayList<MoveInfo> moves = new ArrayList<MoveInfo>();
                            moves.addAll(pendingMoves);
                            translateFadeItemAnimator.movesList.add(moves);
                            pendingMoves.clear();
                            final DispatchRunnable dispatchRunnable = new DispatchRunnable(2, translateFadeItemAnimator, moves, false);
                            // If removals are running, moves are posted on the first move's view
                            // to start after removeDuration; otherwise they start at once.
                            if (!empty) {
                                final View firstView = moves.get(0).holder.itemView;
                                final WeakHashMap animatorMap = p18.a;
                                firstView.postOnAnimationDelayed(dispatchRunnable, removeDuration);
                            }
                            else {
                                dispatchRunnable.run();
                            }
                        }
                        if (!empty3) {
                            final ArrayList changes = new ArrayList();
                            changes.addAll(pendingChanges);
                            translateFadeItemAnimator.changesList.add(changes);
                            pendingChanges.clear();
                            final SwitchRunnable switchRunnable = new SwitchRunnable(3, translateFadeItemAnimator, changes, false);
                            // Changes follow the same rule as moves: they wait for removeDuration
                            // only when removals were pending.
                            if (!empty) {
                                final View firstView = ((ChangeInfo)changes.get(0)).holder.itemView;
                                final WeakHashMap animatorMap = p18.a;
                                firstView.postOnAnimationDelayed(switchRunnable, removeDuration);
                            }
                            else {
                                switchRunnable.run();
                            }
                        }
                        if (!empty4) {
                            final ArrayList additions = new ArrayList();
                            additions.addAll(pendingAdditions);
                            translateFadeItemAnimator.additionsList.add(additions);
                            pendingAdditions.clear();
                            final TaskRunnableRoles taskRunnable = new TaskRunnableRoles(3, translateFadeItemAnimator, additions, false);
                            // Additions wait only if some other kind of animation was pending.
                            // Each kind that was not pending adds no delay.
                            if (!empty || !empty2 || !empty3) {
                                long removeDelay;
                                if (empty) {
                                    removeDelay = 0L;
                                }
                                else {
                                    removeDelay = removeDuration;
                                }
                                long moveDuration;
                                if (empty2) {
                                    moveDuration = 0L;
                                }
                                else {
                                    moveDuration = translateFadeItemAnimator.moveDuration;
                                }
                                long changeDuration;
                                if (empty3) {
                                    changeDuration = 0L;
                                }
                                else {
                                    changeDuration = translateFadeItemAnimator.changeDuration;
                                }
                                final View firstView = ((ItemViewHolder)additions.get(0)).itemView;
                                final WeakHashMap animatorMap = p18.a;
                                // Additions wait for the removals plus the longer of moves and
                                // changes. For example, with removeDuration 120, moveDuration 250
                                // and no changes, the delay is 120 + max(250, 0) = 370.
                                firstView.postOnAnimationDelayed(taskRunnable, removeDelay + Math.max(moveDuration, changeDuration));
                                break animations;
                            }
                            // With only additions pending, they start at once.
                            taskRunnable.run();
                        }
                    }
                    break;
                }
                // s1 is set to false on every exit from this path, including when there is no
                // animator or nothing is pending.
                recyclerView.s1 = false;
                return;
            }
            case 0: {
                final RecyclerView recyclerView = this.recyclerView;
                // Acts only when C0 is set and no layout is already pending. Without A0 it
                // requests a full layout; with F0 it only sets E0; otherwise it calls n.
                if (recyclerView.C0 && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.A0) {
                        recyclerView.requestLayout();
                        return;
                    }
                    else {
                        if (recyclerView.F0) {
                            recyclerView.E0 = true;
                            return;
                        }
                        recyclerView.n();
                        return;
                    }
                }
                return;
            }
        }
    }
}
