/*
 * View holder that is built on the host's root view and keeps the host.
 */
package unnamed;

public final class ViewHostHolder extends BaseViewHolder {
   public final ViewHost host;

   public ViewHostHolder(ViewHost host) {
      super(host.rootView);
      this.host = host;
   }
}
