/*
 * Single-method contract taking a CombinedSource and an ArrayList and returning an untyped result.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemProcessor {
	Object process(CombinedSource combinedSource, ArrayList arrayList);
}
