/*
 * Captures the arguments of one of two composable calls so Compose can rerun it on recomposition.
 * The constructor used picks mode: the first stores arguments for androidx.compose.material3.a.a,
 * the second for ToggleComponents.triStateToggle. invoke receives the Composer and an Integer,
 * then calls the chosen function with the stored arguments and adjusted flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.state.ToggleableState;

public final class ToggleLambda implements Function2 {
    /**
     * Any mode other than 0 takes the tri-state branch.
     */
    public final int mode;
    /**
     * first to fourth are untyped slots whose types depend on mode: BorderSpec, ColorsSpec,
     * PaddingValues and ComposableLambdaImpl in mode 0; ToggleableState, two StateValues and
     * IconSpec in mode 1.
     */
    public final Object first;
    public final Function0 action;
    public final Object second;
    public final Object third;
    public final ContentSlot1 slot;
    public final boolean enabled;
    public final Object fourth;
    public final int flags;
    /**
     * Null in mode 1, which never reads it.
     */
    private ElevationSpec elevation;

    public ToggleLambda(Function0 function0, ContentSlot1 contentSlot1, boolean z, BorderSpec borderSpec, ColorsSpec colorsSpec, ElevationSpec elevationSpec, PaddingValues paddingValues, androidx.compose.runtime.internal.ComposableLambdaImpl aVar, int i) {
        // elevationSpec is kept in its own field, and the call in invoke passes it on.
        this.mode = 0;
        this.elevation = elevationSpec;
        this.action = function0;
        this.slot = contentSlot1;
        this.enabled = z;
        this.first = borderSpec;
        this.second = colorsSpec;
        this.third = paddingValues;
        this.fourth = aVar;
        this.flags = i;
    }

    public ToggleLambda(ToggleableState toggleableState, Function0 function0, StateValue stateValue, StateValue stateValue2, ContentSlot1 contentSlot1, boolean z, IconSpec icon, int i) {
        this.mode = 1;
        this.first = toggleableState;
        this.action = function0;
        this.second = stateValue;
        this.third = stateValue2;
        this.slot = contentSlot1;
        this.enabled = z;
        this.fourth = icon;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = this.flags;
        switch (i) {
            case 0: {
                BorderSpec shape = (BorderSpec) this.first;
                ColorsSpec colors = (ColorsSpec) this.second;
                PaddingValues padding = (PaddingValues) this.third;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and dropped, though the cast still throws
                // ClassCastException for a non-Integer; the lowest bit is ORed into the stored
                // flags before ComposerFlags.updateChanged, alike in both branches.
                int i3 = ComposerFlags.updateChanged(i2 | 1);
                androidx.compose.material3.a.a(action, slot, enabled, shape, colors, elevation, padding, content, composer, i3);
                return unit;
            }
            default: {
                ToggleableState state = (ToggleableState) this.first;
                StateValue firstValue = (StateValue) this.second;
                StateValue secondValue = (StateValue) this.third;
                IconSpec icon = (IconSpec) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i5 = ComposerFlags.updateChanged(i2 | 1);
                ToggleComponents.triStateToggle(state, action, firstValue, secondValue, slot, enabled, icon, composer, i5);
                return unit;
            }
        }
    }
}
