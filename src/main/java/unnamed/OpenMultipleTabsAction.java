package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.List;

/**
 * A tab asks its host to open each of several file items in a tab of its own.
 */
public final class OpenMultipleTabsAction extends UiEvent {
    public final List<FileItem> items;

    public OpenMultipleTabsAction(List<FileItem> items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenMultipleTabsAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.items, ((OpenMultipleTabsAction) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items == null ? 0 : this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenMultipleTabsAction(items=" + this.items + ")";
    }
}
