/*
 * Deferred call object that stores every argument of one of two text field composables and replays
 * the call when invoked with a Composer and an Int. The constructor used fixes type: type 0 holds
 * a String value and calls TextFieldComposables.stringField, while type 1 holds a
 * TextFieldValueState and calls androidx.compose.foundation.text.c.a. Each constructor's parameter
 * order matches the call it replays, so the fields are positional copies passed straight back out.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class TextFieldLambda2 implements Function2 {
    /**
     * 0 or 1, fixed by whichever constructor ran; invoke treats any value other than 0 as type 1.
     */
    public final int type;
    /**
     * A String for type 0 or a TextFieldValueState for type 1; invoke casts it according to type.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final ContentSlot contentSlot;
    public final TextConstraints constraints;
    public final AnimationUtils2 animation;
    public final Function1 onTextLayout;
    public final EventEmitter eventEmitter;
    public final BrushSource brush;
    public final boolean enabled;
    public final int maxLines;
    public final int minLines;
    /**
     * A TextInputOptions for type 0 and a TextTransform for type 1.
     */
    public final Object options;
    public final FilterState filterState;
    public final boolean readOnly;
    public final boolean singleLine;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    /**
     * changed and changed1 are the caller's flag words, forwarded on replay after the lowest bit
     * of changed is set.
     */
    public final int changed;
    public final int changed1;

    /**
     * Type 1 constructor; its parameter order is the order in which invoke passes the values to
     * the foundation text call.
     */
    public TextFieldLambda2(TextFieldValueState textFieldValueState, Function1 function1, ContentSlot contentSlot, TextConstraints textConstraints, AnimationUtils2 animationUtils2, Function1 function12, EventEmitter eventEmitter, BrushSource brushSource, boolean z, int i, int i2, TextTransform textTransform, FilterState filterState, boolean z2, boolean z3, androidx.compose.runtime.internal.ComposableLambdaImpl aVar, int i3, int i4) {
        this.type = 1;
        this.value = textFieldValueState;
        this.onValueChange = function1;
        this.contentSlot = contentSlot;
        this.constraints = textConstraints;
        this.animation = animationUtils2;
        this.onTextLayout = function12;
        this.eventEmitter = eventEmitter;
        this.brush = brushSource;
        this.enabled = z;
        this.maxLines = i;
        this.minLines = i2;
        this.options = textTransform;
        this.filterState = filterState;
        this.readOnly = z2;
        this.singleLine = z3;
        this.content = aVar;
        this.changed = i3;
        this.changed1 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                String value = (String) this.value;
                Function1 function1 = this.onValueChange;
                ContentSlot textStyle = this.contentSlot;
                boolean z = this.enabled;
                boolean z2 = this.readOnly;
                TextConstraints keyboardOptions = this.constraints;
                TextInputOptions keyboardActions = (TextInputOptions) this.options;
                FilterState interactionSource = this.filterState;
                boolean z3 = this.singleLine;
                int i = this.maxLines;
                int i2 = this.minLines;
                AnimationUtils2 decorationBox = this.animation;
                Function1 function12 = this.onTextLayout;
                EventEmitter eventEmitter = this.eventEmitter;
                BrushSource colors = this.brush;
                androidx.compose.runtime.internal.ComposableLambdaImpl aVar = this.content;
                // The Composer arrives as the first argument; the second is cast to Integer and
                // unboxed, so a null or non-Integer argument throws, but its value is not used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 passes changed, with its lowest bit set, through updateChangedFlags and
                // hands changed1 over as is.
                TextFieldComposables.stringField(value, function1, textStyle, z, z2, keyboardOptions, keyboardActions, interactionSource, z3, i, i2, decorationBox, function12, eventEmitter, colors, aVar, composer, ComposerFlags.updateChangedFlags(this.changed | 1), this.changed1);
                // Both branches return Unit after the composable call.
                return kotlin.Unit.INSTANCE;
            // Reads value as a TextFieldValueState and options as a TextTransform, the types that
            // the type 1 constructor stored.
            default:
                TextFieldValueState state = (TextFieldValueState) this.value;
                Function1 function13 = this.onValueChange;
                ContentSlot textStyle2 = this.contentSlot;
                boolean z4 = this.enabled;
                boolean z5 = this.readOnly;
                TextConstraints keyboardOptions2 = this.constraints;
                AnimationUtils2 decorationBox2 = this.animation;
                Function1 function14 = this.onTextLayout;
                EventEmitter eventEmitter2 = this.eventEmitter;
                BrushSource colors2 = this.brush;
                boolean z6 = this.singleLine;
                int i3 = this.maxLines;
                int i4 = this.minLines;
                TextTransform textTransform = (TextTransform) this.options;
                FilterState interactionSource2 = this.filterState;
                androidx.compose.runtime.internal.ComposableLambdaImpl aVar2 = this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike type 0, this branch sends both flag words through updateChangedFlags.
                androidx.compose.foundation.text.c.a(state, function13, textStyle2, keyboardOptions2, decorationBox2, function14, eventEmitter2, colors2, z4, i3, i4, textTransform, interactionSource2, z5, z6, aVar2, composer2, ComposerFlags.updateChangedFlags(this.changed | 1), ComposerFlags.updateChangedFlags(this.changed1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Type 0 constructor; its parameter order matches the argument order of
     * TextFieldComposables.stringField in invoke.
     */
    public TextFieldLambda2(String str, Function1 function1, ContentSlot contentSlot, boolean z, boolean z2, TextConstraints textConstraints, TextInputOptions textInputOptions, FilterState filterState, boolean z3, int i, int i2, AnimationUtils2 animationUtils2, Function1 function12, EventEmitter eventEmitter, BrushSource brushSource, androidx.compose.runtime.internal.ComposableLambdaImpl aVar, int i3, int i4) {
        this.type = 0;
        this.value = str;
        this.onValueChange = function1;
        this.contentSlot = contentSlot;
        this.enabled = z;
        this.readOnly = z2;
        this.constraints = textConstraints;
        this.options = textInputOptions;
        this.filterState = filterState;
        this.singleLine = z3;
        this.maxLines = i;
        this.minLines = i2;
        this.animation = animationUtils2;
        this.onTextLayout = function12;
        this.eventEmitter = eventEmitter;
        this.brush = brushSource;
        this.content = aVar;
        this.changed = i3;
        this.changed1 = i4;
    }
}
