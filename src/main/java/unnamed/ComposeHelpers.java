/*
 * Composable helpers that show a text context menu, draw an icon resolved from a theme attribute,
 * host a context-menu popup, and render a content slot with a default pool. Each one follows the
 * same Compose runtime protocol: it opens a restart group, folds per-argument change bits into the
 * incoming flags, and skips the body when nothing changed. It caches objects through
 * rememberedValue and updateRememberedValue. Last, it attaches a restart block, built from its own
 * arguments, to the scope that endRestartGroup returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ComposeHelpers {
    /**
     * Used by ContextMenuPopup, which passes it to the popup call.
     */
    public static final DefaultKeySpec defaultKey = new DefaultKeySpec(true, 14);

    public static final void ShowContextMenu(final Closeable2 closeable, final TextContextMenuData textContextMenuData, Composer composer, final int i) {
        Closeable2 closeable2 = closeable;
        Composer composer2 = composer;
        composer2.startRestartGroup(1904307118);
        // Each argument owns a three-bit slot in the flags: the first under mask 14 and the second
        // under 112. In the first slot, 4 means changed and 2 unchanged; in the second slot these
        // are 32 and 16.
        int i2 = (composer2.changed(closeable2) ? 4 : 2) | i | (composer2.changedInstance(textContextMenuData) ? 32 : 16);
        // The body may be skipped only if bit 0 is clear and both slots report unchanged. For
        // example, with i = 0 and neither argument changed, i2 = 2 | 16 = 18, and 18 & 19 = 18, so
        // the group is skipped.
        if (composer2.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            composer2.startReplaceGroup(-1009482584);
            // The consumed composition-local value is cast to Context and becomes one of the
            // remember keys below.
            Context context = (Context) composer2.consume(androidx.compose.ui.platform.g.b);
            composer2.end(false);
            boolean changed = composer2.changedInstance(textContextMenuData) | ((i2 & 14) == 4) | composer2.changedInstance(context);
            Object remembered = composer2.rememberedValue();
            // SharedHolder.SHARED is treated as the empty-slot marker, so the first composition
            // always builds the dispatcher. After that, it is rebuilt only when the menu data, the
            // closeable or the context changes.
            if (changed || remembered == SharedHolder.SHARED) {
                remembered = new LambdaDispatcher2(textContextMenuData, context, closeable2, 8);
                composer2.updateRememberedValue(remembered);
            }
            ContextMenuHost.show(null, null, (Callback4) remembered, composer2, 0, 3);
        } else {
            composer2.skipToGroupEnd();
        }
        // Reached on both paths, so the restart group is always closed. A non-null scope gets a
        // block built from the same arguments.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new ContextMenuUpdater(closeable2, textContextMenuData, i, 4);
        }
    }

    public static final void ThemedIcon(int i, long j, Composer composer, int i2) {
        int i3;
        Composer composer2 = composer;
        int i4 = i;
        int i5 = i2;
        composer2.startRestartGroup(-1240244237);
        // An argument is compared here only when the caller left its slot bits at zero; otherwise
        // the caller's bits are kept as given.
        if ((i5 & 6) == 0) {
            i3 = i5 | (composer2.changedInt(i4) ? 4 : 2);
        } else {
            i3 = i5;
        }
        if ((i5 & 48) == 0) {
            i3 |= composer2.changedLong(j) ? 32 : 16;
        }
        ScopeUpdateScope scope;
        if (composer2.shouldExecute(i3 & 1, (i3 & 19) != 18)) {
            Context context = (Context) composer2.consume(androidx.compose.ui.platform.g.b);
            boolean changed = ((i3 & 14) == 4) | composer2.changed(context);
            Object remembered = composer2.rememberedValue();
            AppHelperRoles appHelper = SharedHolder.SHARED;
            if (changed || remembered == appHelper) {
                // Attribute i is resolved against the current theme. getResourceId yields -1 when
                // it resolves to no resource, and the array is recycled right after this single
                // read.
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{i4});
                remembered = typedArray.getResourceId(0, -1);
                typedArray.recycle();
                composer2.updateRememberedValue(remembered);
            }
            int intValue = ((Number) remembered).intValue();
            // With an unresolved attribute nothing is drawn, but the restart group is still closed
            // and a restart block attached before returning.
            if (intValue == -1) {
                scope = composer2.endRestartGroup();
                if (scope != null) {
                    scope.block = new RestartableLambda(i4, i5, 1, j);
                    return;
                }
                return;
            }
            Painter painter = PainterResources.load(intValue, 0, composer2);
            int i6 = 0;
            // i6 is set only when the color argument reported changed, so the filter is rebuilt
            // only then or on first composition.
            if ((i3 & 112) == 32) {
                i6 = 1;
            }
            Object remembered2 = composer2.rememberedValue();
            if (i6 != 0 || remembered2 == appHelper) {
                // A color value of 16 yields no color filter; any other value builds a
                // BlendModeColorFilter with mode argument 5.
                if (j == 16L) {
                    remembered2 = null;
                } else {
                    remembered2 = new BlendModeColorFilter(j, 5);
                }
                composer2.updateRememberedValue(remembered2);
            }
            ContextMenuDefaults.ContextMenuNode(DrawingHelper.applyDrawingEffect(PaddingModifiers.createPadding(FeedbackDefaults.defaultCornerRadius), painter, SharedDefaults.defaultLoader, 0.0f, (BlendModeColorFilter) remembered2, 22), composer2, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        scope = composer2.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new RestartableLambda(i4, i5, 0, j);
    }

    public static final void ContextMenuPopup(Closeable2 closeable, TimestampSource aa, Function0 h, Composer composer, int i) {
        int i2;
        TimestampSource aa2 = aa;
        Function0 h2 = h;
        Composer composer2 = composer;
        composer2.startRestartGroup(-2040393164);
        if ((i & 6) == 0) {
            // When bit 8 of the incoming flags is set, the first argument is compared by instance
            // instead of through changed. Bit 64 does the same for the second argument.
            if ((i & 8) == 0) {
                i2 = composer2.changed(closeable) ? 4 : 2;
            } else {
                i2 = composer2.changedInstance(closeable) ? 4 : 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            boolean aaChanged;
            if ((i & 64) == 0) {
                aaChanged = composer2.changed(aa2);
            } else {
                aaChanged = composer2.changedInstance(aa2);
            }
            i2 |= aaChanged ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer2.changedInstance(h2) ? 256 : 128;
        }
        // Mask 147 covers bit 0 plus the low bit of all three argument slots. For example, i2 = 2
        // | 16 | 128 = 146 means all three are unchanged, and the body is skipped.
        if (composer2.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // The cache is rebuilt when aa is known to have changed, or when its bits were left
            // uncertain and a fresh comparison reports a change.
            boolean z = (i2 & 112) == 32 || ((i2 & 64) != 0 && composer2.changed(aa2));
            Object remembered = composer2.rememberedValue();
            AppHelperRoles appHelper = SharedHolder.SHARED;
            if (z || remembered == appHelper) {
                remembered = new MeasureResultCache(new Reporter(12, new FileProvider2(6, aa2, h2)));
                composer2.updateRememberedValue(remembered);
            }
            MeasureResultCache measureResultCache = (MeasureResultCache) remembered;
            boolean z2 = (i2 & 14) == 4 || ((i2 & 8) != 0 && composer2.changedInstance(closeable));
            Object remembered2 = composer2.rememberedValue();
            if (z2 || remembered2 == appHelper) {
                // This function is keyed only on the closeable, so changes to aa or h do not
                // rebuild it.
                remembered2 = new LazyInitializer(15, closeable);
                composer2.updateRememberedValue(remembered2);
            }
            Function0 function0 = (Function0) remembered2;
            androidx.compose.runtime.internal.ComposableLambdaImpl content = ComposableLambdas.remember(1315155414,
                    new androidx.compose.foundation.text.contextmenu.internal.b(aa2, closeable), composer2);
            androidx.compose.ui.window.b.a(measureResultCache, function0, defaultKey, content, composer2, 3456, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambda2(i, 6, closeable, aa2, h2);
        }
    }

    public static final void ThemedIconButton(ContentSlot slot, androidx.compose.runtime.internal.ComposableLambdaImpl contract, Composer composer, int i) {
        int i2;
        Composer composer2 = composer;
        composer2.startRestartGroup(1392105195);
        if ((i & 6) == 0) {
            i2 = i | (composer2.changed(slot) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer2.changedInstance(contract) ? 32 : 16;
        }
        if (composer2.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // The flags pass the first slot through unchanged and shift the second slot's bits up
            // by 6 into mask 7168, so a changed contract (32) becomes 2048. The constant 432 sets
            // bits in the two slots between them.
            TextContextMenuHelper.render(slot, SizedPools.DEFAULT, contract, composer2, (i2 & 14) | 432 | ((i2 << 6) & 7168));
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambdaInvoker(slot, contract, i, 2);
        }
    }
}
