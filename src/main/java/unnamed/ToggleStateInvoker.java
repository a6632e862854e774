/*
 * Function1 whose kind picks one of two uses of a toggle state holder. Kind 0 receives a semantics
 * node, marks it invalidated, applies its properties to the holder, requests a semantics
 * invalidation and returns false. Any other kind receives an autofill event and, when its value is
 * a toggle, stores On or Off under semantics key J, returning whether a value was applied.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.autofill.AutofillValue;

import androidx.compose.ui.state.ToggleableState;

public final class ToggleStateInvoker implements Function1 {
    public final int kind;
    public final ToggleStateHolder toggleState;

    public ToggleStateInvoker(ToggleStateHolder toggleState, int kind) {
        this.kind = kind;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean handled = true;
        switch (this.kind) {

            case 0: {
                // The argument must be a SemanticsModifierNode; another TraversableNode fails the
                // cast, and null fails the getClass check.
                TraversableNode traversable = (TraversableNode) arg;
                traversable.getClass();
                SemanticsModifierNode node = (SemanticsModifierNode) traversable;
                node.invalidated = true;
                node.properties.invoke(toggleState);
                SemanticsInvalidator.invalidateSemantics(node);
                return Boolean.FALSE;
            }

            default: {
                // Applies an autofilled toggle value as the toggleable state
                AutofillValue value = ((AutofillEvent) arg).value;
                Boolean toggleValue;
                // Only toggle-type autofill values give a result; text, list or date values leave
                // toggleValue null.
                if (value.isToggle()) {
                    toggleValue = value.getToggleValue();
                } else {
                    toggleValue = null;
                }

                if (toggleValue != null) {
                    // true maps to On and false to Off.
                    ToggleableState state = toggleValue.booleanValue() ? ToggleableState.On : ToggleableState.Off;
                    StateProvider2[] properties = androidx.compose.ui.semantics.f.a_2;
                    androidx.compose.ui.semantics.g key = androidx.compose.ui.semantics.d.J;
                    StateProvider2 property = androidx.compose.ui.semantics.f.a_2[25];
                    toggleState.set(key, state);
                } else {
                    handled = false;
                }

                // true when a toggle value was stored, false for a non-toggle value.
                return handled;
            }
        }
    }
}
