/*
 * Applies text-to-speech updates to a TtsControlsDialogFragment. Mode 0 takes a Pair, logs it, and
 * sets the progress bar on a 0 to 1000 scale and the percent label. Any other mode casts the
 * argument to a PlayerState and passes it to the fragment's static setState.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;
import com.evvitia.roboform.web.readingmode.ui.TtsControlsDialogFragment;

import kotlin.Pair;

public final class TtsControlsLambda implements Action1 {
    public final int mode;
    public final TtsControlsDialogFragment fragment;

    public TtsControlsLambda(TtsControlsDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TtsControlsDialogFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Pair pair = (Pair) o;
                String message = "progressState " + pair;
                RfLogger.Type local_only = RfLogger.Type.LOCAL_ONLY;
                // Each pair is logged under the fragment's tag through LocalLogger.
                LocalLogger.log("TtsControlsDialogFragment", message);
                // Pair value b is the numerator and s the denominator. A denominator below 1 is
                // raised to 1, so s = 0 cannot divide by zero.
                int intValue = ((Number)pair.b).intValue();
                int intValue1 = ((Number)pair.s).intValue();
                if (intValue1 < 1) {
                    intValue1 = 1;
                }
                // The product is computed in long so large values cannot overflow int, then
                // clamped to 0 to 1000; for b = 3 and s = 8, 3000 / 8 gives 375.
                int percent = RangesUtil.coerceIn((int)(((long)intValue * 1000L) / intValue1), 0, 1000);
                ProgressBar bar = fragment.progressBar;
                // An unset view field throws through throwUninitializedPropertyAccessException,
                // naming progressBar or tvPercent.
                if (bar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                bar.setMax(1000);
                bar = fragment.progressBar;
                if (bar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                bar.setProgress(percent);
                TextView view = fragment.percentView;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPercent");
                    throw null;
                }
                // The label uses int arithmetic without a clamp, so b = 3 and s = 8 shows 37%,
                // while b = 12 and s = 10 shows 120%.
                view.setText(intValue * 100 / intValue1 + "%");
                return unit;
            }
            default: {
                TTSFactory.PlayerState state = (TTSFactory.PlayerState) o;
                // A null state throws at getClass() before setState runs.
                state.getClass();
                TtsControlsDialogFragment.setState(fragment, state);
                return unit;
            }
        }
    }
}
