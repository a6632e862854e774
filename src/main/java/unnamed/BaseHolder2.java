/*
 * Abstract base that keeps the action function passed to its constructor in a public final field.
 */
package unnamed;

public abstract class BaseHolder2 {
   public final ActionFunction source;

   public BaseHolder2(ActionFunction source) {
      this.source = source;
   }
}
