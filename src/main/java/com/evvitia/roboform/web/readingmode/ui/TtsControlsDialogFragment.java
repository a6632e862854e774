/*
 * Shows a bottom-sheet dialog for text-to-speech reading: a title, play/pause and stop buttons,
 * volume, pitch and rate sliders, and a progress bar with a percent label. onAttach resolves the
 * TtsControlsHost, onCreate picks the TtsConfig, and onViewCreated binds the views, seeds pitch
 * and rate from that config, attaches listeners and starts lifecycle-bound coroutines. Player
 * state changes arrive through setState, which hands them to a coroutine on the main dispatcher,
 * and updateState runs at most one refresh job at a time. Closing the dialog stops reading through
 * the host unless skipStopOnDismiss is set or the player is idle.
 */
package com.evvitia.roboform.web.readingmode.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LifecycleKt;

import com.google.android.material.slider.Slider;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.util.BottomSheetHeightPolicy;
import com.evvitia.roboform.web.readingmode.ReadingModeController;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory$PlayerState;
import com.evvitia.roboform.web.readingmode.tts.TtsConfig;

import unnamed.AdaptiveBottomSheetFragment;
import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DeferredActionRunner;
import unnamed.DependencyFactory;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ObservableValue;
import unnamed.ReadyValue;
import unnamed.ReaderTtsUtils;
import unnamed.StringResourceIds2;
import unnamed.StyleResources;
import unnamed.TtsControlsClickListener;
import unnamed.TtsControlsHost;
import unnamed.TtsControlsListener;
import unnamed.TtsControlsMapper;
import unnamed.ViewIds2;

public final class TtsControlsDialogFragment extends AdaptiveBottomSheetFragment {
    /**
     * Set in onAttach; stays null when neither the checked fragment nor the activity implements
     * TtsControlsHost, and the uses in onDismiss check for that null before calling it.
     */
    public TtsControlsHost host;
    public TextView tvTitle;
    public TextView tvPercent;
    public AppCompatImageButton btnPlayPause;
    public Slider slVolume;
    public Slider slPitch;
    public Slider slRate;
    public ProgressBar progressBar;
    /**
     * When true, onDismiss skips all of its stop logic and leaves playback as it is.
     */
    public boolean skipStopOnDismiss;
    /**
     * Handle of the refresh coroutine started by updateState, kept so a later call can see that it
     * is still active and return.
     */
    public kotlinx.coroutines.Job updateJob;
    /**
     * Volatile so that a state written on one thread is seen by readers on another; it starts as
     * IDLE before any state arrives.
     */
    public volatile TTSFactory$PlayerState playerState = TTSFactory$PlayerState.IDLE;
    /**
     * Overwritten unconditionally in onCreate, so the views built later see the config from the
     * arguments or from stored settings.
     */
    public TtsConfig config = new TtsConfig(0.0f, 0.0f, 3, null);
    /**
     * Created on first access through Kotlin's lazy, not when the fragment is constructed.
     */
    public final ReadyValue dependency = kotlin.LazyKt.lazy(new DependencyFactory(11, this));
    public final TtsControlsListener changeListener = new TtsControlsListener(this, 0);

    /**
     * Logs the new state, then launches a coroutine on the main dispatcher in the lifecycle scope
     * to apply it. Callers on any thread can report a state while view work stays on the UI
     * thread, and the coroutine is cancelled together with that lifecycle.
     */
    public static final void setState(TtsControlsDialogFragment ttsControlsDialogFragment, TTSFactory$PlayerState playerState) {
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("TtsControlsDialogFragment", "onGetReaderMode " + playerState);
        LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleKt.getCoroutineScope(ttsControlsDialogFragment.getLifecycle());
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(lifecycleCoroutineScope, MainDispatcherLoader.dispatcher, null, new TtsControlsDialogFragment$setState$1(ttsControlsDialogFragment, playerState, null), 2);
    }

    @Override
    public final BottomSheetHeightPolicy getHeightPolicy() {
        return TtsControlsMapper.DEFAULT_HEIGHT_POLICY;
    }

    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        androidx.fragment.app.Fragment bVar = this.D0;
        TtsControlsHost ttsControlsHost = null;
        // Checks the fragment held in this field first and falls back to the activity; whichever
        // implements TtsControlsHost becomes the host, and if neither does the host is null.
        TtsControlsHost ttsControlsHost2 = bVar instanceof TtsControlsHost ? (TtsControlsHost) bVar : null;
        if (ttsControlsHost2 == null) {
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
            ttsControlsHost = hostActivity instanceof TtsControlsHost ? (TtsControlsHost) hostActivity : null;
        } else {
            ttsControlsHost = ttsControlsHost2;
        }
        this.host = ttsControlsHost;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        TtsConfig ttsConfig;
        super.onCreate(bundle);
        Z0(0, StyleResources.CustomBottomSheetDialogTheme);
        Bundle bundle2 = getArguments();
        // Uses the TtsConfig passed under arg_config; when there are no arguments or that key
        // yields null, it loads the stored config through ReaderTtsUtils.
        if (bundle2 == null || (ttsConfig = (TtsConfig) bundle2.getParcelable("arg_config")) == null) {
            ttsConfig = ReaderTtsUtils.loadTtsConfig();
        }
        this.config = ttsConfig;
    }

    public final void updateState() {
        kotlinx.coroutines.Job job = this.updateJob;
        // Returns early while an earlier refresh is still running, so rapid calls start one job,
        // not several; a finished job or one that never started lets a new one launch.
        if (job != null && job.isActive()) {
            return;
        }
        this.updateJob = CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(this.Y0), null, null, new TtsControlsDialogFragment$updateState$1(this, null), 3);
    }

    @Override
    public final View l0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(LayoutIds.d_tts_controls, viewGroup, false);
        inflate.getClass();

        return inflate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        super.onDismiss(dialogInterface);
        // Reads the current state through the host's ReadingModeController. A missing host,
        // controller or state value leaves currentState null, and null counts as not idle.
        if (!this.skipStopOnDismiss) {
            TtsControlsHost ttsControlsHost = this.host;
            ReadingModeController readingModeController;
            ObservableValue playerStateValue;
            TTSFactory$PlayerState currentState;
            if (ttsControlsHost != null && (readingModeController = ((WebPageFragment) ttsControlsHost).getReadingModeController()) != null && (playerStateValue = readingModeController.playerState) != null) {
                currentState = (TTSFactory$PlayerState) playerStateValue.getValue();
            } else {
                currentState = null;
            }
            // Playback is stopped when the dialog is closed while not idle
            if (currentState != TTSFactory$PlayerState.IDLE) {
                // With a null state and also a null host, nothing is stopped, because stopReading
                // is reached only through the host.
                TtsControlsHost ttsControlsHost2 = this.host;
                if (ttsControlsHost2 != null) {
                    ((WebPageFragment) ttsControlsHost2).stopReading();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String str;
        view.getClass();

        // Each lookup is checked through getClass, so a layout missing one of these ids fails here
        // with a NullPointerException rather than at a later use.
        View findViewById = view.findViewById(ViewIds2.tvTitle);
        findViewById.getClass();

        this.tvTitle = (TextView) findViewById;

        View findViewById2 = view.findViewById(ViewIds2.btnPlayPause);
        findViewById2.getClass();

        this.btnPlayPause = (AppCompatImageButton) findViewById2;

        View findViewById3 = view.findViewById(ViewIds2.slVolume);
        findViewById3.getClass();

        this.slVolume = (Slider) findViewById3;

        View findViewById4 = view.findViewById(ViewIds2.slpitch);
        findViewById4.getClass();

        this.slPitch = (Slider) findViewById4;

        View findViewById5 = view.findViewById(ViewIds2.slrate);
        findViewById5.getClass();

        this.slRate = (Slider) findViewById5;

        View findViewById6 = view.findViewById(ViewIds2.progressBar);
        findViewById6.getClass();

        this.progressBar = (ProgressBar) findViewById6;

        View findViewById7 = view.findViewById(ViewIds2.tvPercent);
        findViewById7.getClass();

        this.tvPercent = (TextView) findViewById7;

        view.findViewById(ViewIds2.btnStop).setOnClickListener(new TtsControlsClickListener(this, 0));
        TtsConfig ttsConfig2 = this.config;
        Slider slider = this.slPitch;
        // These checks throw if a view field was never bound; after the assignments above they
        // pass.
        if (slider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slpitch");
            throw null;
        }
        // Clamps the stored pitch into 0.5–2.0 before seeding the slider, e.g. a saved 3.0 shows
        // as 2.0 and 0.2 as 0.5; rate below uses the same bounds.
        slider.setValue(kotlin.ranges.RangesKt.coerceIn(ttsConfig2.getPitch(), 0.5f, 2.0f));

        Slider slider2 = this.slRate;
        if (slider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slrate");
            throw null;
        }
        slider2.setValue(kotlin.ranges.RangesKt.coerceIn(ttsConfig2.getRate(), 0.5f, 2.0f));

        TextView textView = this.tvTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
        BaseBundle bundle2 = getArguments();
        // The title comes from arg_title when present, otherwise from the pref_listen_page string
        // resource.
        if (bundle2 == null || (str = bundle2.getString("arg_title")) == null) {
            str = getString(StringResourceIds2.pref_listen_page);
            str.getClass();
        }
        textView.setText(str);

        com.google.android.material.slider.b slider3 = this.slPitch;
        if (slider3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slpitch");
            throw null;
        }

        // Pitch and rate receive separate TtsControlsListener kinds, 1 and 2, distinct from the
        // kind 0 held in changeListener.
        slider3.a(new TtsControlsListener(this, 1));

        com.google.android.material.slider.b slider4 = this.slRate;
        if (slider4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slrate");
            throw null;
        }

        slider4.a(new TtsControlsListener(this, 2));

        AppCompatImageButton appCompatImageButton = this.btnPlayPause;
        if (appCompatImageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayPause");
            throw null;
        }

        appCompatImageButton.setOnClickListener(new TtsControlsClickListener(this, 1));
        Slider slider5 = this.slVolume;
        if (slider5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slVolume");
            throw null;
        }

        // Posted to the volume slider, so DeferredActionRunner runs on the UI thread after this
        // method returns instead of during view setup.
        slider5.post(new DeferredActionRunner(6, this));

        // Three coroutines launched on the lifecycle coroutine scope, so they are tied to that
        // lifecycle rather than to this call.
        LifecycleKt.getCoroutineScope(this.Y0).launchOnLifecycle(new TtsControlsDialogFragment$onViewCreated$6(this, null));
        LifecycleKt.getCoroutineScope(this.Y0).launchOnLifecycle(new TtsControlsDialogFragment$onViewCreated$7(this, null));
        LifecycleKt.getCoroutineScope(this.Y0).launchOnLifecycle(new TtsControlsDialogFragment$onViewCreated$8(this, null));
    }
}
