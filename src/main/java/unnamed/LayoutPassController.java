/*
 * Keeps the measure and layout bookkeeping for one layout node: its LayoutNode$LayoutState, flags
 * for pending measure and layout requests in the main and lookahead passes, and counts that tell
 * ancestors whether anything below still has a request. The four set*Requested setters feed
 * updateLayoutCount and updateLookaheadCount, which climb through each parent's M0 controller. The
 * lookahead parts do nothing until lookaheadDelegate is set, since the constructor creates only
 * measurePassDelegate.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode$LayoutState;

public final class LayoutPassController {
   public final androidx.compose.ui.node.g layoutNode;
   public LayoutNode$LayoutState layoutState;
   public boolean lookaheadPending;
   public boolean lookaheadInvalid;
   public final androidx.compose.ui.node.j measurePassDelegate;
   public boolean measurePending;
   public boolean lookaheadMeasureRequested;
   public boolean lookaheadLayoutRequested;
   public boolean measuredInLookahead;
   public boolean lookaheadRemeasured;
   public int layoutDepth;
   public int lookaheadDepth;
   public androidx.compose.ui.node.i lookaheadDelegate;
   public boolean measureRequested;
   public boolean layoutRequested;
   /**
    * This node's own pending measure or layout request, counted once whatever the two flags hold,
    * plus one for each child whose count is non-zero.
    */
   public int layoutRequestCount;
   /**
    * Same scheme as layoutRequestCount, fed by the two lookahead flags.
    */
   public int lookaheadRequestCount;

   public final androidx.compose.ui.node.k getCoordinator() {
      return (androidx.compose.ui.node.k)this.layoutNode.L0.f;
   }

   /**
    * The state is read through the node's M0 controller. During LayingOut or LookaheadLayingOut, a
    * set F0 flag on the measure pass delegate becomes a measure request, otherwise a layout
    * request.
    */
   public final void updateRequests() {
      LayoutNode$LayoutState state = this.layoutNode.M0.layoutState;
      if (state == LayoutNode$LayoutState.LayingOut || state == LayoutNode$LayoutState.LookaheadLayingOut) {
         boolean shouldMeasure;
         if (this.measurePassDelegate.F0) {
            shouldMeasure = true;
         } else {
            shouldMeasure = false;
         }

         if (shouldMeasure) {
            this.setMeasureRequested(true);
         } else {
            this.setLayoutRequested(true);
         }
      }

      // LookaheadLayingOut also passed the first check, so it raises both a main and a lookahead
      // request. The lookahead one is a measure when the delegate's z0 flag is set, and a layout
      // when z0 is clear or there is no delegate.
      if (state == LayoutNode$LayoutState.LookaheadLayingOut) {
         androidx.compose.ui.node.i delegate = this.lookaheadDelegate;
         if (delegate != null && delegate.z0) {
            this.setLookaheadMeasureRequested(true);
         } else {
            this.setLookaheadLayoutRequested(true);
         }
      }
   }

   /**
    * Works on the lookahead delegate's l0 controller, which stays LookaheadMeasuring while the run
    * lasts and is set back to Idle at the end. The constraints go into D0 before the E0 block is
    * handed to the owner's snapshot observer. Without a lookahead delegate the call does nothing.
    */
   public final void measureLookahead(long constraints) {
      androidx.compose.ui.node.i delegate = this.lookaheadDelegate;
      if (delegate != null) {
         LayoutNode$LayoutState state = LayoutNode$LayoutState.LookaheadMeasuring;
         LayoutPassController controller = delegate.l0;
         controller.layoutState = state;
         androidx.compose.ui.node.g node = controller.layoutNode;
         controller.lookaheadInvalid = false;
         delegate.D0 = constraints;
         androidx.compose.ui.node.m observer = ((androidx.compose.ui.platform.c)OwnerLookup.requireOwner(node)).getSnapshotObserver();
         ZeroArgFunction measureBlock = delegate.E0;
         Callback4 callback = observer.b;
         observer.a.c(node, callback, measureBlock);
         controller.measuredInLookahead = true;
         controller.lookaheadRemeasured = true;
         // The outermost lookahead root sets both A0 and B0 on the measure pass delegate; any
         // other node sets only z0.
         if (LookaheadRoots.isOutermost(node)) {
            controller.measurePassDelegate.A0 = true;
            controller.measurePassDelegate.B0 = true;
         } else {
            controller.measurePassDelegate.z0 = true;
         }

         controller.layoutState = LayoutNode$LayoutState.Idle;
      }

   }

   /**
    * Each zero crossing moves the parent by one and can recurse up to the root. Example: a leaf
    * going from 0 to 1 raises its parent from 0 to 1, which raises the grandparent by one; the
    * same leaf then going from 1 to 2 leaves the parent alone. A node without a parent stops the
    * climb.
    */
   public final void updateLayoutCount(int count) {
      int previous = this.layoutRequestCount;
      this.layoutRequestCount = count;
      boolean wasZero;
      if (previous == 0) {
         wasZero = true;
      } else {
         wasZero = false;
      }

      // The parent is only told when this count switches between zero and non-zero
      if (wasZero != (count == 0)) {
         androidx.compose.ui.node.g parent = this.layoutNode.v();
         LayoutPassController parentController;
         if (parent != null) {
            parentController = parent.M0;
         } else {
            parentController = null;
         }

         if (parentController != null) {
            int parentCount = parentController.layoutRequestCount;
            if (count == 0) {
               parentController.updateLayoutCount(parentCount - 1);
            } else {
               parentController.updateLayoutCount(parentCount + 1);
            }
         }
      }

   }

   /**
    * Mirror of updateLayoutCount, working on lookaheadRequestCount and the parent's matching
    * count.
    */
   public final void updateLookaheadCount(int count) {
      int previous = this.lookaheadRequestCount;
      this.lookaheadRequestCount = count;
      boolean wasZero;
      if (previous == 0) {
         wasZero = true;
      } else {
         wasZero = false;
      }

      // The parent is only told when this count switches between zero and non-zero
      if (wasZero != (count == 0)) {
         androidx.compose.ui.node.g parent = this.layoutNode.v();
         LayoutPassController parentController;
         if (parent != null) {
            parentController = parent.M0;
         } else {
            parentController = null;
         }

         if (parentController != null) {
            int parentCount = parentController.lookaheadRequestCount;
            if (count == 0) {
               parentController.updateLookaheadCount(parentCount - 1);
            } else {
               parentController.updateLookaheadCount(parentCount + 1);
            }
         }
      }

   }

   /**
    * The measure and layout flags share one unit of the count, which rises only when the first of
    * the two is raised and falls only when the last is cleared. Example: with measureRequested
    * true, setting layoutRequested to either value leaves the count alone. Setting a flag to its
    * current value does nothing.
    */
   public final void setLayoutRequested(boolean requested) {
      if (this.layoutRequested != requested) {
         this.layoutRequested = requested;
         if (requested && !this.measureRequested) {
            this.updateLayoutCount(this.layoutRequestCount + 1);
         } else if (!requested && !this.measureRequested) {
            this.updateLayoutCount(this.layoutRequestCount - 1);
         }
      }

   }

   public final void setMeasureRequested(boolean requested) {
      if (this.measureRequested != requested) {
         this.measureRequested = requested;
         if (requested && !this.layoutRequested) {
            this.updateLayoutCount(this.layoutRequestCount + 1);
         } else if (!requested && !this.layoutRequested) {
            this.updateLayoutCount(this.layoutRequestCount - 1);
         }
      }

   }

   /**
    * Lookahead counterpart of setLayoutRequested; the two lookahead flags share one unit of
    * lookaheadRequestCount.
    */
   public final void setLookaheadLayoutRequested(boolean requested) {
      if (this.lookaheadLayoutRequested != requested) {
         this.lookaheadLayoutRequested = requested;
         if (requested && !this.lookaheadMeasureRequested) {
            this.updateLookaheadCount(this.lookaheadRequestCount + 1);
         } else if (!requested && !this.lookaheadMeasureRequested) {
            this.updateLookaheadCount(this.lookaheadRequestCount - 1);
         }
      }

   }

   public final void setLookaheadMeasureRequested(boolean requested) {
      if (this.lookaheadMeasureRequested != requested) {
         this.lookaheadMeasureRequested = requested;
         if (requested && !this.lookaheadLayoutRequested) {
            this.updateLookaheadCount(this.lookaheadRequestCount + 1);
         } else if (!requested && !this.lookaheadLayoutRequested) {
            this.updateLookaheadCount(this.lookaheadRequestCount - 1);
         }
      }

   }

   /**
    * Has two halves, one per delegate, and each asks the parent for work when its cached value is
    * refreshed.
    */
   public final void remeasureIfNeeded() {
      androidx.compose.ui.node.j delegate = this.measurePassDelegate;
      LayoutPassController owner = delegate.l0;
      Object parentData = delegate.w0;
      androidx.compose.ui.node.g node = this.layoutNode;
      androidx.compose.ui.node.g parent;
      // Runs only when parent data is or becomes present and v0 is set: it clears v0, refreshes w0
      // from the coordinator's y(), and calls V on the parent with false and 7.
      if (parentData != null || owner.getCoordinator().y() != null) {
         if (delegate.v0) {
            delegate.v0 = false;
            delegate.w0 = owner.getCoordinator().y();
            parent = node.v();
            if (parent != null) {
               androidx.compose.ui.node.g.V(parent, false, 7);
            }
         }
      }

      androidx.compose.ui.node.i lookahead = this.lookaheadDelegate;
      if (lookahead != null) {
         owner = lookahead.l0;
         // With no C0 stored and a null y() on the coordinator from R0(), the method returns here
         // and B0 is left as it is. current.getClass() throws NullPointerException when R0() gives
         // null.
         if (lookahead.C0 == null) {
            LookaheadNodeDelegate current = owner.getCoordinator().R0();
            current.getClass();
            if (current.coordinator.y() == null) {
               return;
            }
         }

         if (lookahead.B0) {
            lookahead.B0 = false;
            LookaheadNodeDelegate current = owner.getCoordinator().R0();
            current.getClass();
            lookahead.C0 = current.coordinator.y();
            // The outermost lookahead root asks its parent through V, and any other node through
            // T, both with false and 7.
            if (LookaheadRoots.isOutermost(node)) {
               parent = node.v();
               if (parent != null) {
                  androidx.compose.ui.node.g.V(parent, false, 7);
               }
            } else {
               parent = node.v();
               if (parent != null) {
                  androidx.compose.ui.node.g.T(parent, false, 7);
               }
            }
         }
      }

   }

   /**
    * Starts Idle with all flags false, both counts at 0 and no lookahead delegate.
    */
   public LayoutPassController(androidx.compose.ui.node.g layoutNode) {
      this.layoutNode = layoutNode;
      this.layoutState = LayoutNode$LayoutState.Idle;
      this.measurePassDelegate = new androidx.compose.ui.node.j(this);
   }
}
