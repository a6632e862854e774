/*
 * Runnable that runs one of several unrelated actions, chosen by an integer code, on a single
 * target object. The caller must pair each code with a target of the class that case casts to, or
 * run throws ClassCastException. Some cases act on views and dialogs, such as detaching a view or
 * syncing a volume slider. Others take a marked pending value under a lock and then write it to a
 * store outside the lock. Codes 0 to 11 have their own cases, and every other code falls to the
 * WorkerBasedService case.
 */
package unnamed;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.util.WorkerBasedService;
import com.evvitia.roboform.web.readingmode.ui.TtsControlsDialogFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredActionRunner implements Runnable {
    /**
     * Action selector; it decides the class that target must have.
     */
    public final int type;

    public final Object target;

    public DeferredActionRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // These three locals are used only by cases 7 and 8 to carry values out of their
        // synchronized blocks.
        Map map = null;
        String str = null;
        boolean changed = true;
        switch (this.type) {
            case 0:
                ((SwipeRefreshLayout) this.target).l();
                return;
            case 1:
                // Detaches the wrapped view from its parent. Nothing happens when the parent is
                // null or is not a ViewGroup.
                View view = ((DetachableView) this.target).view;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 2:
                ((Dispatchable) this.target).dispatch();
                return;
            case 3:
                ((Flusher) this.target).flush();
                return;
            case 4:
                ((TextInputLayout) this.target).n0.requestLayout();
                return;
            case 5:
                ((TotpResolvingDialog) this.target).refreshList();
                return;
            case 6:
                // Sets the slider to the current music volume as a fraction of the maximum,
                // snapped to the slider's step. For example, volume 7 of 15 gives a ratio of about
                // 0.467, and with step 0.1 rint(4.67) is 5, so the slider gets 0.5. Any exception
                // in this block resets the slider to 1.0.
                TtsControlsDialogFragment ttsControlsDialogFragment = (TtsControlsDialogFragment) this.target;
                try {
                    AudioManager audioManager = (AudioManager) ttsControlsDialogFragment.viewModel.getValue();
                    // With no AudioManager the volume counts as 0 and the maximum as 1, so the
                    // ratio becomes 0.
                    int streamVolume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
                    AudioManager audioManager2 = (AudioManager) ttsControlsDialogFragment.viewModel.getValue();
                    int streamMaxVolume = audioManager2 != null ? audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 1;
                    Slider slider = ttsControlsDialogFragment.volumeSlider;
                    if (slider == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slVolume");
                        throw null;
                    }
                    float stepSize = slider.getStepSize();
                    // A maximum of zero or below is replaced by 1 to avoid division by zero, and
                    // the ratio is clamped to [0, 1].
                    float ratio = kotlin.ranges.RangesKt.coerceIn((float) streamVolume / (streamMaxVolume > 0 ? streamMaxVolume : 1), 0.0f, 1.0f);
                    // The negated test also catches a NaN step, so zero, negative and NaN steps
                    // all fall back to 0.01.
                    if (!(stepSize > 0.0f)) {
                        stepSize = 0.01f;
                    }
                    // Math.rint rounds halves to even, and the result is clamped again because
                    // multiplying back by the step can leave [0, 1].
                    float snapped = kotlin.ranges.RangesKt.coerceIn(((float) Math.rint(ratio / stepSize)) * stepSize, 0.0f, 1.0f);
                    Slider slider2 = ttsControlsDialogFragment.volumeSlider;
                    if (slider2 != null) {
                        slider2.setValue(snapped);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slVolume");
                        throw null;
                    }
                } catch (Exception e) {
                    Slider slider3 = ttsControlsDialogFragment.volumeSlider;
                    if (slider3 != null) {
                        slider3.setValue(1.0f);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slVolume");
                        throw null;
                    }
                }
                // Runs after both the normal and the fallback branch, once the slider already
                // holds its starting value.
                Slider slider4 = ttsControlsDialogFragment.volumeSlider;
                if (slider4 != null) {
                    slider4.a(ttsControlsDialogFragment.stateListener);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slVolume");
                    throw null;
                }
            case 7:
                ChannelSet channelSet = (ChannelSet) this.target;
                // Under the reference's own lock, takes the pending string only if it is marked
                // and clears the mark. Each marked value is therefore written once, and the store
                // write happens after the lock is released. An unmarked reference writes nothing.
                synchronized ((AtomicMarkableReference) channelSet.pendingValue) {
                    AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) channelSet.pendingValue;
                    if (atomicMarkableReference.isMarked()) {
                        String reference = (String) atomicMarkableReference.getReference();
                        atomicMarkableReference.set(reference, false);
                        str = reference;
                        changed = true;
                    } else {
                        changed = false;
                    }
                }
                if (changed) {
                    ((KeyValueStore) channelSet.store).put((String) channelSet.key, str);
                    return;
                }
                return;
            case 8:
                WorkBuilder workBuilder = (WorkBuilder) this.target;
                ((AtomicReference) workBuilder.secondary).set(null);
                synchronized (workBuilder) {
                    if (((AtomicMarkableReference) workBuilder.primary).isMarked()) {
                        MapHolder mapHolder = (MapHolder) ((AtomicMarkableReference) workBuilder.primary).getReference();
                        synchronized (mapHolder) {
                            map = Collections.unmodifiableMap(new HashMap(mapHolder.entries));
                        }
                        AtomicMarkableReference atomicMarkableReference2 = (AtomicMarkableReference) workBuilder.primary;
                        // Clears the mark but keeps the same holder, so a later run writes again
                        // only after something marks the reference again.
                        atomicMarkableReference2.set((MapHolder) atomicMarkableReference2.getReference(), false);
                    }
                }
                // The map stays null when primary was unmarked, and in that case nothing is
                // stored.
                if (map != null) {
                    ChannelSet channelSet2 = (ChannelSet) workBuilder.extra;
                    ((KeyValueStore) channelSet2.store).putMap((String) channelSet2.key, map, workBuilder.flag);
                    return;
                }
                return;
            case 9:
                ((TaggedHolder2) this.target).onWarmupFinished(new WarmupCallback());
                return;
            case 10:
                PendingIntentWork pendingIntentWork = (PendingIntentWork) this.target;
                // Logs the intent's action and then completes the pending completion with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pendingIntentWork.intent.getAction() + " finishing.");
                pendingIntentWork.completion.complete(null);
                return;
            case 11:
                SharedStateHolder sharedStateHolder = (SharedStateHolder) this.target;
                ((EventStore) sharedStateHolder.quaternary).post(new CallbackAdapter2(18, sharedStateHolder));
                return;
            default:
                ((WorkerBasedService) this.target).cancelNotificationOnDestroy();
                return;
        }
    }
}
