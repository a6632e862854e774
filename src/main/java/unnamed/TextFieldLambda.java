/*
 * Captures every argument of a composable text-field call so the call can be replayed later with a
 * composer. invoke casts its first argument to the composer and unboxes the second without using
 * its value. It then recomputes both flag sets and forwards all captured fields to the target,
 * always returning Unit.
 */
package unnamed;

public final class TextFieldLambda implements TwoArgFunction {
   public final CharSequence text;
   public final TwoArgFunction firstSlot;
   public final TextFieldPart fieldPart;
   public final CancellationHandler handler;
   public final TwoArgFunction secondSlot;
   public final boolean flag;
   public final EventEmitter emitter;
   public final ContentPadding padding;
   public final TextFieldStyle style;
   public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
   /**
    * Flag words passed to ComposerFlags.updateChangedFlags on each replay.
    */
   public final int changed;
   public final int changedDefault;

   public TextFieldLambda(CharSequence text, TwoArgFunction firstSlot, TextFieldPart fieldPart, CancellationHandler handler, TwoArgFunction secondSlot, boolean flag, EventEmitter emitter, ContentPadding padding, TextFieldStyle style, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed, int changedDefault) {
      this.text = text;
      this.firstSlot = firstSlot;
      this.fieldPart = fieldPart;
      this.handler = handler;
      this.secondSlot = secondSlot;
      this.flag = flag;
      this.emitter = emitter;
      this.padding = padding;
      this.style = style;
      this.content = content;
      this.changed = changed;
      this.changedDefault = changedDefault;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerHandle composer = (ComposerHandle) composerArg;
      ((Integer) changedArg).intValue();
      // The lowest bit of the stored changed flags is forced on before the update; the default
      // flags are passed through unchanged.
      int updatedChanged = ComposerFlags.updateChangedFlags(this.changed | 1);
      int updatedDefault = ComposerFlags.updateChangedFlags(this.changedDefault);
      androidx.compose.material3.internal.b.a(this.text, this.firstSlot, this.fieldPart, this.handler, this.secondSlot, this.flag, this.emitter, this.padding, this.style, this.content, composer, updatedChanged, updatedDefault);
      return kotlin.Unit.INSTANCE;
   }
}
