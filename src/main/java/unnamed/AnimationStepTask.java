package unnamed;

/**
 * Finishes an animation step once its animation has ended (SetPinCodeDialog.animateText's
 * callback in PinCodeViewUpdater).
 */
public final class AnimationStepTask extends BaseCallback {
    public final AnimationStep step;

    public AnimationStepTask(AnimationStep step) {
        this.step = step;
    }

    @Override
    public void onFinished() {
        step.finish();
    }
}
