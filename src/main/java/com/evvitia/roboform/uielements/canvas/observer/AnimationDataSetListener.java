/*
 * Tracks completion across a tree of listeners. A node is complete once setDone has been called on
 * it and every child it created is complete. On completion it reports to its parent once, and each
 * parent re-checks itself in onChildDone. Completion therefore ripples from the leaves to the root
 * as the last pending node finishes.
 */
package com.evvitia.roboform.uielements.canvas.observer;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AnimationDataSetListener
{
    private AnimationDataSetListener parent;

    private final List<AnimationDataSetListener> children = new ArrayList<>();

    private boolean selfDone = false;
    private boolean notified = false;

    /**
     * Shortcut that does nothing when the caller received no listener.
     */
    public static void complete(@Nullable AnimationDataSetListener listener)
    {
        if (listener != null)
            listener.setDone();
    }

    private boolean allChildrenDone()
    {
        boolean _done = true;
        // The check is recursive: each child also checks its own children. With no children the
        // result is true.
        for (AnimationDataSetListener _child : children)
            _done &= _child.isComplete();

        return _done;
    }

    public final synchronized void setDone()
    {
        selfDone = true;

        if (isComplete())
            notifyParent();
    }

    public final boolean isComplete()
    {
        return selfDone && allChildrenDone();
    }

    public synchronized void notifyParent()
    {
        // The notified flag means the parent hears about this node only once, even if setDone or
        // onChildDone runs again.
        if (notified)
            return;

        if (isComplete() && parent != null)
        {
            parent.onChildDone(this);
            notified = true;
        }
    }

    public final synchronized void onChildDone(AnimationDataSetListener child)
    {
        if (isComplete())
            notifyParent();
    }

    public final AnimationDataSetListener createChild()
    {
        AnimationDataSetListener _child = new AnimationDataSetListener(this);
        // Create children before the node finishes: once it has reported complete, notified stays
        // true and a child added later never reaches the parent.
        children.add(_child);
        return _child;
    }

    public final List<AnimationDataSetListener> createChildren(int count)
    {
        List<AnimationDataSetListener> _children = new ArrayList<>();

        for (int i = 0; i < count; i++)
            _children.add(createChild());

        return _children;
    }

    public AnimationDataSetListener()
    {
    }

    public AnimationDataSetListener(AnimationDataSetListener parent)
    {
        this.parent = parent;
    }
}
