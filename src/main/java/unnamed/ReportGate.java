/*
 * Runs the action on the text only when all of these hold: enabled is true, both checks return
 * false, the text is neither empty nor an internal URL, and the state check returns false. Returns
 * whether the action ran.
 */
package unnamed;

public abstract class ReportGate {
   public static final boolean tryDispatch(String text, boolean enabled, kotlin.jvm.functions.Function1<? super String, Boolean> firstCheck, kotlin.jvm.functions.Function0<Boolean> stateCheck, kotlin.jvm.functions.Function1<? super String, Boolean> secondCheck, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> action) {
      // The && chain short-circuits, so once one condition fails, none of the later checks are
      // invoked.
      if (enabled
         && !(Boolean)firstCheck.invoke(text)
         && !UrlUtils2.isEmptyOrInternalUrl(text)
         && !(Boolean)secondCheck.invoke(text)
         && !(Boolean)stateCheck.invoke()
      ) {
         action.invoke(text);
         return true;
      } else {
         return false;
      }
   }
}
