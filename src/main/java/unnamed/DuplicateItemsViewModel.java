/*
 * Holds a selection state for each file in a set of duplicates whose paths arrive as a JSON
 * argument string. The constructor turns each path into a FileItem, seeds the LinkedHashMap inside
 * selectionStates with UNSELECTED for it, and records the first item's path. getSelectionState
 * reads a state and adds UNSELECTED for unknown items, while setMarkedForDelete writes a state.
 * updateHasSelection recomputes hasSelection from the whole map, so any code that writes a state
 * should call it afterwards. Each public wrapper is paired with an Exposed field that references
 * the same object.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel.DuplicateItemSelectionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DuplicateItemsViewModel extends AndroidViewModel {

    public abstract void loadDuplicates();

    /**
     * Field initializers run after super and before this body, so selectionStates already holds
     * its empty map when the loop below reads it.
     */
    public DuplicateItemsViewModel(Application application, String argumentsJson) {
        super(application);

        try {
            // Expects an object with a duplicates array whose entries each carry a path string. A
            // missing key or malformed JSON throws JSONException, which is rethrown unchanged
            // below.
            JSONObject object = new JSONObject(argumentsJson);
            JSONArray duplicatesArray = object.getJSONArray("duplicates");

            List<FileItem> fileItemList = new ArrayList<>();

            for(int i = 0, size = duplicatesArray.length(); i < size; i++) {
                fileItemList.add(FileItemFactory.createFromPath( extractDuplicateName( duplicatesArray.getJSONObject(i)) ));
            }

            // Items enter the map in array order. An item the map already holds, by FileItem
            // equality, keeps its existing entry, so a repeated path is seeded only once.
            for (FileItem item: fileItemList) {
                Map<FileItem, DuplicateItemSelectionState> map =
                        (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();

                if ( (map != null ? map.get(item) : null) == null) {
                    Map<FileItem, DuplicateItemSelectionState> map1 =
                            (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();
                    if (map1 != null) {
                        DuplicateItemSelectionState previous = map1.put(item, DuplicateItemSelectionState.UNSELECTED);
                    }
                }
            }

            // An empty duplicates array makes get(0) throw IndexOutOfBoundsException, so at least
            // one entry is required.
            firstItemPath = fileItemList.get(0).getPath();
        }
        catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler. sneakyThrow itself throws the
            // original exception without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private String extractDuplicateName(JSONObject object) throws JSONException {
        String folder = object.getString("path");
        // Replaces each escaped backslash-slash with a plain slash, case-sensitively, so a\/b
        // becomes a/b.
        return kotlin.text.StringsKt.replace(folder, "\\/", "/", false);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Insertion-ordered map from each FileItem to its state. Every reader casts the stored value
     * back to LinkedHashMap.
     */
    public final ObjectWrapper2 selectionStates
            = new ObjectWrapper2(new LinkedHashMap());

    public final ObjectWrapper2 selectionStatesSource =
            selectionStates;
    /**
     * Holds true, false, or null when no map exists, as written by updateHasSelection.
     */
    public final ObjectWrapper2 hasSelection = new ObjectWrapper2();
    public final ObjectWrapper2 hasSelectionExposed = hasSelection;

    /**
     * The result is true as soon as one entry is SELECTED or MARKED_FOR_DELETE. Any other map,
     * including an empty one, gives false, and a missing map gives null.
     */
    public final void updateHasSelection() {
        Map<FileItem, DuplicateItemSelectionState> map =
                (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();
        Boolean hasSelected = null;
        if (map != null) {
            boolean hasSelected2 = false;
            if (!map.isEmpty()) {
                Iterator<Map.Entry<FileItem, DuplicateItemSelectionState>> it = map.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry<FileItem, DuplicateItemSelectionState> prop = it.next();
                      if (   prop.getValue() == DuplicateItemSelectionState.SELECTED
                              || prop.getValue() == DuplicateItemSelectionState.MARKED_FOR_DELETE)
                    {
                        hasSelected2 = true;
                        break;
                    }
                }
            }

            hasSelected = hasSelected2;
        }

        hasSelection.setValue(hasSelected);
    }

    public final String firstItemPath;


    
    public final ObservableLiveData commandEvents = new ObservableLiveData();
    public final ObservableLiveData commandEventsExposed = commandEvents;


    public final ObservableLiveData deleteEvents = new ObservableLiveData();
    public final ObservableLiveData deleteEventsExposed = deleteEvents;


    public final ObjectWrapper2 pendingState = new ObjectWrapper2();
    public final ObjectWrapper2 pendingStateExposed = pendingState;


    /**
     * Defaults lazily: an item with no entry is stored as UNSELECTED, and UNSELECTED is returned
     * even when there is no map to store it in. hasSelection is not recomputed here, because
     * adding UNSELECTED cannot make it true.
     */
    public final DuplicateItemSelectionState getSelectionState(FileItem fileItem) {
        Map<FileItem, DuplicateItemSelectionState> map =
                (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();
        if (map != null) {
            DuplicateItemSelectionState duplicateItemSelectionState = (DuplicateItemSelectionState) map.get(fileItem);
            if (duplicateItemSelectionState != null) {
                return duplicateItemSelectionState;
            }
        }

        Map<FileItem, DuplicateItemSelectionState> map2 =
                (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();
        if (map2 != null) {
            DuplicateItemSelectionState previous = map2.put(fileItem, DuplicateItemSelectionState.UNSELECTED);
        }

        return DuplicateItemSelectionState.UNSELECTED;
    }

    /**
     * Passing false writes UNSELECTED, so it also clears SELECTED. For example, with a map holding
     * only a as SELECTED, setMarkedForDelete(a, false) leaves hasSelection false.
     */
    public final void setMarkedForDelete(FileItem fileItem, boolean markedForDelete) {
        Map<FileItem, DuplicateItemSelectionState> map =
                (LinkedHashMap<FileItem, DuplicateItemSelectionState>) selectionStates.getValue();
        if (map != null) {
            DuplicateItemSelectionState previous = map.put(
                 fileItem,
                    markedForDelete ?  DuplicateItemSelectionState.MARKED_FOR_DELETE
                                      : DuplicateItemSelectionState.UNSELECTED
            );
        }

        updateHasSelection();
    }

}
