/*
 * Interactive node that publishes its mutable checked flag as a semantics property; the
 * constructor forwards every argument unchanged to InteractiveNode.
 */
package unnamed;

public final class CheckedSemanticsNode extends InteractiveNode {
    public boolean checked;

    @Override
    public final void applySemantics(SemanticsReceiver semantics) {
        // The flag is read at call time, so the value written is whatever checked holds when
        // semantics are applied.
        boolean checked = this.checked;
        PropertyRef[] properties = androidx.compose.ui.semantics.f.a_2;
        androidx.compose.ui.semantics.g key = androidx.compose.ui.semantics.d.I;
        PropertyRef property = androidx.compose.ui.semantics.f.a_2[22];
        // Only key and the boolean reach the receiver; the array and property read above do not
        // change what is set.
        semantics.set(key, checked);
    }

    public CheckedSemanticsNode(EventEmitter noticationFlow, SessionFactory usageTracker, boolean autofillSupported, boolean updateViewOnDatasetChanged, String name, FontSpec font, NoArgCallback onClick) {
        super(noticationFlow, usageTracker, autofillSupported, updateViewOnDatasetChanged, name, font, onClick);
    }
}
