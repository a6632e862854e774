/*
 * Compose content lambda that appends to modifier a modifier built from enabled and the scope's
 * enter and exit transitions. It then calls PasswordAuditUtils.DropDownMenu with that combined
 * modifier, the stored colors, interaction, keyboard options, text style, cursorWidth, cursorAlpha
 * and content.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
   public final AccessibilityDialog scope;
   public final ContentSlot modifier;
   public final boolean enabled;
   public final TransitionTarget colors;
   public final MutableState2 interaction;
   public final KeyboardOptions keyboard;
   public final BorderSpec textStyle;
   public final long cursorWidth;
   public final float cursorAlpha;
   public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

   public TextFieldContent(AccessibilityDialog scope, ContentSlot modifier, boolean enabled, TransitionTarget colors, MutableState2 interaction,
      KeyboardOptions keyboardOptions, BorderSpec textStyle, long cursorWidth, float cursorAlpha, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
      super();
      this.scope = scope;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interaction = interaction;
      this.keyboard = keyboardOptions;
      this.textStyle = textStyle;
      this.cursorWidth = cursorWidth;
      this.cursorAlpha = cursorAlpha;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The body runs only when shouldExecute allows; otherwise the composer skips to the end of
      // this group, leaving the earlier output in place.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         AccessibilityDialog scope = this.scope;
         // Both transitions are read from scope on every composition, so a changed scope value is
         // picked up the next time this runs.
         TransitionSpec enterTransition = scope.enterTransition;
         TransitionSpec exitTransition = scope.exitTransition;
         ScrollableLambda transition = new ScrollableLambda(this.enabled, enterTransition, exitTransition);
         ContentSlot combined = SafeAppender.append(this.modifier, transition);
         androidx.compose.runtime.internal.ComposableLambdaImpl content = this.content;
         PasswordAuditUtils.DropDownMenu(combined, this.colors, this.interaction, this.keyboard, this.textStyle, this.cursorWidth, this.cursorAlpha, content, composer, 384);
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
