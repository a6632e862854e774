/*
 * KeyListener decorator that lets MultiHolder.deleteSpanAtCursor handle the two delete keys first
 * and forwards every other call unchanged to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DeleteKeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public DeleteKeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // Key code 67 is KEYCODE_DEL (backspace) and 112 is KEYCODE_FORWARD_DEL; they pass false
        // and true as the third argument, and every other key skips the helper.
        if (i != 67 ? i != 112 ? false : MultiHolder.deleteSpanAtCursor(editable, keyEvent, true) : MultiHolder.deleteSpanAtCursor(editable, keyEvent, false)) {
            // When the helper handled the key, meta state such as a pending shift is reset as
            // after any keypress, and the delegate is not called.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            z = true;
        } else {
            z = false;
        }
        // Short-circuit: the delegate sees the key only when the helper returned false or the key
        // was neither delete code.
        return z || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
