/*
 * Describes a toggleable modifier by its tri-state value, interaction source, indication, enabled
 * flag, role and change callback. It builds a ToggleableNode from these values and later pushes
 * new values into an existing node. equals and hashCode cover the same fields, so elements with
 * equal values compare as the same.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.state.ToggleableState;

final class ToggleableElement extends ModifierNodeElement {

    public final EventEmitter interactionSource;
    public final SessionFactory indication;
    public final ToggleableState state;
    public final boolean enabled;
    public final SemanticsRole role;
    public final Function0 onValueChange;

    public ToggleableElement(
            ToggleableState state,
            EventEmitter interactionSource,
            SessionFactory indication,
            boolean enabled,
            SemanticsRole role,
            Function0 onValueChange) {
        this.state = state;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.role = role;
        this.onValueChange = onValueChange;
    }

    @Override
    public ModifierNode create() {
        Function0 onClick = this.onValueChange;
        EventEmitter interactionSource = this.interactionSource;
        SessionFactory indication = this.indication;
        boolean enabled = this.enabled;
        SemanticsRole role = this.role;

        // The third and fifth arguments are fixed at false and null, matching the Y0 call in
        // update. state is not a constructor argument and is set on T0 afterwards.
        ToggleableNode node = new ToggleableNode(
                interactionSource,
                indication,
                false,
                enabled,
                null,
                role,
                onClick
        );

        node.T0 = this.state;
        return node;
    }

    @Override
    public void update(ModifierNode node) {
        ToggleableNode n = (ToggleableNode) node;

        ToggleableState currentState = n.T0;
        ToggleableState nextState = this.state;
        // Semantics are invalidated only when the state changes, while all other fields go through
        // Y0 on every update.
        if (currentState != nextState) {
            n.T0 = nextState;
            SemanticsInvalidator.invalidate(n);
        }

        Function0 onClick = this.onValueChange;
        EventEmitter interactionSource = this.interactionSource;
        SessionFactory indication = this.indication;
        boolean enabled = this.enabled;
        SemanticsRole role = this.role;

        n.Y0(interactionSource, indication, false, enabled, null, role, onClick);
    }

    @Override
    public int hashCode() {
        // state, role and onValueChange are dereferenced without null checks, so they must be
        // non-null. The added false term mirrors the fixed argument passed to the node.
        int result = state.hashCode() * 31;
        EventEmitter interaction = this.interactionSource;
        result += (interaction != null ? interaction.hashCode() : 0);
        result *= 31;
        SessionFactory indication = this.indication;
        result += (indication != null ? indication.hashCode() : 0);
        result = HashCombiner.addBoolean(HashCombiner.addBoolean(result * 31, 31, false), 31, enabled);
        result = IntHashCombiner.addInt(role.value, result, 31);
        result = onValueChange.hashCode() + result;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (this.getClass() != other.getClass()) return false;

        ToggleableElement o = (ToggleableElement) other;
        if (this.state != o.state) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.interactionSource, o.interactionSource)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.indication, o.indication)) return false;
        if (this.enabled != o.enabled) return false;
        if (!this.role.equals(o.role)) return false;
        // The callback is compared by identity, so two elements holding different Function0
        // instances are unequal even if those instances behave the same.
        return this.onValueChange == o.onValueChange;
    }
}
