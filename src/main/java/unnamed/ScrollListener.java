/*
 * Declares two scroll callbacks taking start and end bounds, plus either a limit and flag or a
 * position and total.
 */
package unnamed;

public interface ScrollListener {
   void onScrollLimit(int start, int end, int limit, boolean reached);

   void onScrollProgress(int start, int end, int position, int total);
}
