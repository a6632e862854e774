/*
 * Compose function for a sheet layout. It builds a dirty mask from its arguments and, when the
 * body must run, turns the background supplier into state and passes it with the content, padding
 * and sheet controller into a hosted lambda. Otherwise it skips. Afterwards it stores an l70
 * holding the same arguments on the scope from composer.r(), when there is one.
 */
package unnamed;

public abstract class SheetLayout {
   public static final void SheetLayout(kotlin.jvm.functions.Function0 backgroundColor, ContentSlot content, ChannelState systemBarsPadding, LazyListController sheetContent, w21 composer, int $changed) {
      composer.X(1055276397);
      // Each argument adds its own pair of bits. The first adds 4 when composer.h returns true and
      // 2 otherwise, and the others use 32/16, 256/128 and 2048/1024 with composer.f.
      int $dirty = (composer.h(backgroundColor) ? 4 : 2) | $changed | (composer.f(content) ? 32 : 16) | (composer.f(systemBarsPadding) ? 256 : 128) | (composer.f(sheetContent) ? 2048 : 1024);
      // Runs the body only when an input changed or skipping is not allowed
      if (composer.O($dirty & 1, ($dirty & 0x493) != 1170)) {
         // The backgroundColor supplier becomes a state value here, and that state is what the
         // hosted lambda receives.
         MutableState2 state = androidx.compose.runtime.f.j(backgroundColor, composer);
         ContentHost.host(t4a.b(-933153643, new ux3(systemBarsPadding, content, sheetContent, state), composer), composer, 6);
      } else {
         composer.R();
      }

      jt5 scope = composer.r();
      if (scope != null) {
         // The stored l70 carries the same four arguments and $changed, so the call can be rebuilt
         // with identical inputs.
         scope.d = new l70(backgroundColor, content, systemBarsPadding, sheetContent, $changed);
      }
   }
}
