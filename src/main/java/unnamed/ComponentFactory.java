/*
 * Contract for objects that list their dependencies and build an instance from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory {
    List dependencies();

    Object create(Context context);
}
