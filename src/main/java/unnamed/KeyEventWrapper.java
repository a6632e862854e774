package unnamed;

import android.view.KeyEvent;

/**
 * equals compares the wrapped events with kotlin.jvm.internal.Intrinsics.areEqual. hashCode throws on a null event,
 * while toString
 * prints "null".
 */
public final class KeyEventWrapper {

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof KeyEventWrapper) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.nativeKeyEvent, ((KeyEventWrapper) obj).nativeKeyEvent);
    }

    @Override
    public final int hashCode() {
        return this.nativeKeyEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ')';
    }
    public final KeyEvent nativeKeyEvent;
    public KeyEventWrapper(KeyEvent e) {
        this.nativeKeyEvent = e;
    }
}
