/*
 * Packs several unrelated single-argument callbacks into one class: kind picks the branch in
 * invoke, and target and arg are cast to whatever that branch needs. Kinds 0, 1, 2 and 5 handle
 * key events and return whether the event was consumed. Kind 3 wraps a snapshot with a fresh id,
 * kind 4 removes a continuation from a list under a lock, and any other kind reacts to a worker
 * being stopped.
 */
package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

import androidx.compose.foundation.text.HandleState;
import androidx.work.impl.WorkerStoppedException;

import java.util.ArrayList;

public final class KeyEventAction implements Callback4 {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Always builds kind 2; the boolean argument is not stored.
     */
    public KeyEventAction(MultiTaskLambda2 multiTaskLambda, boolean z, MutableState2 mutableState2) {
        kind = 2;
        this.target = multiTaskLambda;
        arg = mutableState2;
    }

    public KeyEventAction(int i, Object target, Object arg) {
        this.kind = i;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        boolean consumed = true;
        boolean handled = false;
        switch (i) {
            case 0:
                KeyEvent nativeKeyEvent = ((KeyEventWrapper) obj).nativeKeyEvent;
                MutableState2 mutableState2 = (MutableState2) arg;
                // Clears the state when target's b() is false; the event is never consumed.
                if (!((androidx.compose.material3.l) target).b()) {
                    mutableState2.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            case 1:
                KeyEvent nativeKeyEvent2 = ((KeyEventWrapper) obj).nativeKeyEvent;
                // Consumed only for KEYCODE_BACK (4) while the handle is in Selection state and
                // actionType reports 1; every other event passes through.
                if (((LayoutCoordinatesHolder) target).getHandleState() == HandleState.Selection && nativeKeyEvent2.getKeyCode() == 4 && ParentalAppUtils.actionType(nativeKeyEvent2) == 1) {
                    ((androidx.compose.foundation.text.selection.f) arg).g(null);
                } else {
                    consumed = false;
                }
                return Boolean.valueOf(consumed);
            case 2:
                KeyEvent nativeKeyEvent3 = ((KeyEventWrapper) obj).nativeKeyEvent;
                MutableState2 mutableState22 = (MutableState2) arg;
                MultiTaskLambda2 multiTaskLambda2 = (MultiTaskLambda2) target;
                // The lambda runs when the key falls in any of the four groups, but in every case
                // the state is reset to false and the event is left unconsumed.
                if (ParentalAppUtils.actionType(nativeKeyEvent3) == 1) {
                    long keyCodeToLong = ParentalAppUtils.keyCodeToLong(nativeKeyEvent3);
                    int defaultGroup = KeyGroups.DEFAULT_GROUP;
                    if (KeyGroups.matches(keyCodeToLong, KeyGroups.PRIMARY_GROUP) || KeyGroups.matches(keyCodeToLong, KeyGroups.SECONDARY_GROUP) || KeyGroups.matches(keyCodeToLong, KeyGroups.TERTIARY_GROUP)) {
                        handled = true;
                    }
                    if (handled || KeyGroups.matches(KeyCodeMapper.toKeyGroup(nativeKeyEvent3.getKeyCode()), KeyGroups.EXTRA_GROUP)) {
                        multiTaskLambda2.invoke();
                    }
                }
                Boolean valueOf = Boolean.FALSE;
                mutableState22.setValue(valueOf);
                return valueOf;
            case 3:
                androidx.compose.runtime.snapshots.a snapshot = (androidx.compose.runtime.snapshots.a) obj;
                long snapshotId;
                // The post-increment under the shared lock gives each TrackedSnapshot a distinct
                // id, even when snapshots are created from several threads.
                synchronized (SnapshotIds.lock) {
                    snapshotId = SnapshotIds.nextId++;
                }
                return new TrackedSnapshot(snapshotId, snapshot, (Callback4) target, (Callback4) arg);
            case 4:
                Throwable th = (Throwable) obj;
                WorkBuilder workBuilder = (WorkBuilder) target;
                Object lock = workBuilder.primary;
                CancellableContinuation2 cancellableContinuation2 = (CancellableContinuation2) arg;
                // workBuilder.primary serves as the lock guarding the secondary list.
                synchronized (lock) {
                    ((ArrayList) workBuilder.secondary).remove(cancellableContinuation2);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                KeyEvent nativeKeyEvent4 = ((KeyEventWrapper) obj).nativeKeyEvent;
                androidx.compose.ui.focus.b focusOwner = (androidx.compose.ui.focus.b) target;
                InputDevice device = nativeKeyEvent4.getDevice();
                // Only D-pad input (source 513) is handled: keys 19-22 move focus, key 23 acts on the holder's handle.
                if (device == null || !device.supportsSource(513)) {
                    return Boolean.FALSE;
                }
                // Physical devices are always examined; virtual ones only when the event source is
                // exactly 33554433.
                if (!device.isVirtual() || nativeKeyEvent4.getSource() == 33554433) {
                    if (ParentalAppUtils.actionType(nativeKeyEvent4) != 2 || nativeKeyEvent4.getSource() == 257) {
                        return Boolean.FALSE;
                    }
                    // Keys 19, 20, 21 and 22 pass 5, 6, 3 and 4 to h, and its result becomes the
                    // return value. Key 23 is always consumed, even when no handleRef is set.
                    if (DownloadNotificationRegistry.isKeyCode(19, nativeKeyEvent4)) {
                        handled = ((androidx.compose.ui.focus.c) focusOwner).h(5, true);
                    } else if (DownloadNotificationRegistry.isKeyCode(20, nativeKeyEvent4)) {
                        handled = ((androidx.compose.ui.focus.c) focusOwner).h(6, true);
                    } else if (DownloadNotificationRegistry.isKeyCode(21, nativeKeyEvent4)) {
                        handled = ((androidx.compose.ui.focus.c) focusOwner).h(3, true);
                    } else if (DownloadNotificationRegistry.isKeyCode(22, nativeKeyEvent4)) {
                        handled = ((androidx.compose.ui.focus.c) focusOwner).h(4, true);
                    } else if (DownloadNotificationRegistry.isKeyCode(23, nativeKeyEvent4)) {
                        HandleRef handleRef = ((LayoutCoordinatesHolder) arg).handleRef;
                        if (handleRef != null) {
                            ((HandleRelease) handleRef).release();
                        }
                        return Boolean.TRUE;
                    }
                    return Boolean.valueOf(handled);
                }
                return Boolean.FALSE;
            default:
                Throwable th2 = (Throwable) obj;
                // Any throwable, whether a stop or not, ends with arg being cancelled through
                // cancel(false).
                if (th2 instanceof WorkerStoppedException) {
                    StopTracker stopTracker = (StopTracker) target;
                    int stopReason = ((WorkerStoppedException) th2).b;
                    // The compare-and-set succeeds only while stopState still holds -256, so a
                    // stop reason already recorded is not overwritten.
                    if (stopTracker.stopState.compareAndSet(-256, stopReason)) {
                        stopTracker.notifyStopped();
                    }
                }
                ((CancelableTask) arg).cancel(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
