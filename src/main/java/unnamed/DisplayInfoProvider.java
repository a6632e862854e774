/*
 * Interface exposing display, window and collection data; by default, getImplementation returns
 * the instance itself.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;

public interface DisplayInfoProvider {
    Set getKeys();

    Set getValues();

    boolean accept(TaggedWrapper wrapper);

    Object getPayload();

    MutableEntryList getBounds();

    int getDisplayCount();

    Rect getWindowBounds();

    boolean isActive();

    String getName();

    int getSize();

    MutableEntryList getDisplayPosition();

    TypedHolder getDispatcher();

    Set getEntries();

    int getItemAt(int index);

    List getItems(int index);

    default DisplayInfoProvider getImplementation() {
        return this;
    }

    /**
     * Stores the holder in a static LoggingConfig field, so the last call from any implementation
     * wins. A null argument throws a NullPointerException via getClass.
     */
    default void setSharedListener(SharedStateHolder sharedStateHolder) {
        sharedStateHolder.getClass();
        LoggingConfig.sharedStateHolder = sharedStateHolder;
    }
}
