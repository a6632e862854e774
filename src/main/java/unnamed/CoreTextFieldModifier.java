/*
 * Holds the nine inputs of a text field's semantics node and transfers them to a
 * TextFieldSemanticsNode. create builds a fresh node from them and stores a ManagerCallback for
 * that node in textManager.f_2. update overwrites the same fields on an existing node and
 * invalidates its semantics when the exposed state may differ. It stores a new callback only when
 * the manager instance changed. equals and hashCode cover all nine fields, and toString always
 * reports isPassword=false.
 */
package unnamed;

public final class CoreTextFieldModifier extends ModifierNodeElement {

    public final TransformedText transformedText;
    public final TextFieldValueState value;
    public final LayoutCoordinatesHolder state;
    public final boolean readOnly;
    public final boolean enabled;
    public final OffsetMapping offsetMapping;
    public final androidx.compose.foundation.text.selection.f textManager;
    public final ImeOptions imeOptions;

    public final FocusRequester focusRequester;

    public CoreTextFieldModifier(TransformedText transformedText, TextFieldValueState value, LayoutCoordinatesHolder state, boolean readOnly, boolean enabled, OffsetMapping offsetMapping, androidx.compose.foundation.text.selection.f textManager, ImeOptions imeOptions, FocusRequester focusRequester) {
        this.transformedText = transformedText;
        this.value = value;
        this.state = state;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.offsetMapping = offsetMapping;
        this.textManager = textManager;
        this.imeOptions = imeOptions;
        this.focusRequester = focusRequester;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoreTextFieldModifier)) return false;

        CoreTextFieldModifier that = (CoreTextFieldModifier) other;

        // state and textManager are compared by reference and the rest by value.
        // Intrinsics.areEqual treats two nulls as equal, while the first two checks call equals on
        // this side's field.
        if (!transformedText.equals(that.transformedText)) return false;
        if (!value.equals(that.value)) return false;
        if (state != that.state) return false;
        if (readOnly != that.readOnly) return false;
        if (enabled != that.enabled) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offsetMapping, that.offsetMapping)) {
            return false;
        }
        if (textManager != that.textManager) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(imeOptions, that.imeOptions))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(focusRequester, that.focusRequester)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order as equals; each step adds a field hash and multiplies
        // by 31. A constant false takes the isPassword position, so that slot never varies between
        // instances.
        int result = transformedText.hashCode() * 31;
        result = (value.hashCode() + result) * 31;
        result = (state.hashCode() + result) * 31;
        result = HashUtils2.combine(result, 31, readOnly);
        result = HashUtils2.combine(result, 31, enabled);
        result = HashUtils2.combine(result, 31, false); // isPassword
        result = (offsetMapping.hashCode() + result) * 31;
        result = (textManager.hashCode() + result) * 31;
        result = (imeOptions.hashCode() + result) * 31;
        return focusRequester.hashCode() + result;
    }

    @Override
    public ModifierNode create() {
        // Each constructor field goes to a node field whose name may differ: state to
        // inputSession, offsetMapping to layoutState, imeOptions to keyboardOptions and
        // focusRequester to textFieldState. update must keep the same pairing.
        TextFieldSemanticsNode textFieldSemanticsNode = new TextFieldSemanticsNode();
        textFieldSemanticsNode.transformedText = transformedText;
        textFieldSemanticsNode.textFieldValue = value;
        textFieldSemanticsNode.inputSession = state;
        textFieldSemanticsNode.readOnly = readOnly;
        textFieldSemanticsNode.enabled = enabled;
        textFieldSemanticsNode.layoutState = offsetMapping;
        textFieldSemanticsNode.selectionManager = textManager;
        textFieldSemanticsNode.keyboardOptions = imeOptions;
        textFieldSemanticsNode.textFieldState = focusRequester;

        textManager.f_2 = new ManagerCallback(textFieldSemanticsNode, 4);

        return textFieldSemanticsNode;
    }

    @Override
    public void update(ModifierNode node) {
        TextFieldSemanticsNode semanticsNode = (TextFieldSemanticsNode) node;
        // Old values are read before the fields are overwritten, because the invalidation check
        // compares them with the new ones. For example, if enabled stays true but readOnly turns
        // true, editable goes from true to false and the semantics are invalidated.
        boolean wasEnabled = semanticsNode.enabled;
        boolean wasEditable = wasEnabled && !semanticsNode.readOnly;
        ImeOptions previousImeOptions = semanticsNode.keyboardOptions;
        androidx.compose.foundation.text.selection.f previousManager = semanticsNode.selectionManager;
        boolean editable = enabled && !readOnly;

        semanticsNode.transformedText = transformedText;
        semanticsNode.textFieldValue = value;
        semanticsNode.inputSession = state;
        semanticsNode.readOnly = readOnly;
        semanticsNode.enabled = enabled;
        semanticsNode.layoutState = offsetMapping;
        semanticsNode.selectionManager = textManager;
        semanticsNode.keyboardOptions = imeOptions;
        semanticsNode.textFieldState = focusRequester;

        // Refresh the semantics when the state they expose may have changed.
        if (enabled != wasEnabled || editable != wasEditable
                || !kotlin.jvm.internal.Intrinsics.areEqual(imeOptions, previousImeOptions)
                || !SelectionRanges.isCollapsed(value.selection)) {
            // This is reached on every update whose selection is not collapsed, even when enabled,
            // editability and imeOptions are all unchanged.
            SemanticsInvalidator.invalidate(semanticsNode);
        }
        // This is a reference comparison: an equal but distinct manager still gets a new callback
        // for this node, while the same instance keeps the one set earlier.
        if (textManager != previousManager) {
            textManager.f_2 = new ManagerCallback(semanticsNode, 0);
        }
    }

    @Override
    public String toString() {
        return "CoreTextFieldSemanticsModifier(transformedText=" + transformedText + ", value=" + value + ", state="
                + state + ", readOnly=" + readOnly + ", enabled=" + enabled + ", isPassword=false, offsetMapping="
                + offsetMapping + ", manager=" + textManager + ", imeOptions=" + imeOptions + ", focusRequester="
                + focusRequester + ")";
    }

}
