/*
 * Base for DisplayInfoProvider decorators: each method passes its arguments straight to the
 * delegate given at construction and returns the delegate's result unchanged. Final methods keep
 * that pass-through fixed. getDisplayPosition, isActive, getSize, getName, getItemAt,
 * getImplementation and accept are not final, so subclasses may override them to change behaviour.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;

/**
 * Forwards every call to the wrapped {@link DisplayInfoProvider}.
 */
public abstract class DelegatingWrapper2 implements DisplayInfoProvider {

    /**
     * Not null-checked, so a null delegate makes the first forwarded call throw
     * NullPointerException.
     */
    public final DisplayInfoProvider delegate;

    public DelegatingWrapper2(DisplayInfoProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TypedHolder getDispatcher() {
        return delegate.getDispatcher();
    }

    @Override
    public final Object getPayload() {
        return delegate.getPayload();
    }

    @Override
    public MutableEntryList getDisplayPosition() {
        return delegate.getDisplayPosition();
    }

    @Override
    public final Rect getWindowBounds() {
        return delegate.getWindowBounds();
    }

    @Override
    public final void setSharedListener(SharedStateHolder listener) {
        // This wrapper keeps no copy of the listener; it only forwards the call.
        delegate.setSharedListener(listener);
    }

    @Override
    public final int getDisplayCount() {
        return delegate.getDisplayCount();
    }

    @Override
    public final Set getKeys() {
        return delegate.getKeys();
    }

    @Override
    public final Set getValues() {
        return delegate.getValues();
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public int getItemAt(int index) {
        return delegate.getItemAt(index);
    }

    @Override
    public DisplayInfoProvider getImplementation() {
        // Returns the delegate's own answer, not this wrapper, unless a subclass overrides it.
        return delegate.getImplementation();
    }

    @Override
    public final MutableEntryList getBounds() {
        return delegate.getBounds();
    }

    @Override
    public boolean accept(TaggedWrapper wrapper) {
        return delegate.accept(wrapper);
    }

    @Override
    public final List getItems(int index) {
        return delegate.getItems(index);
    }

    @Override
    public final Set getEntries() {
        return delegate.getEntries();
    }
}
