/*
 * Restartable composable callback that replays one of four composable calls with arguments
 * captured at construction. The first constructor fixes kind 0, which calls
 * ComposeTooltipUtils.TooltipHost. The third fixes kind 1, which invokes the captured
 * ComposableLambdaImpl with three arguments. The second takes its kind as given: 2 calls
 * LifecycleComposables.LifecycleEffectContent, and any other value calls
 * SearchComposablesKt.FileInfoRow. invoke takes the composer from p1, ignores p2 and always
 * returns Unit.
 */
package unnamed;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class SwitchableComposeLambda implements ComposableCallback2 {
    public final int kind;
    /**
     * The four slots are untyped; each case casts them back to its call's parameter types, so the
     * constructor and kind must match or invoke fails with ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final int changedFlags;

    public SwitchableComposeLambda(LayoutOffsetProvider autoCorrectRepository, androidx.compose.runtime.internal.ComposableLambdaImpl lifecycleEvents, androidx.compose.material3.l scope, androidx.compose.runtime.internal.ComposableLambdaImpl page, int dirty) {
        this.kind = 0;
        this.firstArg = autoCorrectRepository;
        this.secondArg = lifecycleEvents;
        // scope is stored in fourthArg and page in thirdArg; case 0 reads them back in the same
        // crossed order.
        this.fourthArg = scope;
        this.thirdArg = page;
        this.changedFlags = dirty;
    }

    public SwitchableComposeLambda(Object lifecycleState, Object lifecycleOwner, Object offset, CallbackBase animationState, int dirty, int kind) {
        this.kind = kind;
        this.firstArg = lifecycleState;
        this.secondArg = lifecycleOwner;
        this.fourthArg = animationState;
        // As in the first constructor, the fourth parameter goes to fourthArg and the third to
        // thirdArg.
        this.thirdArg = offset;
        this.changedFlags = dirty;
    }

    public SwitchableComposeLambda(androidx.compose.runtime.internal.ComposableLambdaImpl content, Object animationSpec, Object offset, Object scale, int dirty) {
        this.kind = 1;
        // content goes into secondArg, and case 1 invokes it with the other three slots as its
        // arguments.
        this.secondArg = content;
        this.firstArg = animationSpec;
        this.thirdArg = offset;
        this.fourthArg = scale;
        this.changedFlags = dirty;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                LayoutOffsetProvider horizontalAutoCorrect = (LayoutOffsetProvider) this.firstArg;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.secondArg;
                androidx.compose.material3.l autoCorrectRepository3 = (androidx.compose.material3.l) this.fourthArg;
                androidx.compose.runtime.internal.ComposableLambdaImpl tp = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.thirdArg;
                ComposerScope composer = (ComposerScope) p1;
                kotlin.Unit res = kotlin.Unit.INSTANCE;
                // Sets bit 0 on the stored flags before updateChangedFlags; cases 2 and the
                // default do the same.
                ComposeTooltipUtils.TooltipHost(horizontalAutoCorrect, content, autoCorrectRepository3, tp, composer, ComposerFlags.updateChangedFlags(this.changedFlags | 1));
                return res;
            }
            case 1: {
                androidx.compose.runtime.internal.ComposableLambdaImpl tp = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.secondArg;
                Object animationSpec = this.firstArg;
                Object offset = this.thirdArg;
                Object scale = this.fourthArg;
                ComposerScope composer = (ComposerScope) p1;
                kotlin.Unit res = kotlin.Unit.INSTANCE;
                // Case 1 ORs in 1 after updateChangedFlags rather than before.
                int dirty = ComposerFlags.updateChangedFlags(this.changedFlags) | 1;
                tp.i(animationSpec, offset, scale, composer, dirty);
                return res;
            }
            case 2: {
                Object lifecycleState = this.firstArg;
                Object lifecycleOwner = this.secondArg;
                Object animationState = this.fourthArg;
                Object offset = this.thirdArg;
                ComposerScope composer = (ComposerScope) p1;
                kotlin.Unit res = kotlin.Unit.INSTANCE;
                int dirty = ComposerFlags.updateChangedFlags(this.changedFlags | 1);
                // lifecycleState must be a Boolean, offset a LifecycleProvider and animationState
                // a Callback4 for this call.
                LifecycleComposables.LifecycleEffectContent((Boolean)lifecycleState, lifecycleOwner, (LifecycleProvider) offset, (Callback4) animationState, composer, dirty);
                return res;
            }
            default: {
                String columnName = (String) this.firstArg;
                String importance = (String) this.secondArg;
                FileImageService record3 = (FileImageService) this.thirdArg;
                Callback0 osRecord = (Callback0) this.fourthArg;
                ComposerScope composer = (ComposerScope) p1;
                kotlin.Unit res = kotlin.Unit.INSTANCE;
                int dirty = ComposerFlags.updateChangedFlags(this.changedFlags | 1);
                // The two strings, the FileImageService and the Callback0 are passed in the order
                // they were stored.
                SearchComposablesKt.FileInfoRow(columnName, importance, record3, osRecord, composer, dirty);
                return res;
            }
        }
    }
}
