package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.provider.DataSortState;
import com.evvitia.roboform.filesystem.provider.ItemsData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items whose file type is selected in sortState and whose part before the last '/' (its folder)
 * starts with sortState's path (a folder: is that path). Mode 0 and every other mode filter the same way.
 */
public final class ItemsFilter implements Callback4 {
    public final int mode;
    public final DataSortState sortState;

    public ItemsFilter(DataSortState sortState, int mode) {
        this.mode = mode;
        this.sortState = sortState;

    }

    /** A folder shows in its own folder only, not in the folders above it; other items in every folder under the path. */
    private boolean inPath(String folder, String suffix) {
        return FileTypeResolver.fromSuffix(suffix) == FileType.FOLDER ? folder.equals(sortState.getPath())
                : kotlin.text.StringsKt.startsWith(folder, sortState.getPath(), false);
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        switch (this.mode) {
            case 0:
                ItemsData itemsData = (ItemsData) obj;

                // A failed or pending result keeps only its status and carries no items.
                if (itemsData.getStatus() != Status.SUCCESS) {
                    return new ItemsData(new ArrayList(), itemsData.getStatus());
                } else {
                    // Keep items of the selected file types whose part before the last '/' (its folder) starts with the
                    // current path
                    Iterable<String> items = (Iterable) itemsData.getItems();
                    ArrayList destination = new ArrayList();

                    for (Object element : items) {
                        String item = (String) element;
                        // The file types and the path are read from sortState again for every
                        // item.
                        List<FileType> fileTypes = sortState.getFileTypes();
                        FileTypeResolver resolver = FileType.Companion;
                        DecimalFormat format = PathUtils.decimalFormat;
                        String suffix = PathUtils.getSuffixAfterDot(item);
                        if (fileTypes.contains(FileTypeResolver.fromSuffix(suffix))) {
                            // If the substring call throws IndexOutOfBoundsException, the
                            // exception is logged. The full string is then compared against the
                            // path, so the item is still considered.
                            int slashIndex = item.lastIndexOf("/");
                            try {
                                item = item.substring(0, slashIndex);
                            } catch (IndexOutOfBoundsException e) {
                                Logger6.logException("FileItemInfoHelper", e);
                            }
                            if (inPath(item, suffix)) {
                                // The untrimmed element is added, not the prefix that was matched.
                                destination.add(element);
                            }
                        }
                    }

                    list = (List) destination;
                    // Returns a new list together with the incoming status.
                    return new ItemsData(new ArrayList(list), itemsData.getStatus());
                }
            default:
                // Same filter as mode 0. The copy here is built with addAll.
                ItemsData itemsData2 = (ItemsData) obj;

                ItemsData result;
                if (itemsData2.getStatus() != Status.SUCCESS) {
                    result = new ItemsData(new ArrayList(), itemsData2.getStatus());
                } else {
                    // Keep items of the selected file types whose part before the last '/' (its folder) starts with the
                    // current path
                    Iterable<String> items = (Iterable) itemsData2.getItems();
                    ArrayList destination = new ArrayList();

                    for (Object element : items) {
                        String item = (String) element;
                        List<FileType> fileTypes = this.sortState.getFileTypes();
                        FileTypeResolver resolver = FileType.Companion;
                        DecimalFormat format = PathUtils.decimalFormat;
                        String suffix = PathUtils.getSuffixAfterDot(item);
                        if (fileTypes.contains(FileTypeResolver.fromSuffix(suffix))) {
                            int slashIndex = item.lastIndexOf("/");
                            try {
                                item = item.substring(0, slashIndex);
                            } catch (IndexOutOfBoundsException e) {
                                Logger6.logException("FileItemInfoHelper", e);
                            }
                            if (inPath(item, suffix)) {
                                destination.add(element);
                            }
                        }
                    }

                    List filteredList = (List) destination;
                    ArrayList list2 = new ArrayList();
                    list2.addAll(filteredList);
                    result = new ItemsData(list2, itemsData2.getStatus());
                }

                return result;
        }
    }
}
