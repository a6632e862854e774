package unnamed;

import kotlin.collections.CollectionsKt;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class TextFieldSemanticsNode extends DelegatingModifierNode implements SemanticsModifier {
    public boolean enabled;
    public OffsetMapping layoutState;
    public androidx.compose.foundation.text.selection.f selectionManager;
    public KeyboardSettings keyboardOptions;
    public FocusRequester textFieldState;
    public TransformedTextValue transformedText;
    public TextFieldValueState textFieldValue;
    public TextFieldSelectionState inputSession;
    public boolean readOnly;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        receiver.set(androidx.compose.ui.semantics.d.E, this.textFieldValue.text);
        receiver.set(androidx.compose.ui.semantics.d.F, this.transformedText.text);
        receiver.set(androidx.compose.ui.semantics.d.G, new LongHalves(this.textFieldValue.selection));
        receiver.set(androidx.compose.ui.semantics.d.r, AutofillTypes.TEXT);
        receiver.set(androidx.compose.ui.semantics.d.s, new AutofillData(AutofillValue.forText(this.textFieldValue.text)));
        receiver.set(androidx.compose.ui.semantics.a.h, new SemanticsAction(null, new TextFieldSemanticsAction(this, 0)));
        // Maps the keyboard type to an autofill content type
        int keyboardType = this.keyboardOptions.keyboardType;
        if (keyboardType == 6) {
            receiver.set(androidx.compose.ui.semantics.d.q, ContentTypeValues.emailAddress);
        } else if (keyboardType == 7 || keyboardType == 8) {
            receiver.set(androidx.compose.ui.semantics.d.q, ContentTypeValues.password);
        } else if (keyboardType == 4) {
            receiver.set(androidx.compose.ui.semantics.d.q, ContentTypeValues.phoneNumber);
        }
        if (!this.enabled) {
            receiver.set(androidx.compose.ui.semantics.d.i, kotlin.Unit.INSTANCE);
        }
        boolean editable = false;
        if (this.enabled && !this.readOnly) {
            editable = true;
        }
        receiver.set(androidx.compose.ui.semantics.d.N, editable);
        androidx.compose.ui.semantics.f.b(receiver, new TextFieldSemanticsAction(this, 1));
        if (editable) {
            receiver.set(androidx.compose.ui.semantics.a.k, new SemanticsAction(null, new TextFieldSemanticsAction(this, 2)));
            receiver.set(androidx.compose.ui.semantics.a.o, new SemanticsAction(null, new TextFieldSemanticsAction(this, receiver)));
        }
        receiver.set(androidx.compose.ui.semantics.a.j, new SemanticsAction(null, new TextFieldNodeAction(2, this)));
        int imeAction = this.keyboardOptions.imeAction;
        TextFieldEditAction imeActionHandler = new TextFieldEditAction(this, 6);
        receiver.set(androidx.compose.ui.semantics.d.H, new ImeActionNames(imeAction));
        receiver.set(androidx.compose.ui.semantics.a.p, new SemanticsAction(null, imeActionHandler));
        receiver.set(androidx.compose.ui.semantics.a.b, new SemanticsAction(null, new TextFieldEditAction(this, 7)));
        receiver.set(androidx.compose.ui.semantics.a.c, new SemanticsAction(null, new TextFieldEditAction(this, 1)));
        if (!LongHalves.isCollapsed(this.textFieldValue.selection)) {
            receiver.set(androidx.compose.ui.semantics.a.q, new SemanticsAction(null, new TextFieldEditAction(this, 2)));
            if (this.enabled && !this.readOnly) {
                receiver.set(androidx.compose.ui.semantics.a.r, new SemanticsAction(null, new TextFieldEditAction(this, 3)));
            }
        }
        if (this.enabled && !this.readOnly) {
            receiver.set(androidx.compose.ui.semantics.a.s, new SemanticsAction(null, new TextFieldEditAction(this, 5)));
        }
    }

    @Override
    public final boolean shouldMergeDescendants() {
        return true;
    }

    public static void setAutofillValue(TextFieldSelectionState state, String valueText, boolean traverseDescendants, boolean enabled) {
        if (!traverseDescendants) {
            if (enabled) {
                TextInputSession textInputSession = state.textInputSession;
                ValueChangeCallback onValueChange = state.onValueChange;
                if (textInputSession != null) {
                    List commands = CollectionsKt.listOf(new EditCommand[]{new ClearTextCommand(), new InsertTextCommand(valueText, 1)});
                    TextFieldValueState newValue = state.editProcessor.apply(commands);
                    textInputSession.update(null, newValue);
                    onValueChange.invoke(newValue);
                } else {
                    int length = valueText.length();
                    onValueChange.invoke(new TextFieldValueState(valueText, TextRanges.packRange(length, length), 4));
                }
            }
        }
    }
}
