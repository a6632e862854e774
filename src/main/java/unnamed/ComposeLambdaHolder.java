/*
 * Wraps the shared ComposeLambdas.content block once, at class load, in a single composable lambda
 * instance that other code can reference.
 */
package unnamed;

public abstract class ComposeLambdaHolder {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaContent;

   static {
      ComposeLambdas content = ComposeLambdas.content;
      lambdaContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-91331245, false, content);
   }
}
