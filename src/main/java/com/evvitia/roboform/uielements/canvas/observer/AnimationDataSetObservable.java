/*
 * Holds a list of observers and broadcasts change and invalidation events to them, optionally tied
 * to a completion listener. When a listener is given, one child listener is made per observer and
 * handed to that observer. The parent is then marked done, so it completes once all the children
 * do. Registration rejects null and duplicates, and every list access locks on the list itself.
 */
package com.evvitia.roboform.uielements.canvas.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AnimationDataSetObservable
{
    @NonNull
    private final List<AnimationDataSetObserver> observers = new ArrayList<>();

    /**
     * Notifies all observers, last registered first, that the data changed.
     * The given listener completes once every observer has completed its child listener.
     */
    public void notifyChanged(@Nullable AnimationDataSetListener listener)
    {
        synchronized (observers)
        {
            List<AnimationDataSetListener> _children = new ArrayList<>();

            // Children are created before setDone; otherwise the parent, having no pending
            // children, would complete and notify its own parent at once. With zero observers it
            // does complete immediately.
            if (listener != null)
            {
                _children = listener.createChildren(observers.size());
                listener.setDone();
            }

            // Iterating from the end still pairs observer i with child i. Without a listener the
            // child list is empty, so each observer receives null.
            for (int i = observers.size() - 1; i >= 0; i--)
                observers.get(i).onChanged(i < _children.size() ? _children.get(i) : null);
        }
    }

    /**
     * Notifies all observers, last registered first, that the data is no longer valid.
     * The given listener completes once every observer has completed its child listener.
     */
    public void notifyInvalidated(@Nullable AnimationDataSetListener listener)
    {
        synchronized (observers)
        {
            List<AnimationDataSetListener> _children = new ArrayList<>();

            if (listener != null)
            {
                _children = listener.createChildren(observers.size());
                listener.setDone();
            }

            for (int i = observers.size() - 1; i >= 0; i--)
                observers.get(i).onInvalidated(i < _children.size() ? _children.get(i) : null);
        }
    }

    public void registerObserver(AnimationDataSetObserver observer)
    {
        if (observer == null)
            throw new IllegalArgumentException("The observer is null.");

        synchronized(observers)
        {
            // contains uses equals, so an observer equal to one already registered counts as a
            // duplicate.
            if (observers.contains(observer))
                throw new IllegalStateException("Observer " + observer + " is already registered.");

            observers.add(observer);
        }
    }

    public void unregisterObserver(AnimationDataSetObserver observer)
    {
        if (observer == null)
            throw new IllegalArgumentException("The observer is null.");

        synchronized(observers)
        {
            int index = observers.indexOf(observer);
            if (index == -1)
                throw new IllegalStateException("Observer " + observer + " was not registered.");

            observers.remove(index);
        }
    }

    /**
     * Remove all registered observers.
     */
    public void clearObservers()
    {
        synchronized(observers)
        {
            observers.clear();
        }
    }
}
