/*
 * Builds two composables in the Compose restart-group pattern. Each records which parameters
 * changed and skips its body when the composer allows. Each also registers an update block so
 * recomposition can call it again with the same arguments. AnimatedSpinner hosts animated content
 * sized through a callback remembered from the header, and FixedSizeBox lays out a padded box.
 */
package unnamed;

public abstract class ComposeSpinnerSupport {

    // Width of the fixed-size box: 50 divided by (1 + sqrt(2))
    public static final float PROGRESS_SIZE = 25.0F * 2.0F / 2.4142137F;

    public static final void AnimatedSpinner(HeaderSlot header, Modifier modifier, long timeKey, Composer composer, int changed) {
        composer.startRestartGroup(1776202187);
        // Each parameter adds 4 when the composer reports it changed and 2 when it did not. With
        // changed = 0, a changed header and an unchanged modifier give 4 | 16 | 0x80 = 0x94.
        int dirty = (composer.changed(header) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | 0x80;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsDirty = dirty & ~0x380;
            } else {
                defaultsDirty = dirty & ~0x380;
                // Unspecified value: two packed NaN floats
                timeKey = 9205357640488583168L;
            }
            composer.endDefaults();
            int headerDirty = defaultsDirty & 0xe;
            // With 0x94, headerDirty is 0x94 & 0xe = 4, so the callback is rebuilt for the new
            // header. An unchanged header gives 2, and the stored callback is reused unless the
            // remembered slot is still empty.
            boolean headerChanged = headerDirty == 4;
            Object callback = composer.rememberedValue();
            if (headerChanged || callback == ComposerCompanion.EMPTY) {
                callback = new SwitchCallback(7, header);
                composer.updateRememberedValue(callback);
            }
            Modifier sizedModifier = SpinnerModifiers.applySizeChange(modifier, (Callback4) callback);
            SpinnerHost.show(header, SpinnerDefaults.DEFAULT, ComposableLambdas.rememberLambda(-1653527038, new AnimatedSpinnerContent1(timeKey, sizedModifier, 0), composer), composer, headerDirty | 0x1b0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AnimatedSpinnerUpdate(header, modifier, timeKey, changed);
        }
    }

    public static final void FixedSizeBox(Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(694251107);
        int modifierDefault = defaults & 1;
        int dirty;
        // Bit 1 of defaults marks the modifier as omitted. The modifier is then replaced by
        // EmptyModifier, and the update block captures that replacement.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (modifierDefault != 0) {
                modifier = EmptyModifier.INSTANCE;
            }
            // PROGRESS_SIZE evaluates to about 20.71 and is passed ahead of the fixed 25.0.
            BoxLayout.box(composer, androidx.compose.ui.b.a(PaddingModifiers.paddingHorizontalVerticalRtl(modifier, PROGRESS_SIZE, 25.0F), new MultiCaseLambda2(1)));
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FixedSizeBoxUpdate(modifier, changed, defaults);
        }
    }

}
