package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
  public ArrayList pendingChanges;
  public long changeDuration;
  public long moveDuration;
  public long addDuration;
  public long removeDuration;
  public FrameCallback recyclerViewWrapper;

  public static void endAnimationIfIdle(final BaseViewHolder2 viewHolder) {
    if (viewHolder.isInvalid() || (viewHolder.flags & 4) != 0) return;
    viewHolder.getAbsoluteAdapterPosition();
  }

  public abstract void animateRemove(final BaseViewHolder2 viewHolder);

  public abstract void runPendingAnimations();

  public abstract boolean isRunning();

  public abstract boolean animateChange(BaseViewHolder2 oldHolder, BaseViewHolder2 newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

  public final void removeAnimatingView(BaseViewHolder2 viewHolder) {
    if (recyclerViewWrapper != null) {
      final RecyclerView parent = (RecyclerView) recyclerViewWrapper.target;
      viewHolder.setIsRecyclable(true);
      final View view = viewHolder.itemView;
      if (viewHolder.shadowedHolder != null && viewHolder.shadowingHolder == null) {
        viewHolder.shadowedHolder = null;
      }
      viewHolder.shadowingHolder = null;
      if ((viewHolder.flags & 16) != 0) return;
      var removedFromRecycler = true;
      final ViewRecycler recycler = parent.s;
      parent.i0();
      final BridgeMessageHandler handler = parent.n0;
      final var dragConfig = (DragConfig) handler.config;
      final var holder = (TypedHolder) handler.holder;
      final var indexOfChild = ((RecyclerView) holder.target).indexOfChild(view);
      if (indexOfChild == -1) handler.unhideView(view);
      else if (dragConfig.isSet(indexOfChild)) {
        dragConfig.clear(indexOfChild);
        handler.unhideView(view);
        holder.removeChildAt(indexOfChild);
      } else removedFromRecycler = false;
      if (removedFromRecycler) {
        final BaseViewHolder2 childViewHolderInt = RecyclerView.L(view);
        recycler.unscrapView(childViewHolderInt);
        recycler.recycleViewHolderInternal(childViewHolderInt);
      }
      parent.j0(!removedFromRecycler);
      if (!removedFromRecycler && viewHolder.isTmpDetached()) parent.removeDetachedView(view, false);
    }
  }
}
