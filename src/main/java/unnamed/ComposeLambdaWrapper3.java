/*
 * Captures the arguments of a `PasswordAuditUtils.DropDownMenu` call so the call can run later as
 * a two-argument function. When invoked with a `Composer`, it forwards every captured value plus
 * that composer and a fixed changed-flags value, then returns `Unit`.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper3 implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final float elevation;
    public final long contentColor;
    public final ContentSlot owner;
    public final BorderSpec layoutDirection;
    public final MutableState2 scope;
    public final MutatorScrollState shape;
    public final TransitionTarget state;

    /**
     * Parameter names do not match the fields they fill: `semanticsElement` goes to `scope`,
     * `mutableState` goes to `shape`, and `contentSlot` goes to `owner`.
     */
    public ComposeLambdaWrapper3(ContentSlot contentSlot, TransitionTarget transitionState, MutableState2 semanticsElement, MutatorScrollState mutableState, BorderSpec layoutDirection, long contentColor, float elevation, androidx.compose.runtime.internal.ComposableLambdaImpl content, int i) {
        this.owner = contentSlot;
        this.state = transitionState;
        this.scope = semanticsElement;
        this.shape = mutableState;
        this.layoutDirection = layoutDirection;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = ComposerFlags.updateChangedFlags(385);
        // The fields are passed in a different order from their declaration, so a change to the
        // `DropDownMenu` signature must be matched here position by position.
        PasswordAuditUtils.DropDownMenu(this.owner, this.state, this.scope, this.shape, this.layoutDirection, this.contentColor, this.elevation, this.content, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
