/*
 * Item animator that records item moves and changes and settles them by moving and fading item
 * views. animateMove and animateChange offset views so they still appear at their old spots, then
 * queue MoveInfo or ChangeInfo records. animateRemove, also reached through resetAnimation, strips
 * every record and running entry for a holder and restores its view. runPendingAnimations drains
 * the pending lists by putting each view at its final translation and alpha rather than starting
 * animators, and dispatchFinishedWhenDone notifies pendingFinishes once isRunning finds every list
 * empty.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class TranslateFadeItemAnimator extends ItemAnimatorBase {

    /**
     * Shared by all instances and created lazily on the first resetAnimation from a fresh
     * ValueAnimator's default interpolator.
     */
    public static TimeInterpolator sInterpolator;

    /**
     * Holders queued for addition until runPendingAnimations settles them.
     */
    public ArrayList pendingAdditions = new ArrayList();
    public ArrayList pendingRemovals = new ArrayList();
    /**
     * ChangeInfo records queued by animateChange.
     */
    public ArrayList pendingChanges2 = new ArrayList();
    /**
     * MoveInfo records queued by animateMove.
     */
    public ArrayList pendingMoves = new ArrayList();
    public boolean started;
    /**
     * Holders whose view animators count as running; cancelAll cancels them and animateRemove
     * drops a holder from each.
     */
    public ArrayList addAnimations = new ArrayList();
    public ArrayList removeAnimations = new ArrayList();
    public ArrayList changeAnimations = new ArrayList();
    public ArrayList moveAnimations = new ArrayList();
    /**
     * Batches, each an ArrayList of holders, MoveInfo or ChangeInfo records; emptied batches are
     * removed so isRunning stops counting them.
     */
    public ArrayList additionsList = new ArrayList();
    public ArrayList movesList = new ArrayList();
    public ArrayList changesList = new ArrayList();

    @Override
    public final boolean animateChange(BaseViewHolder2 oldHolder, BaseViewHolder2 newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX;
        int toY;
        // For a removed new holder the target equals the start, so no movement is recorded.
        if (newHolder.isRemoved()) {
            toX = preInfo.left;
            toY = preInfo.top;
        } else {
            toX = postInfo.left;
            toY = postInfo.top;
        }
        // When one holder serves both sides, the change reduces to a move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The old view's in-flight translation and alpha are saved because resetAnimation may
        // restore them to defaults; putting them back keeps the old view where it currently shows.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        resetAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        resetAnimation(newHolder);
        // The new view starts where the old one is drawn: fromX 100, toX 160 and old translationX
        // 10 give -(60 - 10) = -50, so a view laid out at 160 shows at 110.
        newHolder.itemView.setTranslationX(-((int) ((toX - fromX) - translationX)));
        newHolder.itemView.setTranslationY(-((int) ((toY - fromY) - translationY)));
        // Starts invisible; endChangeAnimation later restores alpha to 1.
        newHolder.itemView.setAlpha(0.0f);
        ArrayList pendingChanges = this.pendingChanges2;
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromX;
        changeInfo.fromY = fromY;
        changeInfo.toX = toX;
        changeInfo.toY = toY;
        pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final void animateRemove(BaseViewHolder2 holder) {
        ArrayList additions = this.additionsList;
        ArrayList moves = this.movesList;
        ArrayList changes = this.changesList;
        View view = holder.itemView;
        // Nothing is queued here: the running animator is cancelled first, then every list is
        // scanned from the end, so removals never shift indices that are still to be visited.
        view.animate().cancel();
        ArrayList pendingMoves = this.pendingMoves;
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (((MoveInfo) pendingMoves.get(i)).holder == holder) {
                // A cancelled pending move leaves the view at its laid-out position.
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                removeAnimatingView(holder);
                pendingMoves.remove(i);
            }
        }
        // Change records lose this holder's slot and are dropped once both slots are empty.
        endChangeAnimationsFor(this.pendingChanges2, holder);
        if (this.pendingRemovals.remove(holder)) {
            view.setAlpha(1.0f);
            removeAnimatingView(holder);
        }
        if (this.pendingAdditions.remove(holder)) {
            view.setAlpha(1.0f);
            removeAnimatingView(holder);
        }
        // Empty batches are removed so they stop keeping isRunning true.
        for (int i = changes.size() - 1; i >= 0; i--) {
            ArrayList changeList = (ArrayList) changes.get(i);
            endChangeAnimationsFor(changeList, holder);
            if (changeList.isEmpty()) {
                changes.remove(i);
            }
        }
        for (int i = moves.size() - 1; i >= 0; i--) {
            ArrayList moveList = (ArrayList) moves.get(i);
            int j = moveList.size() - 1;
            while (true) {
                if (j < 0) {
                    break;
                } else if (((MoveInfo) moveList.get(j)).holder == holder) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    removeAnimatingView(holder);
                    moveList.remove(j);
                    if (moveList.isEmpty()) {
                        moves.remove(i);
                    }
                    // Only the first matching entry in each batch is removed before moving on to
                    // the next batch.
                    break;
                } else {
                    j--;
                }
            }
        }
        for (int i = additions.size() - 1; i >= 0; i--) {
            ArrayList additionList = (ArrayList) additions.get(i);
            if (additionList.remove(holder)) {
                view.setAlpha(1.0f);
                removeAnimatingView(holder);
                if (additionList.isEmpty()) {
                    additions.remove(i);
                }
            }
        }
        this.removeAnimations.remove(holder);
        this.addAnimations.remove(holder);
        this.changeAnimations.remove(holder);
        this.moveAnimations.remove(holder);
        // Clearing a holder may have emptied the last list, so finish listeners get a chance to
        // run.
        dispatchFinishedWhenDone();
    }

    public final boolean animateMove(BaseViewHolder2 holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The effective start is the layout position plus the current translation truncated to
        // int, read before resetAnimation can zero it: fromX 0, translationX 20 and toX 50 give
        // deltaX 30 and translationX -30, so the view laid out at 50 still shows at 20.
        int translationX = ((int) holder.itemView.getTranslationX()) + fromX;
        int translationY = ((int) holder.itemView.getTranslationY()) + fromY;
        resetAnimation(holder);
        int deltaX = toX - translationX;
        int deltaY = toY - translationY;
        // No displacement means nothing to animate, so the holder is released and false tells the
        // caller that no move was queued.
        if (deltaX == 0 && deltaY == 0) {
            removeAnimatingView(holder);
            return false;
        }
        // Each axis is offset only when it moves, so the other axis keeps the translation that
        // resetAnimation left.
        if (deltaX != 0) {
            view.setTranslationX((float) (-deltaX));
        }
        if (deltaY != 0) {
            view.setTranslationY((float) (-deltaY));
        }
        ArrayList pendingMoves = this.pendingMoves;
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = translationX;
        moveInfo.fromY = translationY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        pendingMoves.add(moveInfo);
        return true;
    }

    /**
     * Listeners are notified only when isRunning finds every list empty; each entry is
     * null-checked through getClass, and the list is cleared so the same entries are not notified
     * again.
     */
    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            ArrayList finishes = this.pendingFinishes;
            for (int i = 0; i < finishes.size(); i++) {
                finishes.get(i).getClass();
                AnimationFinishedListener.onAnimationsFinished();
            }
            finishes.clear();
        }
    }

    /**
     * Walks backwards so removing a finished record does not skip the next one; a record is
     * removed only when neither holder is left in it.
     */
    public final void endChangeAnimationsFor(ArrayList changeList, BaseViewHolder2 holder) {
        for (int i = changeList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) changeList.get(i);
            if (endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changeList.remove(changeInfo);
            }
        }
    }

    @Override
    public final boolean isRunning() {
        // True while any of the eleven pending, running or batch lists holds something.
        return !this.pendingAdditions.isEmpty() || !this.pendingChanges2.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty() || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesList.isEmpty() || !this.additionsList.isEmpty() || !this.changesList.isEmpty();
    }

    /**
     * Besides installing the shared interpolator, this calls animateRemove, so every queued record
     * and running entry for the holder is dropped and its view restored before new offsets are
     * applied.
     */
    public final void resetAnimation(BaseViewHolder2 holder) {
        if (sInterpolator == null) {
            sInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(sInterpolator);
        animateRemove(holder);
    }

    @Override
    public final void runPendingAnimations() {
        ArrayList pendingChanges = this.pendingChanges2;
        ArrayList changes = this.changesList;
        ArrayList additions = this.additionsList;
        ArrayList moves = this.movesList;
        ArrayList pendingAdditions = this.pendingAdditions;
        ArrayList pendingRemovals = this.pendingRemovals;
        ArrayList pendingMoves = this.pendingMoves;
        // Queued moves are settled at once: zero translation puts each view at its laid-out
        // position.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = (MoveInfo) pendingMoves.get(i);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            removeAnimatingView(moveInfo.holder);
            pendingMoves.remove(i);
        }
        // Queued removals are released without any view changes.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            removeAnimatingView((BaseViewHolder2) pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            BaseViewHolder2 holder = (BaseViewHolder2) pendingAdditions.get(i);
            holder.itemView.setAlpha(1.0f);
            removeAnimatingView(holder);
            pendingAdditions.remove(i);
        }
        // Both sides of each queued change are settled, restoring alpha and translation, before
        // the list is cleared.
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) pendingChanges.get(i);
            BaseViewHolder2 oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeAnimation(changeInfo, oldHolder);
            }
            BaseViewHolder2 newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeAnimation(changeInfo, newHolder);
            }
        }
        pendingChanges.clear();
        // With work still present, batches are settled the same way and running view animators are
        // cancelled, then finish listeners are notified and cleared.
        if (isRunning()) {
            for (int i = moves.size() - 1; i >= 0; i--) {
                ArrayList moveList = (ArrayList) moves.get(i);
                for (int j = moveList.size() - 1; j >= 0; j--) {
                    MoveInfo moveInfo = (MoveInfo) moveList.get(j);
                    View view = moveInfo.holder.itemView;
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    removeAnimatingView(moveInfo.holder);
                    moveList.remove(j);
                    if (moveList.isEmpty()) {
                        moves.remove(moveList);
                    }
                }
            }
            for (int i = additions.size() - 1; i >= 0; i--) {
                ArrayList additionList = (ArrayList) additions.get(i);
                for (int j = additionList.size() - 1; j >= 0; j--) {
                    BaseViewHolder2 holder = (BaseViewHolder2) additionList.get(j);
                    holder.itemView.setAlpha(1.0f);
                    removeAnimatingView(holder);
                    additionList.remove(j);
                    if (additionList.isEmpty()) {
                        additions.remove(additionList);
                    }
                }
            }
            for (int i = changes.size() - 1; i >= 0; i--) {
                ArrayList changeList = (ArrayList) changes.get(i);
                for (int j = changeList.size() - 1; j >= 0; j--) {
                    ChangeInfo changeInfo = (ChangeInfo) changeList.get(j);
                    BaseViewHolder2 oldHolder = changeInfo.oldHolder;
                    if (oldHolder != null) {
                        endChangeAnimation(changeInfo, oldHolder);
                    }
                    BaseViewHolder2 newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        endChangeAnimation(changeInfo, newHolder);
                    }
                    if (changeList.isEmpty()) {
                        changes.remove(changeList);
                    }
                }
            }
            cancelAll(this.removeAnimations);
            cancelAll(this.moveAnimations);
            cancelAll(this.addAnimations);
            cancelAll(this.changeAnimations);
            ArrayList finishes = this.pendingFinishes;
            for (int i = 0; i < finishes.size(); i++) {
                finishes.get(i).getClass();
                AnimationFinishedListener.onAnimationsFinished();
            }
            finishes.clear();
        }
    }

    /**
     * newHolder is checked before oldHolder, so a holder in both slots clears only newHolder per
     * call. A match restores alpha 1 and zero translation and releases the holder; no match
     * returns false and leaves the record unchanged.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, BaseViewHolder2 holder) {
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder != holder) {
            return false;
        } else {
            changeInfo.oldHolder = null;
        }
        View view = holder.itemView;
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        removeAnimatingView(holder);
        return true;
    }

    /**
     * Cancels each view's animator without removing the holder from the list.
     */
    public static void cancelAll(ArrayList holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            ((BaseViewHolder2) holders.get(i)).itemView.animate().cancel();
        }
    }
}
