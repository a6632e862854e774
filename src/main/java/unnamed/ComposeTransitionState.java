package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ComposeTransitionState {
    static {
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedFactory(22));
    }

    /**
     * Remembers one child controller per host and recreates it when the host changes. The state
     * update runs on every composition, not only on creation.
     */
    public static final TransitionController rememberTransition(TransitionHost transitionHost, Object obj, Object obj2, AppSessionSource appSessionSource, IntRangePair intRangePair, UiComposer composer, int i) {
        boolean hostChanged = composer.changed(transitionHost);
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (hostChanged || remembered == empty) {
            // Construction runs inside a nested snapshot. The finally restores the previous
            // snapshot and its write observer even if the converter throws.
            AbstractSnapshot currentSnapshot = SnapshotUtils.getCurrentSnapshot();
            Callback4 writeObserver = currentSnapshot != null ? currentSnapshot.getWriteObserver() : null;
            AbstractSnapshot nestedSnapshot = SnapshotUtils.enterNestedSnapshot(currentSnapshot);
            try {
                ResultValue initialVector = (ResultValue) intRangePair.converter.invoke(obj2);
                // The converted start vector is reset before the controller takes it.
                initialVector.reset();
                remembered = new TransitionController(transitionHost, obj, initialVector, intRangePair);
            } finally {
                SnapshotUtils.reuseSnapshot(currentSnapshot, nestedSnapshot, writeObserver);
            }
            composer.updateRememberedValue(remembered);
        }
        TransitionController transitionController = (TransitionController) remembered;
        updateTransitionState(transitionHost, transitionController, obj, obj2, appSessionSource, composer, 0);
        boolean anyChanged = composer.changed(transitionHost) | composer.changed(transitionController);
        Object rememberedEffect = composer.rememberedValue();
        if (anyChanged || rememberedEffect == empty) {
            // The effect is rebuilt whenever the host or the controller changes, so it always
            // refers to the current pair.
            rememberedEffect = new DispatchLambda4(15, transitionHost, transitionController);
            composer.updateRememberedValue(rememberedEffect);
        }
        Effects.disposableEffect(transitionController, (Callback4) rememberedEffect, composer);
        return transitionController;
    }

    public static final void updateTransitionState(TransitionHost host, TransitionController transitionController, Object obj, Object obj2, AppSessionSource appSessionSource, UiComposer composer, int i) {
        // Restart group key. It must stay constant for recomposition to match this group.
        composer.startRestartGroup(867041821);
        int dirty;
        // Each parameter has its own bit slot in i: host 6, controller 48, obj 384, obj2 3072,
        // spec 24576. A zero slot means the composer is asked, with the higher bit set for changed
        // and the lower for unchanged. The extra bits 512, 4096 and 32768 switch to instance
        // comparison.
        if ((i & 6) == 0) {
            dirty = (composer.changed(host) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changed(transitionController) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= ((i & 512) == 0 ? composer.changed(obj) : composer.changedInstance(obj)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= ((i & 4096) == 0 ? composer.changed(obj2) : composer.changedInstance(obj2)) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= ((32768 & i) == 0 ? composer.changed(appSessionSource) : composer.changedInstance(appSessionSource)) ? 16384 : 8192;
        }
        boolean z = true;
        // When nothing changed and i is 0, dirty is 2+16+128+1024+8192 = 9362. Masking with 9363
        // then equals 9362, so execution is left to bit 1 alone.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            // While the host animates, only the target and spec are replaced. The animation
            // restarts only if its endpoints differ.
            if ((Boolean) ((SnapshotStateValue) host.isRunning).getValue()) {
                ((SnapshotStateValue) transitionController.targetState).setValue(obj2);
                ((SnapshotStateValue) transitionController.animationSpec).setValue(appSessionSource);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(transitionController.getAnimation().initialValue, obj) || !kotlin.jvm.internal.Intrinsics.areEqual(transitionController.getAnimation().targetValue, obj2)) {
                    transitionController.resetAnimation(obj, false);
                }
            } else {
                // -1 means no pending reset, -3 means jump straight to the target state
                FloatValueState resetFraction = transitionController.resetFraction;
                MutableState2 finishedState = transitionController.isFinished;
                MutableState2 targetState = transitionController.targetState;
                MutableState2 currentValue = transitionController.currentValue;
                // Does nothing when the target is unchanged and no reset is pending, that is, when
                // the fraction is -1.
                if ((!transitionController.needsReset || !obj2.equals(null)) && (!kotlin.jvm.internal.Intrinsics.areEqual(((SnapshotStateValue) targetState).getValue(), obj2) || resetFraction.getFloat() != -1.0f)) {
                    ((SnapshotStateValue) targetState).setValue(obj2);
                    ((SnapshotStateValue) transitionController.animationSpec).setValue(appSessionSource);
                    // A jump restarts from the target. Otherwise it restarts from the current
                    // value, flagged as in progress unless already finished.
                    transitionController.resetAnimation(resetFraction.getFloat() == -3.0f ? obj2 : ((SnapshotStateValue) currentValue).getValue(), !(Boolean) ((SnapshotStateValue) finishedState).getValue());
                    Boolean finished = resetFraction.getFloat() != -3.0f ? false : z;
                    ((SnapshotStateValue) finishedState).setValue(finished);
                    // A non-negative fraction seeks into the animation. For example, 0.5 with a
                    // 300_000_000 ns duration samples the value at 150_000_000 ns.
                    if (resetFraction.getFloat() >= 0.0f) {
                        long duration = transitionController.getAnimation().getDurationNanos();
                        Object value = transitionController.getAnimation().getValueAt((long) (resetFraction.getFloat() * duration));
                        ((SnapshotStateValue) currentValue).setValue(value);
                    } else if (resetFraction.getFloat() == -3.0f) {
                        ((SnapshotStateValue) currentValue).setValue(obj2);
                    }
                    // The pending reset is cleared so the next composition does not apply it
                    // again.
                    transitionController.needsReset = false;
                    transitionController.resetFraction.setFloat(-1.0f);
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block replays this call with the same arguments, including i.
            restartScope.updateBlock = new TransitionRestartLambda(host, transitionController, obj, obj2, appSessionSource, i, 1);
        }
    }

    /**
     * The host is created once and kept for the composition's lifetime. A new state only drives
     * animateTo and never replaces the host.
     */
    public static final TransitionHost rememberEnumTransition(Enum state, UiComposer composer, int i, int i2) {
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (remembered == empty) {
            remembered = new TransitionHost(new TransitionTarget(state));
            composer.updateRememberedValue(remembered);
        }
        TransitionHost host = (TransitionHost) remembered;
        host.animateTo(state, composer, (i & 14) | 48 | (i & 8));
        Object rememberedEffect = composer.rememberedValue();
        if (rememberedEffect == empty) {
            rememberedEffect = new TransitionCleanup(host, 1);
            composer.updateRememberedValue(rememberedEffect);
        }
        Effects.disposableEffect(host, (Callback4) rememberedEffect, composer);
        return host;
    }

    public static final TransitionHost rememberTransitionFor(TransitionTarget transitionTarget, String str, UiComposer composer, int i) {
        // The composer is consulted only when the caller's slot for the target is unknown. A slot
        // value of 4 forces recreation, and 2 or 6 skip it.
        boolean changed = (((i & 14) ^ 6) > 4 && composer.changed(transitionTarget)) || (i & 6) == 4;
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (changed || remembered == empty) {
            AbstractSnapshot currentSnapshot = SnapshotUtils.getCurrentSnapshot();
            Callback4 writeObserver = currentSnapshot != null ? currentSnapshot.getWriteObserver() : null;
            // As in rememberTransition, the previous snapshot and observer are restored even if
            // construction throws.
            AbstractSnapshot nestedSnapshot = SnapshotUtils.enterNestedSnapshot(currentSnapshot);
            TransitionHost created;
            try {
                created = new TransitionHost(transitionTarget);
            } finally {
                SnapshotUtils.reuseSnapshot(currentSnapshot, nestedSnapshot, writeObserver);
            }
            composer.updateRememberedValue(created);
            remembered = created;
        }
        TransitionHost host = (TransitionHost) remembered;
        // The replace group key must stay constant around animateTo.
        composer.startReplaceGroup(-1357145920);
        host.animateTo(((SnapshotStateValue) transitionTarget.targetState).getValue(), composer, 0);
        composer.endGroup(false);
        boolean hostChanged = composer.changed(host);
        Object rememberedEffect = composer.rememberedValue();
        if (hostChanged || rememberedEffect == empty) {
            rememberedEffect = new TransitionCleanup(host, 0);
            composer.updateRememberedValue(rememberedEffect);
        }
        Effects.disposableEffect(host, (Callback4) rememberedEffect, composer);
        return host;
    }
}
